/*
 * Singleton stack of open activities with the newest on top, used to find the top activity, test
 * whether a screen class is open, and finish everything at once.
 */
package com.garnevex.driver.common.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 页面栈: 最后打开的页面在栈顶
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Adding an activity that is already tracked keeps its old position rather than moving it
        // to the top.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity getTopActivity() {
        // Null when nothing is tracked.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public boolean existActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Needs an exact class match, so subclasses of cls do not count.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    public List<Activity> getActivityList() {
        // Returns a copy, so callers can iterate while the stack changes.
        return new ArrayList<>(activityStack);
    }

    public void finishAllActivity() {
        // Iterating a copy lets the stack change during finish without breaking the loop; clear
        // then empties it whatever the activities did.
        for (Activity activity : getActivityList()) {
            activity.finish();
        }
        activityStack.clear();
    }
}
