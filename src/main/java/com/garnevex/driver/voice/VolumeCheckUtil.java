/*
 * Flips the listen flag in SpUtil; VoiceUtils checks that flag before every announcement. Turning
 * it on warns with a toast when media volume is zero. Turning it off also stops speech.
 */
package com.garnevex.driver.voice;

import android.content.Context;
import android.media.AudioManager;

import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.utils.Utils;

/**
 * 货源语音播报的本地开关. 开启时检查媒体音量, 为 0 时提示调高
 */
public class VolumeCheckUtil {

    /**
     * SpUtil 键: 本地是否收听播报, 默认 true
     */
    public static final String LISTEN_ORDER = "listen_order";

    public static void openListenOrder(Context context) {
        SpUtil.getInstance().putBoolean(LISTEN_ORDER, true);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            Utils.showCenterToast("当前媒体音量为0，请调高音量以收听货源播报");
        }
    }

    public static void closeListenOrder() {
        SpUtil.getInstance().putBoolean(LISTEN_ORDER, false);
        // The flag only blocks new text, so anything already pending or playing is stopped here.
        VoiceUtils.stop();
    }
}
