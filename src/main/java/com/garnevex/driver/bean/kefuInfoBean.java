/*
 * Holds a customer service response: a numeric code, a message, and a nested data object with a
 * phone number and a description. Each field has a plain getter and setter.
 */
package com.garnevex.driver.bean;

/**
 * 客服信息
 */
public class kefuInfoBean {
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
     * Payload of the response: the contact phone and its description text.
     */
    public static class DataDTO {
        private String phone;
        private String desc;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
