/*
 * Stores two integer codes, goods_type and goods_name, each beside a string name. An instance can
 * be built empty or with all four values at once.
 */
package com.garnevex.driver.bean;

/**
 * 语音播报订阅的货物类型
 */
public class NoticeGoodsBean {
    private int goods_type;
    /**
     * goods_name is an int code, not text. Its string counterpart is goods_name_name, just as
     * goods_type_name sits beside goods_type.
     */
    private int goods_name;
    private String goods_type_name;
    private String goods_name_name;

    /**
     * The no-argument constructor leaves both ints at 0 and both strings null.
     */
    public NoticeGoodsBean() {
    }

    public NoticeGoodsBean(int goods_type, int goods_name, String goods_type_name, String goods_name_name) {
        this.goods_type = goods_type;
        this.goods_name = goods_name;
        this.goods_type_name = goods_type_name;
        this.goods_name_name = goods_name_name;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(int goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_type_name() {
        return goods_type_name;
    }

    public void setGoods_type_name(String goods_type_name) {
        this.goods_type_name = goods_type_name;
    }

    public String getGoods_name_name() {
        return goods_name_name;
    }

    public void setGoods_name_name(String goods_name_name) {
        this.goods_name_name = goods_name_name;
    }
}
