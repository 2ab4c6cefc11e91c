/*
 * Response with code, msg and one string payload. getData returns null until parsing or setData
 * fills it.
 */
package com.garnevex.driver.bean;

/**
 * 经纬度查询城市返回结果, data 为城市名
 */
public class CityBean {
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
