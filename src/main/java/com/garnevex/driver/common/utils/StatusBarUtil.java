/*
 * Switches the light-status-bar flag on the window's decor view and leaves the other system UI
 * flags as they were.
 */
package com.garnevex.driver.common.utils;

import android.app.Activity;
import android.view.View;

/**
 * 状态栏文字颜色
 */
public class StatusBarUtil {

    /**
     * dark 为 true 时状态栏使用深色文字图标
     */
    public static void darkMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            // The light-status-bar flag gives dark icons and takes effect from Android 6 on.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
