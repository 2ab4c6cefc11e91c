/*
 * Holds a single phone string for a shipping contact.
 */
package com.garnevex.driver.bean;

/**
 * 发货联系人
 */
public class ContactPersonBean {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
