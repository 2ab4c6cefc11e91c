/*
 * Carries a code, a message and a list of image entries, each with an id, an image string, a model
 * number, a link and an android_use string. It only stores and returns these values.
 */
package com.garnevex.driver.bean;

import java.util.List;

/**
 * 轮播图
 */
public class NewBannerBean {
    private int code;
    private String msg;
    /**
     * Null until setData is called, and the list is kept by reference rather than copied.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Shares the model, link and android_use fields with MenuBean.DataDTO, but has an img field
     * where that class has name and icon.
     */
    public static class DataBean {
        private int id;
        private String img;
        private int model;
        private String link;
        private String android_use;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getAndroid_use() {
            return android_use;
        }

        public void setAndroid_use(String android_use) {
            this.android_use = android_use;
        }
    }
}
