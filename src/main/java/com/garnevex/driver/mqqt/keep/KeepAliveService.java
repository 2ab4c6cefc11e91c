/*
 * Runs as a foreground service that owns an MQTT connection and keeps the process active. Each
 * start posts the foreground notification first. A start that carries extras then registers an app
 * front/back listener and builds an MQTTManager, whose received messages are passed on to
 * MqttCallbackMessage.CallbackMessage. While the app is in the background, the listener loops a
 * sound at very low volume, and it pauses the sound when the app returns to the front. Bound
 * callers reach the service through LocalBinder to call updateClientId or stopMqttManager.
 * onDestroy releases the player, disconnects and leaves the foreground.
 */
package com.garnevex.driver.mqqt.keep;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.orhanobut.logger.Logger;
import com.garnevex.driver.IApp;
import com.garnevex.driver.R;
import com.garnevex.driver.mqqt.MQTTManager;
import com.garnevex.driver.mqqt.MqttCallbackMessage;
import com.garnevex.driver.ui.MainActivity;

public class KeepAliveService extends Service {
    public static final String TAG = "KeepAliveService";
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until a start with extras arrives; updateClientId and the stop thread do nothing while
     * it is null.
     */
    private MQTTManager mqttManager;
    private final IBinder binder = new LocalBinder();
    private MediaPlayer mMediaPlayer;

    /*** 用于在Activity和service 通讯 返回一个Service 使外部可以调用Service 的方法***/
    public class LocalBinder extends Binder {
        public KeepAliveService getService() {
            return KeepAliveService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The player is made once per service instance and set to loop at 0.01 volume, so once
        // started in the background it keeps playing at 1% volume.
        mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.ntf_ring_empty);
        mMediaPlayer.setVolume(0.01f, 0.01f);
        mMediaPlayer.setLooping(true);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Posted on every start, before any extras are read, so the service enters the foreground
        // whatever the intent carries.
        setForeground();
        Logger.e("onStartCommand: ");
        // With START_STICKY the system may recreate the service after killing it and call this
        // with a null intent. This check skips MQTT setup in that case, so the new instance has no
        // manager.
        if (intent != null && intent.getExtras() != null) {
            String clientId = intent.getStringExtra("clientId");
            String name = intent.getStringExtra("username");
            String password = intent.getStringExtra("password");
            Logger.e("onStartCommand: clientId = " + clientId);
            Logger.e( "onStartCommand: username = " +name);
            initAppFront();
            initMqttManager(clientId, name, "MQTT_PASSWORD_PLACEHOLDER");
        }
        return START_STICKY;
    }


    /*** 初始化MqttManager ***/
    public void initMqttManager(String clientId, String name, String password) {
        mqttManager = new MQTTManager(this, name, password, clientId);
        mqttManager.connectInternal();
        // Only received messages are acted on; the connect, lost and failure callbacks are empty.
        mqttManager.setConnectionListener(new MQTTManager.ConnectionListener() {
            @Override
            public void onMessageReceived(String topic, String message) {
                MqttCallbackMessage.CallbackMessage(topic, message);
            }

            @Override
            public void onConnectComplete(boolean reconnect) {

            }


            @Override
            public void onConnectionLost(Throwable cause) {

            }

            @Override
            public void onConnectFailure(Throwable cause) {

            }
        });
    }

    /*** 关闭MqttManager mqqt关闭服务***/
    public void stopMqttManager() {
        // disconnect(true) runs on a new background thread, so the caller returns at once and does
        // not wait for the disconnect.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mqttManager != null) {
                    Logger.e("mqqt停止服务: ");
                    mqttManager.disconnect(true);
                }
            }
        }).start();
    }

    /*** 设置前台服务通知***/
    private void setForeground() {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(this);
        // From Android 8.0 a notification needs a channel. This one is low importance and hidden
        // on the lock screen, and creating it again on later starts does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "serviceid";
            String CHANNEL_ONE_NAME = "前台服务通知";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(CHANNEL_ONE_ID);
        }
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // API 31起 必须设置 PendingIntent.FLAG_IMMUTABLE
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 123 and the intent are the same on every start, so each start gets the
            // same PendingIntent that opens MainActivity.
            pendingIntent = PendingIntent.getActivity(this, 123, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 123, notificationIntent,
                    PendingIntent.FLAG_MUTABLE);
        }
        builder.setSmallIcon(R.mipmap.yt_logo)
                .setContentTitle(getString(R.string.hint))
                .setContentText(getString(R.string.Tips))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent);
        // The id is fixed at 2, so repeated starts update one notification rather than adding new
        // ones.
        startForeground(2, builder.build());
    }

    /*** 注册APP前后台监听服务 ***/
    private void initAppFront() {
        IApp.getInstance().setBackListener(new IApp.OnAppStatusListener() {
            @Override
            public void onBack() {
                Logger.e(TAG, "后台状态");
                startPlayMusic();
            }

            @Override
            public void onFront() {
                Logger.e(TAG, "前台状态");
                pausePlayMusic();
            }
        });
    }

    /*** 更新mqqt的client id ***/
    public void updateClientId(String clientId, String name, String password) {
        if (mqttManager != null) {
            mqttManager.updateClientId(clientId, name, password);
        }
    }

    /*** 启动音乐播放***/
    private void startPlayMusic() {
        // The isPlaying check keeps a repeated background event from restarting a sound that is
        // already playing. After stopPlayMusic, the null check makes this a no-op.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            Logger.e(TAG, "启动后台播放音乐");
            mMediaPlayer.start();
        }
    }

    /*** 暂停音乐播放***/
    private void pausePlayMusic() {
        if (mMediaPlayer != null) {
            Logger.e("暂停后台播放音乐");
            mMediaPlayer.pause();
        }
    }

    /*** 停止音乐播放***/
    private void stopPlayMusic() {
        // A released player cannot be reused, so the field is set to null and later start or pause
        // calls are skipped.
        if (mMediaPlayer != null) {
            Logger.e("关闭后台播放音乐");
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        Logger.e("服务销毁");
        // Music is released first. The connection is then closed on the calling thread, unlike in
        // stopMqttManager, and only after that is the foreground state dropped.
        stopPlayMusic();

        if (mqttManager != null) {
            mqttManager.disconnect(true);
        }

        stopForeground(true);// 停止前台服务--参数：表示是否移除之前的通知
        stopSelf();
        super.onDestroy();
    }


}
