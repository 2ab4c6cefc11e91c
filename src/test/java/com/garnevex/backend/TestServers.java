package com.garnevex.backend;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.net.URI;
import java.util.Properties;

/**
 * Starts, once per JVM, the backend stand-in and the MQTT broker on the local ports that the driver.server and
 * driver.mqtt settings name (AppTestRunner keeps this package out of Robolectric's sandboxes, so all share them).
 */
public final class TestServers {

    private static Server broker;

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
        }
        return BackendServer.start(URI.create(System.getProperty("driver.server")).getPort());
    }
}
