/*
 * Wraps a code and a message around a data object that holds a list of SubscriptionBean entries
 * and a separate int num.
 */
package com.garnevex.driver.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅路线列表
 */
public class SubscriptionListBean {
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

    public static class DataDTO {
        /**
         * Unlike the other list fields in these beans, this list starts as an empty ArrayList.
         * getList is therefore not null unless setList is given null.
         */
        private List<SubscriptionBean> list = new ArrayList<>();
        /**
         * num is stored apart from the list and is not computed from its size.
         */
        private int num;

        public List<SubscriptionBean> getList() {
            return list;
        }

        public void setList(List<SubscriptionBean> list) {
            this.list = list;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
