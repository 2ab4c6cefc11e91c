/*
 * Process-wide singleton that keeps a plain list of activities; callers add an activity when it
 * opens and remove it when it closes.
 */
package com.garnevex.driver.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开的 BaseNoModelActivity 页面列表
 */
public class ActivityUtil {

    private static final ActivityUtil instance = new ActivityUtil();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityUtil getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // The contains check keeps each activity in the list at most once, even if it is added
        // again.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
