/*
 * Holds a code, a message and a list of entries, each pairing an int id with a content string. It
 * only stores and returns these values.
 */
package com.garnevex.driver.bean;

import java.util.List;

/**
 * 货源反馈类型列表
 */
public class SupplyFeedbackBean {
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

    public static class DataDTO {
        /**
         * id defaults to 0 when unset, so a 0 cannot be told apart from a missing id, and content
         * stays null until set.
         */
        private int id;
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
