/*
 * Holds one public string constant for shared use across the app.
 */
package com.garnevex.driver.mqqt;

/**
 * MQQT topic常量类
 * ***/

public class TopicMessage {
    public static final String MQTTX = "supply:";

}
