/*
 * Plain mutable holder for one pushed cargo message: every field has a matching getter and setter
 * with no checks, so any field the source leaves out stays null. The amount is kept as text in
 * money, with its kind as a separate int code in money_type. setLabel stores the given list
 * reference itself, and getLabel returns that same reference.
 */
package com.garnevex.driver.mqqt.bean;

import java.util.List;

/**
 * MQTT 推送的货源消息
 */
public class MqqtBean {
    private String id;
    private String from;
    private String to;
    private String money;
    /**
     * Stays 0 when never set, because it is a primitive int and not an object.
     */
    private int money_type;
    private String description;
    private List<String> label;
    private String voice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }
}
