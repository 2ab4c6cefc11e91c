/*
 * Keeps the voice-broadcast flag and starts the push keep-alive service, both backed by SpUtil
 * preferences. getInstance creates one shared instance that holds the Application. initPush builds
 * or reuses the stored client id and hands it to KeepAliveService together with the stored
 * Authorization value. The voice flag is loaded once when the class initialises, reloaded by init,
 * and written to the preference by setIsVoice.
 */
package com.garnevex.driver.constant;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.mqqt.keep.KeepAliveService;

/**
 * 登录后的应用配置与推送: 语音播报开关, 以及启动保持 MQTT 连接的服务
 */
public class AppConfigManger {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile AppConfigManger sInstance;
    /**
     * 0 播报语音, 1 静音; 推送服务被系统重启时也按本地保存的值播报
     */
    private static int sIsVoice = SpUtil.getInstance().getInt("is_voice", 0);
    private final Application mApplication;

    private AppConfigManger(Application application) {
        mApplication = application;
    }

    /**
     * Only the first call's application is kept; once the instance exists, later arguments are
     * ignored.
     */
    public static AppConfigManger getInstance(Application application) {
        if (sInstance == null) {
            synchronized (AppConfigManger.class) {
                if (sInstance == null) {
                    sInstance = new AppConfigManger(application);
                }
            }
        }
        return sInstance;
    }

    /**
     * 读取本地保存的配置
     */
    public void init() {
        sIsVoice = SpUtil.getInstance().getInt("is_voice", 0);
    }

    /**
     * 启动推送服务 (MainActivity 随后绑定它). 客户端 id 为 "driver_" + 登录手机号 (登录后即有, 用户 id 要等用户信息返回), 生成后保存为 "clientId",
     * 服务订阅的主题是 "supply:" + clientId
     */
    public void initPush(Activity activity) {
        String clientId = SpUtil.getInstance().getString("clientId");
        // The id is built once and saved, so later calls reuse it even if phone_origin changes
        // afterwards.
        if (TextUtils.isEmpty(clientId)) {
            clientId = "driver_" + SpUtil.getInstance().getString("phone_origin");
            SpUtil.getInstance().putString("clientId", clientId);
        }
        Intent intent = new Intent(activity, KeepAliveService.class);
        intent.putExtra("clientId", clientId);
        // The same client id is sent as both clientId and username.
        intent.putExtra("username", clientId);
        intent.putExtra("password", SpUtil.getInstance().getString("Authorization"));
        // From Android O a background start must use startForegroundService, and the service must
        // then call startForeground promptly or the system raises an error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
    }

    public static int getIsVoice() {
        return sIsVoice;
    }

    public static void setIsVoice(int isVoice) {
        // The static field is updated before the preference write, so getIsVoice returns the new
        // value at once.
        sIsVoice = isVoice;
        SpUtil.getInstance().putInt("is_voice", isVoice);
    }
}
