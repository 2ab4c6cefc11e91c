/*
 * Holds a code, a message and one detailed posting. The posting carries text and number fields
 * plus nested start and end location objects, each of which holds only a list of Double
 * coordinates. There is no logic: every value is stored and returned as given, and lists are kept
 * by reference.
 */
package com.garnevex.driver.bean;

import java.util.List;

/**
 * 货源详情
 */
public class SupplyDetailBean {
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

    public static class DataDTO {
        /**
         * id is a String while uid is an int, and the two are independent fields.
         */
        private String id;
        private int uid;
        /**
         * status is an int here, unlike the String status in SupplyListBean.DataDTO and
         * SupplyBatchBean.DataDTO.
         */
        private int status;
        private String from;
        private String to;
        private String money;
        private int money_type;
        private String do_date;
        private String goods_name_name;
        private int car_num;
        /**
         * ask_name holds Strings, while SupplyBatchBean.DataDTO.ask holds Integers.
         */
        private List<String> ask_name;
        private String requirement;
        private String description;
        private List<String> phone;
        /**
         * look_num and phone_num are ints that default to 0 when unset.
         */
        private int look_num;
        private int phone_num;
        /**
         * create_time is a boxed Long, so it can be null when unset. In that case an unboxing
         * assignment such as long t = getCreate_time() throws NullPointerException.
         */
        private Long create_time;
        /**
         * Each location nests its coordinates inside its own object, so reading a value takes
         * getStart_location().getCoordinates().get(0). The location object and its list can each
         * be null.
         */
        private StartLocationDTO start_location;
        private EndLocationDTO end_location;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public String getDo_date() {
            return do_date;
        }

        public void setDo_date(String do_date) {
            this.do_date = do_date;
        }

        public String getGoods_name_name() {
            return goods_name_name;
        }

        public void setGoods_name_name(String goods_name_name) {
            this.goods_name_name = goods_name_name;
        }

        public int getCar_num() {
            return car_num;
        }

        public void setCar_num(int car_num) {
            this.car_num = car_num;
        }

        public List<String> getAsk_name() {
            return ask_name;
        }

        public void setAsk_name(List<String> ask_name) {
            this.ask_name = ask_name;
        }

        public String getRequirement() {
            return requirement;
        }

        public void setRequirement(String requirement) {
            this.requirement = requirement;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getPhone() {
            return phone;
        }

        public void setPhone(List<String> phone) {
            this.phone = phone;
        }

        public int getLook_num() {
            return look_num;
        }

        public void setLook_num(int look_num) {
            this.look_num = look_num;
        }

        public int getPhone_num() {
            return phone_num;
        }

        public void setPhone_num(int phone_num) {
            this.phone_num = phone_num;
        }

        public Long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Long create_time) {
            this.create_time = create_time;
        }

        public StartLocationDTO getStart_location() {
            return start_location;
        }

        public void setStart_location(StartLocationDTO start_location) {
            this.start_location = start_location;
        }

        public EndLocationDTO getEnd_location() {
            return end_location;
        }

        public void setEnd_location(EndLocationDTO end_location) {
            this.end_location = end_location;
        }

        /**
         * StartLocationDTO and EndLocationDTO have the same single field but are separate types,
         * so one cannot be assigned to the other.
         */
        public static class StartLocationDTO {
            /**
             * No size or order is enforced on this list. Calling get(0) or get(1) on a list with
             * fewer elements throws IndexOutOfBoundsException.
             */
            private List<Double> coordinates;

            public List<Double> getCoordinates() {
                return coordinates;
            }

            public void setCoordinates(List<Double> coordinates) {
                this.coordinates = coordinates;
            }
        }

        public static class EndLocationDTO {
            /**
             * Has the same shape as StartLocationDTO.coordinates. Its Double elements may be null,
             * and unboxing a null element to double throws.
             */
            private List<Double> coordinates;

            public List<Double> getCoordinates() {
                return coordinates;
            }

            public void setCoordinates(List<Double> coordinates) {
                this.coordinates = coordinates;
            }
        }
    }
}
