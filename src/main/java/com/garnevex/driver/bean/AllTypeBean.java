/*
 * Response holder for goods categories: code and msg plus a list of top-level categories, each
 * with its own subitems as ChieldDTO.
 */
package com.garnevex.driver.bean;

import java.util.List;

/**
 * 货物大类及小类
 */
public class AllTypeBean {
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
     * One category, holding a name and a numeric value from the response. The select flag starts
     * false unless it is set, and LiveDataAllTypeBean carries these objects back with the
     * selection.
     */
    public static class DataDTO {
        private String name;
        private int value;
        /**
         * Null if the response or caller never sets it, so check before iterating.
         */
        private List<ChieldDTO> childs;
        private boolean select;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public List<ChieldDTO> getChilds() {
            return childs;
        }

        public void setChilds(List<ChieldDTO> childs) {
            this.childs = childs;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
