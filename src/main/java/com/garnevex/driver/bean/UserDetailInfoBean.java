/*
 * Holds a code, a message and one data object that groups a UserDTO of account and identity fields
 * with an AuthenticationDTO of two card strings. It has no logic, and nested objects stay null
 * until set, so reading getData().getUser() needs a null check at each level.
 */
package com.garnevex.driver.bean;

/**
 * 司机认证详情
 */
public class UserDetailInfoBean {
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
     * DataDTO holds only the two nested objects and no other field.
     */
    public static class DataDTO {
        private UserDTO user;
        /**
         * This authentication field is an AuthenticationDTO object, while UserDTO has its own int
         * field also named authentication. The two are different values reached by different
         * paths.
         */
        private AuthenticationDTO authentication;

        public UserDTO getUser() {
            return user;
        }

        public void setUser(UserDTO user) {
            this.user = user;
        }

        public AuthenticationDTO getAuthentication() {
            return authentication;
        }

        public void setAuthentication(AuthenticationDTO authentication) {
            this.authentication = authentication;
        }

        public static class UserDTO {
            private int id;
            private String nickname;
            /**
             * phone and real_phone are separate Strings, and nothing here fills one from the
             * other.
             */
            private String phone;
            private String real_phone;
            private String realname;
            /**
             * card is a String, so leading zeros and any letters in it are kept as given.
             */
            private String card;
            /**
             * authentication and audit are ints that default to 0, so an unset value reads the
             * same as a real 0.
             */
            private int authentication;
            private int audit;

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
        }

        public static class AuthenticationDTO {
            /**
             * card_front and card_verso are plain Strings, and this class does not load or check
             * what they refer to.
             */
            private String card_front;
            private String card_verso;

            public String getCard_front() {
                return card_front;
            }

            public void setCard_front(String card_front) {
                this.card_front = card_front;
            }

            public String getCard_verso() {
                return card_verso;
            }

            public void setCard_verso(String card_verso) {
                this.card_verso = card_verso;
            }
        }
    }
}
