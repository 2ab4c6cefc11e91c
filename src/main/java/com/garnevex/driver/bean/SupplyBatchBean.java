/*
 * Holds a code, a message and a list of batch entries, each describing one goods posting with
 * route, goods, date, vehicle, ask, money, size and payment fields. Both the outer class and the
 * entry class implement Serializable, so an instance together with its list can be written through
 * Java serialization.
 */
package com.garnevex.driver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 批量发货识别结果
 */
public class SupplyBatchBean implements Serializable {
    /**
     * Neither class declares serialVersionUID, so the JVM computes one from the class shape.
     * Adding, removing or retyping a field changes that value, and data serialized earlier then
     * fails to read back.
     */
    private int code;
    private String msg;
    /**
     * The list object itself must be serializable for the whole bean to serialize.
     * java.util.ArrayList is serializable, but a custom List implementation may not be.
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

    public static class DataDTO implements Serializable {
        /**
         * status is a String here, while SupplyDetailBean.DataDTO keeps status as an int.
         */
        private String status;
        private String phone;
        /**
         * from and to are held beside from_address and to_address, and all four are single
         * Strings.
         */
        private String from;
        private String to;
        private String from_address;
        private String to_address;
        /**
         * goods_type and goods_name are int codes here but Strings in PublishGoodsBean. Copying an
         * entry into that class needs a conversion such as String.valueOf(3), which gives "3".
         */
        private int goods_type;
        private int goods_name;
        private String do_date;
        private String do_time;
        private String description;
        /**
         * car_num, car_type, money_type, size_type and payment_methods are ints that default to 0,
         * so an unset value cannot be told apart from a real 0.
         */
        private int car_num;
        private int car_type;
        /**
         * ask holds Integer elements, so a null element is allowed, and unboxing such an element
         * to int throws NullPointerException.
         */
        private List<Integer> ask;
        /**
         * money and size stay Strings even though their matching type fields are ints.
         */
        private String money;
        private int money_type;
        private String size;
        private int size_type;
        private int payment_methods;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public String getFrom_address() {
            return from_address;
        }

        public void setFrom_address(String from_address) {
            this.from_address = from_address;
        }

        public String getTo_address() {
            return to_address;
        }

        public void setTo_address(String to_address) {
            this.to_address = to_address;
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

        public int getCar_num() {
            return car_num;
        }

        public void setCar_num(int car_num) {
            this.car_num = car_num;
        }

        public int getCar_type() {
            return car_type;
        }

        public void setCar_type(int car_type) {
            this.car_type = car_type;
        }

        public List<Integer> getAsk() {
            return ask;
        }

        public void setAsk(List<Integer> ask) {
            this.ask = ask;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getMoney_type() {
            return money_type;
        }

        public void setMoney_type(int money_type) {
            this.money_type = money_type;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public int getSize_type() {
            return size_type;
        }

        public void setSize_type(int size_type) {
            this.size_type = size_type;
        }

        public int getPayment_methods() {
            return payment_methods;
        }

        public void setPayment_methods(int payment_methods) {
            this.payment_methods = payment_methods;
        }
    }
}
