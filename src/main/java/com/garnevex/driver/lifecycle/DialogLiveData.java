/*
 * LiveData for the loading state. It reuses one LoadState, changes its fields and emits it again,
 * so observers always get the same object.
 */
package com.garnevex.driver.lifecycle;

import androidx.lifecycle.MutableLiveData;

/**
 * 网络请求加载 LiveData
 */
public class DialogLiveData extends MutableLiveData<LoadState> {
    private final LoadState bean = new LoadState();

    public void setValue(boolean show) {
        bean.setShow(show);
        bean.setMsg("");
        setValue(bean);
    }

    public void setValue(boolean show, String msg) {
        bean.setShow(show);
        bean.setMsg(msg);
        setValue(bean);
    }

    /**
     * Emits twice. The first emission has show=false and a fixed message but still carries the
     * previous success value; the second has success=true and the caller's message.
     */
    public void loadSuccess(String msg){
        setValue(false,"加载成功");
        bean.setSuccess(true);
        bean.setMsg(msg);
        setValue(bean);
    }

    public void loadError(String msg){
        bean.setSuccess(false);
        bean.setMsg(msg);
        setValue(false, msg);
    }
}
