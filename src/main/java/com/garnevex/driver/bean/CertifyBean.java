/*
 * Holds a code/msg pair plus a single string payload, the same shape as CityBean and
 * CommonUploadImageBean.
 */
package com.garnevex.driver.bean;

/**
 * 实人认证初始化返回结果, data 为 certifyId
 */
public class CertifyBean {
    private int code;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
