/*
 * Plain holder for a chosen loading time, with a date label, a period label and a timestamp, and
 * no logic of its own.
 */
package com.garnevex.driver.common.cartime;

/**
 * 装货时间
 */
public class SupplyGoodsTimeBean {
    private String timeName;
    private String hourTimeName;
    /**
     * Stays 0 until set.
     */
    private long time;

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public String getHourTimeName() {
        return hourTimeName;
    }

    public void setHourTimeName(String hourTimeName) {
        this.hourTimeName = hourTimeName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
