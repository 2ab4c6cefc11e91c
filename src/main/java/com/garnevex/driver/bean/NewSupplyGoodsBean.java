/*
 * Wraps a code and a message around a two-level payload. The data object holds one more list, also
 * named data, and each entry of that list keeps only a string id.
 */
package com.garnevex.driver.bean;

import java.util.List;

/**
 * 货源大厅数据
 */
public class NewSupplyGoodsBean {
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Reaching an id takes getData().getData().get(i).getId(). Each level is null until it is
         * set, so each must be checked before use.
         */
        private List<DataBeanX> data;

        public List<DataBeanX> getData() {
            return data;
        }

        public void setData(List<DataBeanX> data) {
            this.data = data;
        }

        public static class DataBeanX {
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
