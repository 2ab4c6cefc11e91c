/*
 * Holds a list of menu entries together with an integer code and a message, with no logic beyond
 * plain getters and setters. The outer object carries the code, message and list, and each DataDTO
 * entry carries an id, name, icon, model number, link and android_use string.
 */
package com.garnevex.driver.bean;

import java.util.List;

/**
 * 我的页面功能菜单
 */
public class MenuBean {
    private int code;
    private String msg;
    /**
     * The setter stores the given list reference and the getter hands back that same reference, so
     * a change made through either is visible to the other. The field stays null until it is set.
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

    public static class DataDTO {
        private int id;
        private String name;
        private String icon;
        private int model;
        private String link;
        private String android_use;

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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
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
