/*
 * Plain mutable holder for a loading dialog's state: whether to show it, whether the work
 * succeeded, and a message. show and success start false and msg starts null until set.
 */
package com.garnevex.driver.lifecycle;

/**
 * 加载弹窗状态
 */
public class LoadState {

    private boolean show;
    private boolean success;
    private String msg;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
