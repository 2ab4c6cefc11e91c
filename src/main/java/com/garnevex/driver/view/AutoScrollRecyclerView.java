/*
 * Produces a slow upward crawl by reposting one Runnable every TIME_AUTO_POLL milliseconds while
 * running is true. Each tick scrolls one pixel, or jumps back to position 0 once the list cannot
 * scroll further down. Detaching removes the pending tick, and reattaching reposts it if scrolling
 * had been started.
 */
package com.garnevex.driver.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动缓慢向上滚动的列表 (会员中心的开通记录). startAutoScrolling 之后, 只要挂在窗口上就一直滚动,
 * 滚到底部后回到第一条继续.
 */
public class AutoScrollRecyclerView extends RecyclerView {

    /**
     * At one pixel per 30 ms the list moves about 33 pixels per second.
     */
    private static final long TIME_AUTO_POLL = 30;
    private boolean running = false;

    private final Runnable autoPollTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (canScrollVertically(1)) {
                scrollBy(0, 1);
            } else {
                scrollToPosition(0);
            }
            postDelayed(this, TIME_AUTO_POLL);
        }
    };

    public AutoScrollRecyclerView(@NonNull Context context) {
        super(context);
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 开始滚动, 重复调用不会叠加
     */
    public void startAutoScrolling() {
        running = true;
        // Removing the pending tick first keeps only one in the queue; otherwise a second
        // postDelayed of the same Runnable would add a parallel loop and double the speed.
        removeCallbacks(autoPollTask);
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(autoPollTask);
            postDelayed(autoPollTask, TIME_AUTO_POLL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPollTask);
        super.onDetachedFromWindow();
    }
}
