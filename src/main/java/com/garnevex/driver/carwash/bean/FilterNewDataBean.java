/*
 * Holds a filter options response: a list of filter groups, each with a title, a key, whether
 * several options may be picked, and its options. The presenter fetches it from both the distance
 * and the scope filter endpoints and passes the list to the view.
 */
package com.garnevex.driver.carwash.bean;

import java.util.List;

/**
 * 洗车筛选项(距离、服务项目)
 */
public class FilterNewDataBean {
    private int code;
    private String msg;
    /**
     * The presenter checks only the code, so a null list reaches the view as is.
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

    public static class DataBean {
        private String title;
        private String key;
        /**
         * Only a flag; nothing in this bean stops several children being selected when it is
         * false.
         */
        private boolean multiple;
        private List<ChildBean> child;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public boolean isMultiple() {
            return multiple;
        }

        public void setMultiple(boolean multiple) {
            this.multiple = multiple;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        public static class ChildBean {
            private String name;
            private String value;
            /**
             * Selection state is kept on the option itself, so it lasts only as long as this
             * parsed object is reused.
             */
            private boolean select;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
