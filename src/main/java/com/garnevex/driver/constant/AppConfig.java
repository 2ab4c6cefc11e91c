/*
 * Keeps app-wide settings as static fields; only debug is non-final, so code may change it at
 * runtime, while the WeChat identifiers are compile-time constants.
 */
package com.garnevex.driver.constant;

/**
 * 应用配置
 */
public class AppConfig {

    /**
     * 打印网络请求日志
     */
    public static boolean debug = true;
    /**
     * 微信开放平台 AppID
     */
    public static final String WX_APP_ID = "wx0000000000000000";
    /**
     * 微信客服的企业 ID 与客服链接
     */
    public static final String CORP_ID = "ww0000000000000000";
    public static final String CUSTOMER_SERVICE_URL = "https://work.weixin.qq.com/kfid/kf0000000000000000";
}
