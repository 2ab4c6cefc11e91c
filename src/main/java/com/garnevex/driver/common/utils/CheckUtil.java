/*
 * Regex checks for an 11-digit mobile number and a password format; null input returns false.
 */
package com.garnevex.driver.common.utils;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class CheckUtil {

    /**
     * 11 位手机号, 1 开头, 第二位 3-9
     */
    public static boolean isMobileNO(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 6-16 位, 同时包含字母和数字
     */
    public static boolean isPasswordFormat(String password) {
        // The two lookaheads require at least one digit and one letter, so abc123 passes and
        // abcdef fails.
        return password != null && Pattern.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$", password);
    }
}
