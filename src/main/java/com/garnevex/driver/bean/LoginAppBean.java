/*
 * Login response: code and msg plus a DataDTO whose only field is the token string.
 */
package com.garnevex.driver.bean;

/**
 * 登录返回结果
 */
public class LoginAppBean {
    private int code;
    private String msg;
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * getData returns null if the response had no data object, so check it before calling
     * getToken.
     */
    public static class DataDTO {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
