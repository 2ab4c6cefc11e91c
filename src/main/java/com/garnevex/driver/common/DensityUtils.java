/*
 * Converts between sp and pixels with the display's scaledDensity, which includes the user's
 * font-size setting.
 */
package com.garnevex.driver.common;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {

    public static float sp2px(Context context, float sp) {
        // For example, scaledDensity 3.0 turns 14 sp into 42 px.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
