/*
 * Status code and message from an upload, with one string payload read through getData. The
 * payload is null until it is set.
 */
package com.garnevex.driver.bean;

/**
 * 上传图片返回结果, data 为图片地址
 */
public class CommonUploadImageBean {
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
