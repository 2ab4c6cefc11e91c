// Stand-in for the MQTT Android client (no registry serves it): the members this app calls, handing on to Paho's MqttAsyncClient.
package info.mqtt.android.service;

import android.content.Context;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * A Paho MqttAsyncClient with in-memory persistence. No Android service is involved: callbacks
 * and action listeners run on Paho's own threads.
 */
public class MqttAndroidClient {
    /**
     * Stored but never read; the real MqttAndroidClient starts and binds its MQTT service through
     * this context when it connects.
     */
    private final Context context;
    private final MqttAsyncClient client;

    /** A null clientId is taken as "" (Paho then needs a clean session to connect). */
    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        this.context = context;
        try {
            client = new MqttAsyncClient(serverURI, clientId == null ? "" : clientId, new MemoryPersistence());
        } catch (MqttException e) {
            // A bad server URI fails here, at construction, as an IllegalArgumentException. The
            // real client builds its Paho connection only inside its service, so its constructor
            // does not check the URI.
            throw new IllegalArgumentException("cannot create MQTT client for " + serverURI, e);
        }
    }

    public String getServerURI() {
        return client.getServerURI();
    }

    public String getClientId() {
        return client.getClientId();
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public void setCallback(MqttCallback callback) {
        client.setCallback(callback);
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback)
            throws MqttException {
        return client.connect(options, userContext, callback);
    }

    public IMqttToken subscribe(String topic, int qos) throws MqttException {
        return client.subscribe(topic, qos);
    }

    public IMqttToken subscribe(String topic, int qos, Object userContext, IMqttActionListener callback)
            throws MqttException {
        return client.subscribe(topic, qos, userContext, callback);
    }

    public IMqttToken unsubscribe(String topic) throws MqttException {
        return client.unsubscribe(topic);
    }

    public IMqttDeliveryToken publish(String topic, MqttMessage message) throws MqttException {
        return client.publish(topic, message);
    }

    /**
     * Starts disconnecting. Throws nothing: when Paho refuses (for example, already disconnected),
     * the returned token is complete and failed. A listener set on the returned token is called
     * even when the disconnect finished before it was set.
     */
    public IMqttToken disconnect() {
        RelayToken token = new RelayToken(client);
        try {
            token.delegate = client.disconnect(null, token.relay);
        } catch (MqttException e) {
            token.finish(null, e);
        }
        return token;
    }

    /** As disconnect(), with the listener told the outcome. */
    public IMqttToken disconnect(Object userContext, IMqttActionListener callback) {
        IMqttToken token = disconnect();
        token.setUserContext(userContext);
        token.setActionCallback(callback);
        return token;
    }

    /** Nothing to release: there is no bound service. */
    public void unregisterResources() {
    }

    /** Frees the client. If it is still connected it is disconnected forcibly first. Throws nothing. */
    public void close() {
        try {
            client.close();
        } catch (MqttException e) {
            try {
                client.disconnectForcibly(0, 1000);
                client.close(true);
            } catch (MqttException ignored) {
                // already closed or closing
            }
        }
    }

    /** Wraps Paho's token so that a listener set late still hears the outcome, once. */
    private static final class RelayToken implements IMqttToken {
        private final IMqttAsyncClient client;
        volatile IMqttToken delegate;
        private IMqttActionListener listener;
        private Object userContext;
        private boolean done;
        private boolean fired;
        private MqttException failure;

        final IMqttActionListener relay = new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                finish(asyncActionToken, null);
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                finish(asyncActionToken, exception instanceof MqttException ? (MqttException) exception
                        : new MqttException(exception));
            }
        };

        RelayToken(IMqttAsyncClient client) {
            this.client = client;
        }

        void finish(IMqttToken from, MqttException error) {
            synchronized (this) {
                if (done) {
                    return;
                }
                done = true;
                failure = error;
            }
            fire();
        }

        private void fire() {
            IMqttActionListener l;
            MqttException error;
            synchronized (this) {
                if (!done || fired || listener == null) {
                    return;
                }
                fired = true;
                l = listener;
                error = failure;
            }
            if (error == null) {
                l.onSuccess(this);
            } else {
                l.onFailure(this, error);
            }
        }

        @Override
        public void waitForCompletion() throws MqttException {
            if (delegate != null) {
                delegate.waitForCompletion();
            } else if (failure != null) {
                throw failure;
            }
        }

        @Override
        public void waitForCompletion(long timeout) throws MqttException {
            if (delegate != null) {
                delegate.waitForCompletion(timeout);
            } else if (failure != null) {
                throw failure;
            }
        }

        @Override
        public synchronized boolean isComplete() {
            return done;
        }

        @Override
        public synchronized MqttException getException() {
            return failure;
        }

        @Override
        public void setActionCallback(IMqttActionListener listener) {
            synchronized (this) {
                this.listener = listener;
            }
            fire();
        }

        @Override
        public synchronized IMqttActionListener getActionCallback() {
            return listener;
        }

        @Override
        public IMqttAsyncClient getClient() {
            return client;
        }

        @Override
        public String[] getTopics() {
            return delegate == null ? null : delegate.getTopics();
        }

        @Override
        public synchronized void setUserContext(Object userContext) {
            this.userContext = userContext;
        }

        @Override
        public synchronized Object getUserContext() {
            return userContext;
        }

        @Override
        public int getMessageId() {
            return delegate == null ? 0 : delegate.getMessageId();
        }

        @Override
        public int[] getGrantedQos() {
            return delegate == null ? null : delegate.getGrantedQos();
        }

        @Override
        public boolean getSessionPresent() {
            return delegate != null && delegate.getSessionPresent();
        }

        @Override
        public MqttWireMessage getResponse() {
            return delegate == null ? null : delegate.getResponse();
        }
    }
}
