/*
 * Makes the car-wash store lookup that several screens share. It GETs car_wash/wash_store with an
 * empty parameter map and turns the result into a flag plus a status string on a one-method
 * listener.
 */
package com.garnevex.driver.common;

import android.app.Activity;

import com.garnevex.driver.carwash.bean.CarWashStoreInfo;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;

import java.util.HashMap;

/**
 * 多个入口共用的请求
 */
public class HttpUtils {

    /**
     * 当前司机的洗车门店状态: 有门店时为门店的 status, 没有门店(code 不为 0)时为 "-1";
     * 请求失败时 ok 为 false
     */
    public static void getWashStoreInfo(Activity activity, OnWashStoreStatusListener listener) {
        OkGoUtils.httpGetRequest(activity, "car_wash/wash_store", true, new HashMap<String, Object>(), new GsonResponseHandler<CarWashStoreInfo>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure the error message is toasted before the listener hears false with an
                // empty string, so callers must check the flag before the string.
                Utils.showToast(error_msg);
                listener.WashStoreStatus(false, "");
            }

            @Override
            public void onSuccess(int statusCode, CarWashStoreInfo response) {
                if (response.getCode() == 0) {
                    // Assumes data is present whenever code is 0.
                    listener.WashStoreStatus(true, response.getData().getStatus());
                } else {
                    // A non-zero code still counts as a successful request; only the status string
                    // marks that there is no store.
                    listener.WashStoreStatus(true, "-1");
                }
            }
        });
    }

    public interface OnWashStoreStatusListener {
        /**
         * status is the request-success flag, not the store status; string carries the store
         * status.
         */
        void WashStoreStatus(boolean status, String string);
    }
}
