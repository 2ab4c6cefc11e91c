/*
 * Holds a code, a message and a list of AddressNewBean entries from another package. It has no
 * logic of its own and only stores and returns these values.
 */
package com.garnevex.driver.bean;

import com.garnevex.driver.view.adresss.bean.AddressNewBean;

import java.util.List;

/**
 * 省市区三级地区树
 */
public class RegionBean {
    private int code;
    private String msg;
    private List<AddressNewBean> data;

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

    public List<AddressNewBean> getData() {
        return data;
    }

    public void setData(List<AddressNewBean> data) {
        this.data = data;
    }
}
