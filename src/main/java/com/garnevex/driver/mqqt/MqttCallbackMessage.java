/*
 * Handles one incoming MQTT message. It parses the JSON payload into an MqqtBean, shows it as a
 * notification on the foreground activity if there is one, and speaks its voice text when the
 * voice setting allows it.
 */
package com.garnevex.driver.mqqt;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.garnevex.driver.base.BaseNoModelActivity;
import com.garnevex.driver.constant.AppConfigManger;
import com.garnevex.driver.mqqt.bean.MqqtBean;
import com.garnevex.driver.mqqt.notifi.ForegroundActivityManager;
import com.garnevex.driver.voice.VoiceUtils;

public class MqttCallbackMessage {

    //收到消息回调
    public static void CallbackMessage(String topic, String messages) {
        // Malformed JSON makes Gson throw out of this method, and an empty payload gives a null
        // bean.
        Gson gson = new Gson();
        MqqtBean mqqtBean = gson.fromJson(messages, MqqtBean.class);


        //有前台页面时在该页面显示通知
        BaseNoModelActivity currentActivity = (BaseNoModelActivity) ForegroundActivityManager.getInstance().getCurrentActivity();
        // The foreground activity must be a BaseNoModelActivity, or the cast above throws.
        // runOnUiThread shows the notification on that activity's main thread.
        if (currentActivity != null) {
            currentActivity.runOnUiThread(() -> {
                currentActivity.showNotification(mqqtBean);
                // 执行 UI 更新操作
            });
        }
        Logger.e("MyMqttService收到消息：" + messages);


        //如果开启了语音播放功能
        if (AppConfigManger.getIsVoice() == 0) {
            Logger.e("MyMqttService收到消息：" + "播放声音");
            VoiceUtils.playTtsVoice(mqqtBean.getVoice());//播放语音播报
        } else {
            Logger.e("MyMqttService收到消息：" + "不播放声音");
        }
    }
}
