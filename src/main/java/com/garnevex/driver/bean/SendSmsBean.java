/*
 * Has the same two fields as ResponseBean, an integer code and a message string, kept in a
 * separate class with identical accessors.
 */
package com.garnevex.driver.bean;

/**
 * 发送验证码返回结果
 */
public class SendSmsBean {
    private int code;
    private String msg;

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
}
