/*
 * Callbacks a car-wash store detail screen implements to receive the store's position (longitude
 * first), its detail data and error text.
 */
package com.garnevex.driver.carwash.mvp.view;

import com.garnevex.driver.carwash.bean.CarWashDetailBean;

/**
 * 洗车门店详情
 */
public interface CarWashDetailsView {

    /**
     * 经度在前, 纬度在后
     */
    void loctionData(double lon, double lat);

    void setDetails(CarWashDetailBean.DataDTO data);

    void showError(String msg);
}
