package com.garnevex.driver.common;

/**
 * 常量
 */
public class Keys {

    /**
     * 客服电话
     */
    public static final String CUSTOMER_SERVICE_PHONE = "400-000-0000";
}
