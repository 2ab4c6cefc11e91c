/*
 * Holds the response that turns coordinates into an address: the usual code and message, plus a
 * list of names and one formatted address line.
 */
package com.garnevex.driver.carwash.bean;

import java.util.List;

/**
 * 经纬度解析的地址
 */
public class RegionDataBean {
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
         * Several names as a list; formatted_address gives the address as one ready string.
         */
        private List<String> name;
        private String formatted_address;

        public List<String> getName() {
            return name;
        }

        public void setName(List<String> name) {
            this.name = name;
        }

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }
    }
}
