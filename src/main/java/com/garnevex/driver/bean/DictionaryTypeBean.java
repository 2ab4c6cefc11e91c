/*
 * Three-level response for shipping options: each category (DataDTO) holds requirement groups
 * (ChildsDTO), and each group holds leaf options (ChieldDTO). Each group also carries its own
 * SupplyGoodsTimeBean. LiveDataBean hands chosen groups back together with a map.
 */
package com.garnevex.driver.bean;

import com.garnevex.driver.common.cartime.SupplyGoodsTimeBean;
import java.util.List;

/**
 * 发货字典: 货物大类及其需求分组
 */
public class DictionaryTypeBean {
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
     * The category level: name, value and select flag, with its groups in childs, which is null if
     * never set.
     */
    public static class DataDTO {
        private String name;
        private int value;
        private boolean select;
        private List<ChildsDTO> childs;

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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<ChildsDTO> getChilds() {
            return childs;
        }

        public void setChilds(List<ChildsDTO> childs) {
            this.childs = childs;
        }

        /**
         * The group level. Unlike the category, its code is a String and it has no select flag;
         * choices live in its child options.
         */
        public static class ChildsDTO {
            private String name;
            private String code;
            private List<ChieldDTO> childs;
            /**
             * Created with each group, so groups never share one time object, and getTimeBean is
             * non-null unless setTimeBean is given null.
             */
            private SupplyGoodsTimeBean timeBean = new SupplyGoodsTimeBean();

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public List<ChieldDTO> getChilds() {
                return childs;
            }

            public void setChilds(List<ChieldDTO> childs) {
                this.childs = childs;
            }

            public SupplyGoodsTimeBean getTimeBean() {
                return timeBean;
            }

            public void setTimeBean(SupplyGoodsTimeBean timeBean) {
                this.timeBean = timeBean;
            }
        }
    }
}
