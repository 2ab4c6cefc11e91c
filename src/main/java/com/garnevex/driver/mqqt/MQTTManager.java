/*
 * Wraps one Paho MqttAndroidClient. It builds the client, the connection options and the callback,
 * connects only when a network is available, and subscribes to a topic derived from the stored
 * clientId. Connection and message events go to a single ConnectionListener. The isConnected flag
 * is set only by connectComplete and stops connectInternal from connecting twice, while isSwitchId
 * suppresses the manual reconnect after a deliberate disconnect. Manual retries run on a lazily
 * created single-thread scheduler with exponential backoff; a successful connect resets the
 * counter and shuts the scheduler down. Options are rebuilt by every setter and by updateClientId,
 * and the changes apply only on the next connect.
 */
package com.garnevex.driver.mqqt;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.orhanobut.logger.Logger;
import com.garnevex.driver.IApp;
import com.garnevex.driver.common.SpUtil;

import info.mqtt.android.service.MqttAndroidClient;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MQTTManager {
    private static final String TAG = "KeepAliveService";
    private static final String CHANNEL_ID = "MQTTService";
    /**
     * Caps scheduleReconnect at 20 scheduled retries. The delay starts at 1000 ms and doubles each
     * time, so the last retry waits 1000 × 2^19 = 524,288,000 ms, about six days.
     */
    private static final int MAX_RECONNECT_ATTEMPTS = 20;
    private static final long INITIAL_RECONNECT_DELAY = 1000;

    private MqttAndroidClient mqttClient;
    private MqttConnectOptions connectOptions;
    private ConnectionListener connectionListener;

    /**
     * Read from the driver.mqtt system property when the instance is created, before the
     * constructor body runs. Changing it later only affects clients built by a later initClient
     * call, such as the one made in updateClientId.
     */
    public String HOST = System.getProperty("driver.mqtt", "tcp://mqtt.driverapp.example:1883");
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    private String clientId;
    private String username;
    private String password;
    public Context context;

    private int connectionTimeout = 30;
    private int keepAlive = 30;
    /**
     * True only from connectComplete until connectionLost or a disconnect. connectInternal returns
     * at once while it is true.
     */
    public boolean isConnected = false;
    /**
     * Set by disconnect. While it is true, connectionLost skips the manual reconnect.
     * connectComplete clears it.
     */
    public boolean isSwitchId = false;
    private ScheduledExecutorService reconnectExecutor;
    private int reconnectAttempts = 0;

    public MQTTManager(Context context, String username, String password, String clientId) {
        this.clientId = clientId;
        this.context = context;
        this.username = username;
        this.password = password;

        // 初始化MQTT客户端、连接配置与回调
        initializeClient();
    }

    /**
     * The callback is set last because setCallback attaches it to the client instance that
     * initClient has just built.
     */
    private void initializeClient() {
        initClient();
        setupConnectionOptions();
        setMqttCallback();
    }

    private void initClient() {
        mqttClient = new MqttAndroidClient(context, HOST, clientId);
    }

    private void setupConnectionOptions() {
        connectOptions = new MqttConnectOptions();

        // Paho's own automatic reconnect runs alongside the manual scheduleReconnect path. Because
        // cleanSession is false, the broker keeps the session, including its subscriptions, for
        // the same clientId across reconnects.
        connectOptions.setAutomaticReconnect(true);
        connectOptions.setCleanSession(false);
        connectOptions.setConnectionTimeout(connectionTimeout); // 连接超时（秒）
        connectOptions.setKeepAliveInterval(keepAlive); // 心跳间隔（秒）

        // Null or empty credentials are left unset rather than sent as empty values. Since a new
        // options object is built on each call, clearing the username removes it from the next
        // connect.
        if (username != null && !username.isEmpty()) {
            connectOptions.setUserName(username);
        }
        if (password != null && !password.isEmpty()) {
            connectOptions.setPassword(password.toCharArray());
        }
    }

    /**
     * Returns early while isConnected is set. Otherwise it connects only if the client reports no
     * connection and the network check passes; a failed network check has already scheduled a
     * retry. On success it subscribes and resets the retry state, but isConnected itself waits for
     * connectComplete. onFailure only reports to the listener.
     */
    public void connectInternal() {
        if (isConnected) {
            return;
        }

        try {
            if (!mqttClient.isConnected() && isConnectIsNomarl()) {
                mqttClient.connect(connectOptions, null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Logger.e("连接成功");
                        subscribeTopic();
                        resetReconnectState();
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                        Logger.e("连接失败", exception);
                        if (connectionListener != null) {
                            connectionListener.onConnectFailure(exception);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.e("连接异常", e);
        }
    }

    /**
     * Each event is forwarded to connectionListener when one is set. With no listener, events are
     * only logged and the flags updated.
     */
    public void setMqttCallback() {
        mqttClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                Logger.e("连接成功: " + serverURI + reconnect);

                isConnected = true;
                isSwitchId = false;
                if (connectionListener != null) {
                    connectionListener.onConnectComplete(reconnect);
                }
            }

            @Override
            public void connectionLost(Throwable cause) {
                Logger.e("连接丢失", cause);
                isConnected = false;
                if (connectionListener != null) {
                    connectionListener.onConnectionLost(cause);
                }
                // 若是切换ID，则不进行重连
                if (isSwitchId) {
                    return;
                }
                // An unexpected loss continues the backoff from the current reconnectAttempts
                // value. Only a successful connect or disconnect resets that counter.
                scheduleReconnect();
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                // Decodes the payload with the platform default charset, which is also what
                // publish uses to encode through getBytes(). On Android that default is UTF-8.
                String msgPayload = new String(message.getPayload());
                Logger.e("MQQT收到消息: " + topic + " => " + msgPayload);

                if (connectionListener != null) {
                    connectionListener.onMessageReceived(topic, msgPayload);
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
    }

    /**
     * Order matters. The old client is disconnected and isConnected cleared first, so
     * connectInternal does not return early. Then the options are rebuilt with the new
     * credentials, and a new client is built for the new clientId and given the callback before it
     * connects.
     */
    public void updateClientId(String clientId, String username, String password) {
        //如果连上了先断开
        if (mqttClient != null && mqttClient.isConnected()) {
            mqttClient.disconnect();
            isConnected = false;
        }

        this.clientId = clientId;
        this.username = username;
        this.password = password;
        setupConnectionOptions();

        initClient();
        setMqttCallback();
        connectInternal();
    }

    /**
     * Returns true when an active network is available. Otherwise it schedules a retry before
     * returning false, so each offline connect attempt uses up one of the 20 retries.
     */
    private boolean isConnectIsNomarl() {
        //获取当前网络名称
        ConnectivityManager connectivityManager = (ConnectivityManager) IApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
            //网络类型名称
            Logger.e("当前网络名称：" + activeNetInfo.getTypeName());
            return true;
        } else {
            scheduleReconnect();
            return false;
        }

    }


    /**
     * Cancels pending retries and stores isSwitchId, so a connectionLost that arrives afterwards
     * skips the manual retry. The topic it unsubscribes from is built from the stored clientId, as
     * in subscribeTopic. The client is released, and the field set to null, only after the broker
     * confirms the disconnect.
     */
    public void disconnect(boolean isSwitchId) {
        try {
            this.isSwitchId = isSwitchId;
            resetReconnectState();

            if (mqttClient != null && mqttClient.isConnected()) {
                String clientId = SpUtil.getInstance().getString("clientId");

                // 取消订阅
                mqttClient.unsubscribe("supply:" + clientId);
                mqttClient.disconnect(null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        Logger.e(TAG, "成功断开连接");
                        isConnected = false;
                        // 释放 Mqtt 客户端资源
                        mqttClient.unregisterResources();
                        mqttClient.close();
                        mqttClient = null;
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

                    }
                });
            }
        } catch (Exception e) {
            mqttClient.close();
            mqttClient = null;
            Logger.e(TAG, "断开连接异常", e);
        }
    }

    /**
     * Runs asynchronously. The outcome is only logged and never reaches connectionListener.
     */
    public void subscribe(String topic, int qos) {
        try {
            mqttClient.subscribe(topic, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    Logger.e(TAG, "订阅成功: " + topic);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Logger.e(TAG, "订阅失败: " + topic, exception);
                }
            });
        } catch (Exception e) {
            Logger.e(TAG, "订阅异常", e);
        }
    }

    /**
     * The topic is "supply:" followed by the clientId saved in SpUtil, which can differ from the
     * clientId field used to build the client. QoS 0 gives at-most-once delivery. Any exception is
     * rethrown unchecked from inside the connect success callback.
     */
    private void subscribeTopic() {
        try {
            String clientId = SpUtil.getInstance().getString("clientId");
            int qos = 0;  //服务质量等级
            mqttClient.subscribe("supply:" + clientId, qos);
            Logger.e("订阅主题成功");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Nothing is thrown to the caller: failures, including a null client or a null message, are
     * only logged.
     */
    public void publish(String topic, String message, int qos, boolean retained) {
        try {
            MqttMessage mqttMessage = new MqttMessage(message.getBytes());
            mqttMessage.setQos(qos);
            mqttMessage.setRetained(retained);
            mqttClient.publish(topic, mqttMessage);
        } catch (Exception e) {
            Logger.e(TAG, "发布消息失败", e);
        }
    }

    /**
     * Called from connectionLost and from a failed network check. The delay is computed before the
     * counter is incremented: attempt 0 waits 1000 ms, attempt 1 waits 2000 ms and attempt 3 waits
     * 8000 ms. The scheduled task skips the connect if the client has been released or is already
     * connected.
     */
    private void scheduleReconnect() {
        try {
            Logger.e(TAG, "连接失败，正在重试请稍后");
            if (reconnectAttempts >= MAX_RECONNECT_ATTEMPTS) {
                Logger.e(TAG, "Max reconnect attempts reached");
                return;
            }

            // 指数退避
            long delay = INITIAL_RECONNECT_DELAY * (long) Math.pow(2, reconnectAttempts);

            reconnectAttempts++;

            if (reconnectExecutor == null) {
                reconnectExecutor = Executors.newSingleThreadScheduledExecutor();
            }

            reconnectExecutor.schedule(() -> {
                if (mqttClient != null && !mqttClient.isConnected()) {
                    Logger.e(TAG, "Attempting reconnect #" + reconnectAttempts);
                    connectInternal();
                }
            }, delay, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * shutdownNow cancels any queued retry. The executor is then dropped, so the next
     * scheduleReconnect creates a new one.
     */
    private void resetReconnectState() {
        reconnectAttempts = 0;
        if (reconnectExecutor != null) {
            reconnectExecutor.shutdownNow();
            reconnectExecutor = null;
        }
    }

    public void setConnectionListener(ConnectionListener listener) {
        this.connectionListener = listener;
    }

    /**
     * onConnectFailure reports a failed explicit connect call, while onConnectionLost reports an
     * established connection dropping.
     */
    public interface ConnectionListener {
        void onConnectComplete(boolean reconnect);

        void onConnectionLost(Throwable cause);

        void onMessageReceived(String topic, String message);

        void onConnectFailure(Throwable exception);
    }

    /**
     * Each setter rebuilds the options object, so a live connection keeps its old settings until
     * the next connect.
     */
    public MQTTManager setUsername(String username) {
        this.username = username;
        setupConnectionOptions();
        return this;
    }

    public MQTTManager setPassword(String password) {
        this.password = password;
        setupConnectionOptions();
        return this;
    }

    public MQTTManager setKeepAlive(int keepAlive) {
        this.keepAlive = keepAlive;
        setupConnectionOptions();
        return this;
    }

    public MQTTManager setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
        setupConnectionOptions();
        return this;
    }
}
