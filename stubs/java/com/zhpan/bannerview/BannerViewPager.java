// Stand-in for zhpan BannerViewPager (no registry serves it): a looping, auto-playing banner on an
// androidx ViewPager2 with an indicator overlay.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.IIndicator;

import java.util.List;

/**
 * setAdapter() then create(list) shows the pages. With more than one page the banner loops
 * (swiping past the last page shows the first) and turns to the next page every 3 s while it is
 * attached and not being dragged. The indicator (an IIndicator; added over the pages when it is
 * a View) is told the page count and the current real page.
 *
 * <p>Indicator gravity: 0 = centre (default), 1 = start, 2 = end; it sits at the bottom, inside
 * the margins of setIndicatorMargin (default 0,0,0,8dp). The slide mode is accepted; the dots
 * switch without sliding.
 */
public class BannerViewPager<T> extends FrameLayout {
    private static final long INTERVAL_MS = 3000;
    private static final int LOOP_ROUNDS = 200;

    private final ViewPager2 viewPager;
    private final PagesAdapter pagesAdapter = new PagesAdapter();
    private BaseBannerAdapter<T> bannerAdapter;
    private IIndicator indicator;
    private int indicatorVisibility = View.VISIBLE;
    private int indicatorGravity;
    private int[] indicatorMargin;
    private int slideMode;
    private boolean dragging;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (pageCount() > 1 && !dragging) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            schedule();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int dp8 = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
        indicatorMargin = new int[]{0, 0, 0, dp8};
        viewPager = new ViewPager2(context);
        viewPager.setAdapter(pagesAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                int count = pageCount();
                if (indicator != null && count > 0) {
                    indicator.setCurrentPosition(position % count);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                dragging = state == ViewPager2.SCROLL_STATE_DRAGGING;
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setIndicatorView(IIndicator indicator) {
        if (this.indicator instanceof View) {
            removeView((View) this.indicator);
        }
        this.indicator = indicator;
        if (indicator instanceof View) {
            addView((View) indicator, indicatorParams());
        }
        applyIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        this.slideMode = slideMode;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorVisibility = visibility;
        applyIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        applyIndicator();
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        indicatorMargin = new int[]{left, top, right, bottom};
        applyIndicator();
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        bannerAdapter = adapter;
        return this;
    }

    /** Shows {@code data} from its first page (call setAdapter first). */
    public void create(List<T> data) {
        if (bannerAdapter == null) {
            throw new IllegalStateException("BannerViewPager: setAdapter before create");
        }
        bannerAdapter.setData(data);
        pagesAdapter.notifyDataSetChanged();
        int count = pageCount();
        int start = count > 1 ? count * (LOOP_ROUNDS / 2) : 0;
        viewPager.setCurrentItem(start, false);
        if (indicator != null) {
            indicator.setPageSize(count);
            indicator.setCurrentPosition(0);
        }
        applyIndicator();
        schedule();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private void schedule() {
        removeCallbacks(autoPlay);
        if (isAttachedToWindow() && pageCount() > 1) {
            postDelayed(autoPlay, INTERVAL_MS);
        }
    }

    private int pageCount() {
        return bannerAdapter == null ? 0 : bannerAdapter.getData().size();
    }

    private LayoutParams indicatorParams() {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int horizontal = indicatorGravity == 1 ? Gravity.START
                : indicatorGravity == 2 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        lp.gravity = Gravity.BOTTOM | horizontal;
        lp.setMargins(indicatorMargin[0], indicatorMargin[1], indicatorMargin[2], indicatorMargin[3]);
        return lp;
    }

    private void applyIndicator() {
        if (indicator instanceof View) {
            View v = (View) indicator;
            v.setLayoutParams(indicatorParams());
            v.setVisibility(pageCount() > 1 ? indicatorVisibility : View.GONE);
        }
    }

    /** Maps the (looping) pager positions onto the real pages. */
    private class PagesAdapter extends RecyclerView.Adapter<BaseViewHolder<T>> {
        @Override
        public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
            View page = LayoutInflater.from(parent.getContext())
                    .inflate(bannerAdapter.layoutId(viewType), parent, false);
            page.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new BaseViewHolder<>(page);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
            bannerAdapter.bind(holder, position % pageCount());
        }

        @Override
        public int getItemCount() {
            int count = pageCount();
            return count > 1 ? count * LOOP_ROUNDS : count;
        }
    }
}
