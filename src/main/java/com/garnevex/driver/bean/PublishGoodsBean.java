/*
 * Gathers the values of a goods posting as plain fields, with one origin and lists for
 * destinations and phones. Almost every value is held as a String, numeric-looking ones included.
 * No setter validates its input or fills a default, so every field stays null until it is set.
 */
package com.garnevex.driver.bean;

import java.util.List;

/**
 * 发布货源请求参数
 */
public class PublishGoodsBean {
    /**
     * phone and to_address are lists, so they can hold several contacts and destinations, while
     * from_address is a single string.
     */
    private List<String> phone;
    private String from_address;
    private List<String> to_address;
    private String goods_name;
    private String goods_type;
    private String do_date;
    private String do_time;
    private String description;
    /**
     * car_num, car_type, goods_type, money_type, size_type and payment_methods are Strings here
     * but ints in SupplyBatchBean.DataDTO. Values copied between the two classes need conversion.
     */
    private String car_num;
    private String car_type;
    /**
     * ask has a wildcard element type, so getAsk yields List<?>. Elements read from it are only
     * Objects, and nothing except null can be added through this type.
     */
    private List<?> ask;
    private String money;
    private String money_type;
    private String size;
    private String size_type;
    private String payment_methods;
    /**
     * isRecognized is a String, not a boolean, and its accessors keep the camelCase name, unlike
     * the other fields.
     */
    private String isRecognized;

    public List<String> getPhone() {
        return phone;
    }

    public void setPhone(List<String> phone) {
        this.phone = phone;
    }

    public String getFrom_address() {
        return from_address;
    }

    public void setFrom_address(String from_address) {
        this.from_address = from_address;
    }

    public List<String> getTo_address() {
        return to_address;
    }

    public void setTo_address(List<String> to_address) {
        this.to_address = to_address;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getDo_date() {
        return do_date;
    }

    public void setDo_date(String do_date) {
        this.do_date = do_date;
    }

    public String getDo_time() {
        return do_time;
    }

    public void setDo_time(String do_time) {
        this.do_time = do_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public List<?> getAsk() {
        return ask;
    }

    public void setAsk(List<?> ask) {
        this.ask = ask;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney_type() {
        return money_type;
    }

    public void setMoney_type(String money_type) {
        this.money_type = money_type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSize_type() {
        return size_type;
    }

    public void setSize_type(String size_type) {
        this.size_type = size_type;
    }

    public String getPayment_methods() {
        return payment_methods;
    }

    public void setPayment_methods(String payment_methods) {
        this.payment_methods = payment_methods;
    }

    public String getIsRecognized() {
        return isRecognized;
    }

    public void setIsRecognized(String isRecognized) {
        this.isRecognized = isRecognized;
    }
}
