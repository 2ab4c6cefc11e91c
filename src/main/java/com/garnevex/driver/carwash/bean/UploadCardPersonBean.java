/*
 * Holds the reply to an identity card upload: the stored image url, plus the name and card number
 * read from the card.
 */
package com.garnevex.driver.carwash.bean;

/**
 * 上传身份证识别结果
 */
public class UploadCardPersonBean {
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
     * One shape serves both card sides, which the info view receives through separate front and
     * back callbacks.
     */
    public static class DataDTO {
        private String url;
        private String realname;
        private String card;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }
    }
}
