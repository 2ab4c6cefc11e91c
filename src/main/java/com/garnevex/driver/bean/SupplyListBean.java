/*
 * Holds a code, a message and a list of postings. Each posting carries text for time, route, goods
 * type, price and status, plus a money_type int, a description, label and phone lists, and a
 * nested UserDTO with id, avatar, nickname, phone and is_vip. It stores values only and keeps
 * lists by reference.
 */
package com.garnevex.driver.bean;

import java.util.List;

/**
 * 货源列表
 */
public class SupplyListBean {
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
        private String id;
        /**
         * publish_time is a String, while SupplyDetailBean.DataDTO carries its time as a Long
         * create_time, so any date arithmetic here first needs parsing.
         */
        private String publish_time;
        private String from;
        private String to;
        private String goods_type_name;
        /**
         * money_type is an int and money is a String, as in SupplyDetailBean.DataDTO.
         */
        private int money_type;
        private String money;
        /**
         * user is null until set, so getUser().getNickname() throws NullPointerException on an
         * entry that has no user.
         */
        private UserDTO user;
        private String description;
        /**
         * label and phone are lists of Strings that stay null when unset, rather than empty.
         */
        private List<String> label;
        /**
         * status is a String here but an int in SupplyDetailBean.DataDTO, so comparing the two
         * needs a conversion.
         */
        private String status;
        private List<String> phone;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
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

        public String getGoods_type_name() {
            return goods_type_name;
        }

        public void setGoods_type_name(String goods_type_name) {
            this.goods_type_name = goods_type_name;
        }

        public int getMoney_type() {
            return money_type;
        }

        public void setMoney_type(int money_type) {
            this.money_type = money_type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public UserDTO getUser() {
            return user;
        }

        public void setUser(UserDTO user) {
            this.user = user;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getLabel() {
            return label;
        }

        public void setLabel(List<String> label) {
            this.label = label;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<String> getPhone() {
            return phone;
        }

        public void setPhone(List<String> phone) {
            this.phone = phone;
        }

        /**
         * This UserDTO keeps id as a String, while UserDetailInfoBean.DataDTO.UserDTO keeps id as
         * an int. The two classes are unrelated types.
         */
        public static class UserDTO {
            private String id;
            private String avatar;
            private String nickname;
            /**
             * phone is a single String here, while the outer entry keeps phone as a list.
             */
            private String phone;
            /**
             * The boolean field is_vip gets the accessors isIs_vip and setIs_vip, because boolean
             * getters take the is prefix. It defaults to false.
             */
            private boolean is_vip;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public boolean isIs_vip() {
                return is_vip;
            }

            public void setIs_vip(boolean is_vip) {
                this.is_vip = is_vip;
            }
        }
    }
}
