/*
 * Callbacks the car-wash list screen implements to receive its position, banners, service-scope
 * and distance filter options, and region data; unlike the store detail view, its location
 * callback takes latitude before longitude.
 */
package com.garnevex.driver.carwash.mvp.view;

import com.garnevex.driver.bean.NewBannerBean;
import com.garnevex.driver.carwash.bean.FilterNewDataBean;
import com.garnevex.driver.carwash.bean.RegionDataBean;

import java.util.List;

/**
 * 洗车列表页
 */
public interface CarWashView {

    /**
     * 纬度在前, 经度在后
     */
    void loctionData(double lat, double lon);

    void setBanerData(List<NewBannerBean.DataBean> dataList);

    /**
     * Scope and distance filters arrive as separate lists of the same bean type.
     */
    void setWashScope(List<FilterNewDataBean.DataBean> dataList);

    void setWashDistance(List<FilterNewDataBean.DataBean> dataList);

    void setAdress(RegionDataBean.DataDTO dataList);
}
