/*
 * Holds one page of the store list response: result code, message and the stores of that page,
 * which the list fragment either shows or appends.
 */
package com.garnevex.driver.carwash.bean;

import java.util.List;

/**
 * 洗车门店列表
 */
public class CarWashListBean {
    private int code;
    private String msg;
    /**
     * A null or empty list on the first page shows the empty state; on a later page it means no
     * more stores.
     */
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
     * One row: just what the list row shows, plus the id that is passed to the detail screen as a
     * string.
     */
    public static class DataDTO {
        private int id;
        private String name;
        private String address;
        /**
         * Shown verbatim in the row, so any unit must already be part of the text.
         */
        private String distance;
        private String wash_img1;
        /**
         * Joined with " | " for display; a null list leaves the scope text empty.
         */
        private List<String> wash_scope;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getWash_img1() {
            return wash_img1;
        }

        public void setWash_img1(String wash_img1) {
            this.wash_img1 = wash_img1;
        }

        public List<String> getWash_scope() {
            return wash_scope;
        }

        public void setWash_scope(List<String> wash_scope) {
            this.wash_scope = wash_scope;
        }
    }
}
