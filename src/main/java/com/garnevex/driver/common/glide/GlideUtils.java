/*
 * Thin wrappers around Glide that load a URL into an ImageView with one of four presets: cached as
 * is, circle-cropped avatar, rounded corners, or rounded avatar with a fallback image.
 */
package com.garnevex.driver.common.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garnevex.driver.R;
import com.garnevex.driver.common.utils.Utils;

/**
 * 图片加载
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Caches both the original and the transformed image on disk.
        Glide.with(context).load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // The default head image shows while loading and again if the load fails.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.index_list_head).error(R.mipmap.index_list_head))
                .into(imageView);
    }

    /**
     * 圆角图片, radius 单位 dp
     */
    public static void loadCommonImage(Context context, String url, ImageView imageView, float radius) {
        // CenterCrop runs first so the corners are cut from the cropped bitmap; the radius is
        // truncated before dp conversion, so 4.8 becomes 4 dp.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Utils.dp2px(context, (int) radius))))
                .into(imageView);
    }

    /**
     * 圆角头像, 没有头像时显示默认头像
     */
    public static void loadRoundCircleHeadImage(Context context, String url, ImageView imageView, float radius) {
        // Same transform as loadCommonImage, plus the default head image as placeholder and error
        // image.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.index_list_head).error(R.mipmap.index_list_head)
                        .transform(new CenterCrop(), new RoundedCorners(Utils.dp2px(context, (int) radius))))
                .into(imageView);
    }
}
