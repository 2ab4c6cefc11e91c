/*
 * Eagerly created singleton that records the current activity and an active flag set by other
 * code; it only stores and returns them.
 */
package com.garnevex.driver.mqqt.notifi;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ForegroundActivityManager {
    private static final String TAG = "ForegroundActivityManager";
    private static final ForegroundActivityManager instance = new ForegroundActivityManager();

    public static ForegroundActivityManager getInstance() {
        return instance;
    }

    /**
     * Held weakly so a finished activity can be garbage collected. getCurrentActivity then returns
     * null, as it does before any activity is set.
     */
    private WeakReference<Activity> currentActivityWeakRef = null;
    private boolean mIsActive = false;

    public Activity getCurrentActivity() {
        if (null != currentActivityWeakRef) {
            return currentActivityWeakRef.get();
        }
        return null;
    }

    public void setCurrentActivity(Activity currentActivity) {
        currentActivityWeakRef = new WeakReference<Activity>(currentActivity);
    }

    public void setActive(boolean isActive) {
        mIsActive = isActive;
    }

    public boolean getActive() {
        return mIsActive;
    }

}
