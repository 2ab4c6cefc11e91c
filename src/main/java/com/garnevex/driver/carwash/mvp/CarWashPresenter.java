/*
 * Fetches the data for the store list screen: two filter option lists and the ads, each from its
 * own GET endpoint with no parameters. It also turns a "lon,lat" string into coordinates. A reply
 * with code 0 goes to the attached view if there still is one; failures and other codes only show
 * a toast with the message.
 */
package com.garnevex.driver.carwash.mvp;

import android.content.Context;

import com.garnevex.driver.base.mvp.BasePresenter;
import com.garnevex.driver.bean.NewBannerBean;
import com.garnevex.driver.carwash.bean.FilterNewDataBean;
import com.garnevex.driver.carwash.mvp.view.CarWashView;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;

import java.util.HashMap;

/**
 * 洗车列表页: 距离筛选项、服务项目筛选项、广告, 以及把传入的定位交给页面
 */
public class CarWashPresenter extends BasePresenter<CarWashView> {

    public CarWashPresenter(Context context) {
        super(context);
    }

    /**
     * 距离筛选项
     */
    public void getCarWashDistance() {
        OkGoUtils.httpGetRequest(mContext, "car_wash/distance_filter", true, new HashMap<String, Object>(), new GsonResponseHandler<FilterNewDataBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Utils.showToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, FilterNewDataBean response) {
                if (response.getCode() == 0) {
                    // The view may be gone by the time the reply arrives, and then the result is
                    // dropped without notice.
                    if (getView() != null) {
                        // The data list is passed as returned, even if null.
                        getView().setWashDistance(response.getData());
                    }
                } else {
                    Utils.showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * 服务项目筛选项
     */
    public void getCarWashScope() {
        OkGoUtils.httpGetRequest(mContext, "car_wash/scope_filter", true, new HashMap<String, Object>(), new GsonResponseHandler<FilterNewDataBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Utils.showToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, FilterNewDataBean response) {
                if (response.getCode() == 0) {
                    if (getView() != null) {
                        getView().setWashScope(response.getData());
                    }
                } else {
                    Utils.showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * 洗车广告
     */
    public void getBannerData() {
        OkGoUtils.httpGetRequest(mContext, "car_wash/ad", true, new HashMap<String, Object>(), new GsonResponseHandler<NewBannerBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Utils.showToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, NewBannerBean response) {
                if (response.getCode() == 0) {
                    if (getView() != null) {
                        getView().setBanerData(response.getData());
                    }
                } else {
                    Utils.showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * 入口传来的定位 "经度,纬度", 例如 "116.4,39.9"; 页面按 (纬度, 经度) 接收
     */
    public void getLoaction(String location) {
        // Any failure, whether a null string, a missing comma or a non-number, ends in the catch
        // and a toast, and the view then receives no coordinates.
        try {
            String[] lonLat = location.split(",");
            double lon = Double.parseDouble(lonLat[0]);
            // Anything after a second comma is ignored, e.g. "1,2,3" yields lon 1 and lat 2.
            double lat = Double.parseDouble(lonLat[1]);
            if (getView() != null) {
                getView().loctionData(lat, lon);
            }
        } catch (Exception e) {
            // 没有定位或格式不对时列表无法加载
            Utils.showToast("定位失败，请重试");
        }
    }
}
