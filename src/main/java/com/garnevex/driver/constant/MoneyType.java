/*
 * Integer codes for freight pricing modes; getName maps a code to the unit label shown after a
 * price.
 */
package com.garnevex.driver.constant;

/**
 * 运费方式: 价格后面显示的单位
 */
public class MoneyType {
    public static final int PHONE = 0;//电议
    public static final int TON = 1;
    public static final int SQUARE = 2;
    public static final int PIECE = 3;
    public static final int CAR = 4;
    public static final int TRIP = 5;

    public static String getName(int moneyType) {
        switch (moneyType) {
            case TON:
                return "元/吨";
            case SQUARE:
                return "元/方";
            case PIECE:
                return "元/件";
            case CAR:
                return "元/车";
            case TRIP:
                return "元/趟";
            // PHONE and any code not listed, such as 9 or -1, fall through to 电议.
            default:
                return "电议";
        }
    }
}
