/*
 * Response envelope for the user's own store; it reuses the application request bean as its data,
 * so the store comes back in the same shape it is submitted in.
 */
package com.garnevex.driver.carwash.bean;

/**
 * 我的洗车店铺
 */
public class CarWashStoreInfo {
    private int code;
    private String msg;
    private CarWashRequestBean data;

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

    public CarWashRequestBean getData() {
        return data;
    }

    public void setData(CarWashRequestBean data) {
        this.data = data;
    }
}
