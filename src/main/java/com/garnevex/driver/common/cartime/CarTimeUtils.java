/*
 * Helpers for picking a loading time: they parse dates to milliseconds, list consecutive dates
 * starting today, and list the fixed day periods.
 */
package com.garnevex.driver.common.cartime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 装货时间: 日期(yyyy-MM-dd)与时段
 */
public class CarTimeUtils {
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Index 0 stands for the whole day, and the rest follow the day in order.
     */
    private static final String[] HOURS = {"全天", "凌晨", "上午", "中午", "下午", "晚上"};

    /**
     * yyyy-MM-dd 转毫秒时间戳, 解析不了返回 0
     */
    public static long gettimestamp(String date) {
        if (date == null) {
            return 0;
        }
        try {
            // Parses to local midnight in the default time zone; parsing is lenient by default, so
            // an out-of-range month rolls into the next year instead of failing.
            Date d = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(date);
            return d == null ? 0 : d.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 从今天起 days 天的日期
     */
    public static List<String> getDateList(int days) {
        List<String> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // For example, 3 gives today, tomorrow and the day after; 0 or a negative count gives an
        // empty list.
        for (int i = 0; i < days; i++) {
            list.add(format.format(calendar.getTime()));
            // Calendar.add carries over month and year ends.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * 时段
     */
    public static List<String> getHourList() {
        // Builds a new mutable list on each call, so callers can change it without touching HOURS.
        List<String> list = new ArrayList<>();
        for (String hour : HOURS) {
            list.add(hour);
        }
        return list;
    }
}
