/*
 * Shares a link through the Umeng share library's general share panel, and supplies a default
 * listener that logs start and result and toasts on error or cancel; callers can override any of
 * these.
 */
package com.garnevex.driver.common;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.garnevex.driver.common.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享链接
 */
public class ShareUtils {

    /**
     * 标题、描述和链接作为一段文字分享, 由用户选择分享到哪里
     */
    public static void share(Activity activity, String url, String title, String desc, SimpleShareListener listener) {
        // The title also goes in as the subject, and the text is three lines, so title A, desc B
        // and url u give A, B and u on separate lines.
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.MORE)
                .withSubject(title)
                .withText(title + "\n" + desc + "\n" + url)
                .setCallback(listener)
                .share();
    }

    /**
     * 分享回调, 按需重写
     */
    public static class SimpleShareListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.d("share start " + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.d("share result " + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The throwable is neither shown nor logged; the user sees only a generic message.
            Utils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Utils.showToast("已取消分享");
        }
    }
}
