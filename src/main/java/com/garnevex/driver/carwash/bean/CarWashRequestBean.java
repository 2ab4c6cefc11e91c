/*
 * Carries a store's full profile and serves both as the payload of a store application and as the
 * data returned for the user's own store, holding the owner's identity fields, up to three photos
 * and service selections.
 */
package com.garnevex.driver.carwash.bean;

import java.util.List;

/**
 * 洗车店铺信息, 也是入驻申请的请求参数
 */
public class CarWashRequestBean {
    private String name;
    /**
     * A single number here, while the detail response carries a list of numbers.
     */
    private String phone;
    private String address;
    private String lon;
    private String lat;
    /**
     * Service selections as integers, not the name strings that the list and detail responses use.
     */
    private List<Integer> wash_scope;
    /**
     * The owner's real name and card number sit next to the store fields, so one object covers
     * both store and identity data.
     */
    private String realname;
    private String card;
    /**
     * Front and back card images, each held as a string.
     */
    private String card_front;
    private String card_verso;
    /**
     * Three fixed photo slots; a slot that is never set stays null.
     */
    private String wash_img1;
    private String wash_img2;
    private String wash_img3;
    /**
     * Held as strings, so any comparison must be done as text or after parsing.
     */
    private String view_count;
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public List<Integer> getWash_scope() {
        return wash_scope;
    }

    public void setWash_scope(List<Integer> wash_scope) {
        this.wash_scope = wash_scope;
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

    public String getWash_img1() {
        return wash_img1;
    }

    public void setWash_img1(String wash_img1) {
        this.wash_img1 = wash_img1;
    }

    public String getWash_img2() {
        return wash_img2;
    }

    public void setWash_img2(String wash_img2) {
        this.wash_img2 = wash_img2;
    }

    public String getWash_img3() {
        return wash_img3;
    }

    public void setWash_img3(String wash_img3) {
        this.wash_img3 = wash_img3;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
