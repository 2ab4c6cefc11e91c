/*
 * Immutable pair of a notification title and body, fixed in the constructor and only read back
 * through the two getters.
 */
package com.garnevex.driver.mqqt.notifi;

/**
 * 页面不活跃时暂存的通知内容
 */
public class NotificationInfo {
    private String title;
    private String content;

    public NotificationInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
