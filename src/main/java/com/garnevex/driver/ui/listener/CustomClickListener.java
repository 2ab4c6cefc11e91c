package com.garnevex.driver.ui.listener;

import android.view.View;

/**
 * @describe 防止双击的点击时间
 */
public abstract  class CustomClickListener implements View.OnClickListener {

    /**
     * Starts at 0, so the first click always passes the interval check below.
     */
    private long mLastClickTime;
    private long timeInterval=800L;
    public CustomClickListener() {

    }

    public CustomClickListener(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Only clicks at least timeInterval ms after the last accepted one reach onSingleClick; the
        // others are dropped.
        if (Math.abs(currentTime - mLastClickTime) >= timeInterval) {
            mLastClickTime = currentTime;
            onSingleClick(v);
        }
    }

    protected abstract void onSingleClick(View view);
}
