/*
 * Static, synchronized wrapper around one shared TextToSpeech engine. When the engine is ready,
 * playTtsVoice speaks at once. Otherwise it keeps the text as pending and creates an engine if
 * none exists or the last one failed. onInit then sets Chinese and speaks the pending text. stop
 * drops any pending text and halts current speech.
 */
package com.garnevex.driver.voice;

import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.garnevex.driver.IApp;
import com.garnevex.driver.common.SpUtil;

import java.util.Locale;

/**
 * 货源语音播报: 系统 TextToSpeech(中文), 第一次播报时才初始化, 初始化完成前收到的文字在就绪后播出
 */
public class VoiceUtils {
    private static TextToSpeech mTts;
    private static boolean isReady = false;
    private static boolean initFailed = false;
    private static String mPendingText;

    public static synchronized void playTtsVoice(String text) {
        // 本地收听开关(播报设置的总开关)关闭时不播
        if (TextUtils.isEmpty(text) || !SpUtil.getInstance().getBoolean(VolumeCheckUtil.LISTEN_ORDER, true)) return;
        if (isReady) {
            speak(text);
            return;
        }
        // Only the latest text is kept while waiting; an earlier pending text is replaced, not
        // queued.
        mPendingText = text;
        // 引擎上次初始化失败时释放后重试
        if (mTts == null || initFailed) {
            if (mTts != null) mTts.shutdown();
            initFailed = false;
            // Built with the application context, so the engine is not tied to any screen.
            mTts = new TextToSpeech(IApp.getInstance(), VoiceUtils::onInit);
        }
    }

    private static synchronized void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            mTts.setLanguage(Locale.CHINA);
            isReady = true;
            if (mPendingText != null) {
                speak(mPendingText);
                mPendingText = null;
            }
        } else {
            // The next playTtsVoice call sees this flag, shuts down the failed engine and builds a
            // new one.
            initFailed = true;
        }
    }

    /**
     * 停止正在播的和排队中的播报
     */
    public static synchronized void stop() {
        mPendingText = null;
        if (mTts != null && isReady) mTts.stop();
    }

    private static void speak(String text) {
        // 排队播放, 连续到达的货源依次播报
        mTts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(System.currentTimeMillis()));
    }
}
