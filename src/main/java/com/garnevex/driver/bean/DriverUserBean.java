/*
 * Response for the driver's profile: code and msg plus one DataDTO with identity, contact, avatar,
 * verification and membership fields.
 */
package com.garnevex.driver.bean;

/**
 * 司机用户信息
 */
public class DriverUserBean {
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
     * Its authentication and audit ints have the same names as the preference keys that
     * BaseNoModelFragment.isAudit checks.
     */
    public static class DataDTO {
        /**
         * Field names follow the response's snake_case keys, so renaming a field changes which key
         * fills it under name-based mapping.
         */
        private int id;
        private String nickname;
        private String phone;
        private String real_phone;
        private String realname;
        private String card;
        private String avatar;
        private int authentication;
        private int audit;
        /**
         * is_vip is a boolean and vip_end_time stays a string; this class does not parse it into a
         * date.
         */
        private boolean is_vip;
        private String vip_end_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getReal_phone() {
            return real_phone;
        }

        public void setReal_phone(String real_phone) {
            this.real_phone = real_phone;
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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getAuthentication() {
            return authentication;
        }

        public void setAuthentication(int authentication) {
            this.authentication = authentication;
        }

        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        /**
         * The getter name isIs_vip comes from the field name is_vip.
         */
        public boolean isIs_vip() {
            return is_vip;
        }

        public void setIs_vip(boolean is_vip) {
            this.is_vip = is_vip;
        }

        public String getVip_end_time() {
            return vip_end_time;
        }

        public void setVip_end_time(String vip_end_time) {
            this.vip_end_time = vip_end_time;
        }
    }
}
