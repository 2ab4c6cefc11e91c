/*
 * Makes the given view track the visible part of its window so content above the soft keyboard
 * stays reachable. The constructor registers a global-layout listener and caches the view's layout
 * params. On every layout pass the listener reads the bottom of the visible window frame. When
 * that value changes, it writes it into the cached params as the view's height and requests a new
 * layout.
 */
package com.garnevex.driver.common.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 键盘弹起,输入框隐藏问题
 */
public class AndroidBug5497Workaround {

    /**
     * No reference is returned; the instance stays reachable through the listener it registers on
     * the view's tree observer.
     */
    public static void assistActivity(View activityRootView) {
        new AndroidBug5497Workaround(activityRootView);
    }

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a non-zero frame bottom always applies a height.
     */
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(View activityRootView) {
        if(activityRootView == null) {
            return;
        }

        mChildOfContent = activityRootView;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // The height is set only when it changes, because requestLayout triggers another global
        // layout and so another call to this method.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // This is the bottom coordinate, not r.height(), so the height also covers the area above
        // the visible frame's top; if the keyboard starts at 1500px the view becomes 1500px tall.
        return r.bottom;
    }

}
