/*
 * Formats epoch milliseconds as a date-time string in the device's default time zone.
 */
package com.garnevex.driver.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtil {

    /**
     * 毫秒时间戳转 yyyy-MM-dd HH:mm:ss
     */
    public static String yyyyMMddHHmmss(long millis) {
        // For example, 1000 gives the local time one second after the epoch.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
