/*
 * Holds one route entry as plain values with no logic. Instances are collected in
 * SubscriptionListBean.DataDTO.list.
 */
package com.garnevex.driver.bean;

/**
 * 订阅路线
 */
public class SubscriptionBean {
    private int id;
    /**
     * send and receive are stored as ints, while start and end are Strings. No code here derives
     * one from another, so each must be set on its own.
     */
    private int send;
    private int receive;
    private String start;
    private String end;
    /**
     * status and count, like the other int fields, read 0 until they are set.
     */
    private int status;
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSend() {
        return send;
    }

    public void setSend(int send) {
        this.send = send;
    }

    public int getReceive() {
        return receive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
