/*
 * Adapts resources to wide screens, meaning those whose width-to-height ratio exceeds 0.75. On
 * such screens smallestScreenWidthDp is cut to 52% of its value. attachBaseContext does this by
 * building a new context from a copied configuration. onConfigurationChanged instead rewrites the
 * incoming configuration and pushes it into the existing resources. Both use the pixel-based
 * isFoldingScreen(Context); the dp-based Configuration overload is a separate check that nothing
 * in this class calls.
 */
package com.garnevex.driver.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 折叠屏分辨率适配
 */
public class FoldingScreenUtils {
    /**
     * Width divided by height; e.g. 1080x2340 gives about 0.46 (not matched) while 1812x2176 gives
     * about 0.83 (matched).
     */
    public static final float MAX_WIDTH_HEIGHT = 0.75f;

    /**
     * 获取所需的Context
     *
     * @param baseContext 基础上下文
     * @return 经过处理的上下文
     */
    public static Context attachBaseContext(Context baseContext) {
        if (FoldingScreenUtils.isFoldingScreen(baseContext)) {
            Resources res = baseContext.getResources();
            Configuration config = res.getConfiguration();
            res.getDisplayMetrics();
            // The current smallestScreenWidthDp is passed in and scaled down in updateResources.
            baseContext = FoldingScreenUtils.updateResources(baseContext, config.smallestScreenWidthDp);
        }
        return baseContext;
    }

    /**
     * 根据屏幕宽度更改config
     *
     * @param baseContext        上下文
     * @param smallestScreenSize 屏幕宽度
     * @return context
     */
    private static Context updateResources(Context baseContext, int smallestScreenSize) {
        // The configuration is copied, so the base context's own resources keep their original
        // values and only the returned context sees the change.
        Configuration configuration = new Configuration(baseContext.getResources().getConfiguration());
        //重新设置SmallestScreenWidthDp
        configuration.smallestScreenWidthDp = (int) (smallestScreenSize * 0.52);
        return baseContext.createConfigurationContext(configuration);
    }

    /**
     * 是不是折叠屏
     *
     * @param baseContext 上下文
     * @return true ：是 false：不是
     */
    public static boolean isFoldingScreen(Context baseContext) {
        DisplayMetrics dm = baseContext.getResources().getDisplayMetrics();
        // Multiplying by 1.0f forces float division; a normal phone held in landscape also gives a
        // ratio above 1 and so matches.
        float widthHeight = (dm.widthPixels * 1.0f) / (dm.heightPixels * 1.0f);
        return widthHeight > MAX_WIDTH_HEIGHT;
    }

    /**
     * 判断是否是折叠屏
     * 宽高比大于0.75
     *
     * @param configuration configuration
     * @return true 是折叠屏
     */
    public static boolean isFoldingScreen(Configuration configuration) {
        // Float division: a screenHeightDp of 0 with a positive width gives Infinity (true), and
        // both 0 gives NaN (false).
        float widthHeightRadio = (float)configuration.screenWidthDp / configuration.screenHeightDp;
        return widthHeightRadio > MAX_WIDTH_HEIGHT;
    }

    /**
     * 展开收起时所处理的方法
     *
     * @param baseContext 上下文
     * @param newConfig   新的config
     */
    public static void onConfigurationChanged(Context baseContext, Configuration newConfig) {
        try {
            if (FoldingScreenUtils.isFoldingScreen(baseContext)) {
                //重新设置SmallestScreenWidthDp
                newConfig.smallestScreenWidthDp = (int) (newConfig.smallestScreenWidthDp * 0.52);
                baseContext.getResources().updateConfiguration(newConfig, baseContext.getResources().getDisplayMetrics());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
