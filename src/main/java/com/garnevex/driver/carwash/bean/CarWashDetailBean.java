/*
 * Holds a parsed store detail response: a code and message envelope around one store, whose fields
 * are filled by name from the JSON and so keep snake case.
 */
package com.garnevex.driver.carwash.bean;

import java.util.List;

/**
 * 洗车店详情
 */
public class CarWashDetailBean {
    /**
     * Result code; the shown callers treat 0 as success and otherwise show msg.
     */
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
     * One store; compared with a list row it adds coordinates, phone numbers and two more photos.
     */
    public static class DataDTO {
        private int id;
        private String name;
        private String address;
        private String distance;
        /**
         * Coordinates are strings, not numbers, so any distance math must parse them first.
         */
        private String lon;
        private String lat;
        /**
         * A store may have several numbers, one list entry each; the request bean holds phone as a
         * single string instead.
         */
        private List<String> phone;
        /**
         * Service names as strings; the request bean holds this field as integers instead.
         */
        private List<String> wash_scope;
        /**
         * Up to three store photos in fixed slots rather than a list; a slot absent from the reply
         * stays null.
         */
        private String wash_img1;
        private String wash_img2;
        private String wash_img3;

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

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public List<String> getPhone() {
            return phone;
        }

        public void setPhone(List<String> phone) {
            this.phone = phone;
        }

        public List<String> getWash_scope() {
            return wash_scope;
        }

        public void setWash_scope(List<String> wash_scope) {
            this.wash_scope = wash_scope;
        }

        public String getWash_img1() {
            return wash_img1;
        }

        public void setWash_img1(String wash_img1) {
            this.wash_img1 = wash_img1;
        }

        public String getWash_img2() {
            return wash_img2;
        }

        public void setWash_img2(String wash_img2) {
            this.wash_img2 = wash_img2;
        }

        public String getWash_img3() {
            return wash_img3;
        }

        public void setWash_img3(String wash_img3) {
            this.wash_img3 = wash_img3;
        }
    }
}
