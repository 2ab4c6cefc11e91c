/*
 * Response listing membership plans: code and msg plus plans with an id, a name and two int
 * prices.
 */
package com.garnevex.driver.bean;

import java.util.List;

/**
 * 会员套餐列表
 */
public class MemBerPriceBean {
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
     * real_price and view_price are two separate ints; nothing in this class relates or converts
     * them.
     */
    public static class DataDTO {
        private int id;
        private String name;
        private int real_price;
        private int view_price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getReal_price() {
            return real_price;
        }

        public void setReal_price(int real_price) {
            this.real_price = real_price;
        }

        public int getView_price() {
            return view_price;
        }

        public void setView_price(int view_price) {
            this.view_price = view_price;
        }
    }
}
