package com.garnevex.backend;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.moquette.interception.messages.InterceptUnsubscribeMessage;

import java.net.URI;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts, once per JVM, the backend stand-in and the MQTT broker on the local ports that the driver.server and
 * driver.mqtt settings name (AppTestRunner keeps this package out of Robolectric's sandboxes, so all share them).
 */
public final class TestServers {

    private static Server broker;
    /** the topics that the broker's clients have subscribed to */
    public static final Set<String> subscribed = ConcurrentHashMap.newKeySet();

    private TestServers() {
    }

    public static synchronized BackendServer start() throws Exception {
        if (broker == null) {
            Properties props = new Properties();
            URI mqtt = URI.create(System.getProperty("driver.mqtt"));
            props.setProperty("host", mqtt.getHost());
            props.setProperty("port", String.valueOf(mqtt.getPort()));
            props.setProperty("websocket_port", "disabled");
            props.setProperty("allow_anonymous", "true");
            props.setProperty("persistence_enabled", "false");
            props.setProperty("telemetry_enabled", "false");
            broker = new Server();
            broker.startServer(new MemoryConfig(props));
            broker.addInterceptHandler(new AbstractInterceptHandler() {
                @Override
                public String getID() {
                    return "tests";
                }

                @Override
                public void onSubscribe(InterceptSubscribeMessage msg) {
                    subscribed.add(msg.getTopicFilter());
                }

                @Override
                public void onUnsubscribe(InterceptUnsubscribeMessage msg) {
                    subscribed.remove(msg.getTopicFilter());
                }

                @Override
                public void onSessionLoopError(Throwable error) {
                }
            });
        }
        return BackendServer.start(URI.create(System.getProperty("driver.server")).getPort());
    }
}
