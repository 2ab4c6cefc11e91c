/*
 * Response listing membership coupons: code and msg plus entries, each with an id, a money amount
 * and a time limit.
 */
package com.garnevex.driver.bean;

import java.util.List;

/**
 * 会员优惠券列表
 */
public class CouponListBean {
    private int code;
    private String msg;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * id and money are ints, while time_limit is a long, so values beyond the int range still fit.
     */
    public static class DataDTO {
        private int id;
        private int money;
        private long time_limit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public long getTime_limit() {
            return time_limit;
        }

        public void setTime_limit(long time_limit) {
            this.time_limit = time_limit;
        }
    }
}
