/*
 * Wraps a filter parameter map so it can be posted on the bus; the list fragment reads it and
 * copies the map.
 */
package com.garnevex.driver.carwash.bean;

import java.util.HashMap;

/**
 * 洗车列表筛选条件
 */
public class CarWashFiftBean {
    private HashMap<String, Object> mSelectparam;

    public HashMap<String, Object> getmSelectparam() {
        return mSelectparam;
    }

    public void setmSelectparam(HashMap<String, Object> mSelectparam) {
        this.mSelectparam = mSelectparam;
    }
}
