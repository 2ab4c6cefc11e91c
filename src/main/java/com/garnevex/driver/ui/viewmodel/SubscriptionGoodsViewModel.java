/*
 * Requests the subscription list endpoint with an empty parameter map and publishes the outcome
 * through LiveData. A server code of 0 puts the response data into dataDTO, while a transport
 * failure or any other code puts the message into the inherited error LiveData.
 */
package com.garnevex.driver.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.garnevex.driver.bean.SubscriptionListBean;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.http.net.ApiService;
import com.garnevex.driver.lifecycle.BaseViewModel;

import java.util.HashMap;

/**
 * 订阅货源首页
 */
public class SubscriptionGoodsViewModel extends BaseViewModel {
    /**
     * Holds the latest successful list payload for observers of getDataDTO; it has no value until
     * the first successful response.
     */
    private final MutableLiveData<SubscriptionListBean.DataDTO> dataDTO = new MutableLiveData<>();

    /**
     * 订阅路线列表
     */
    public void getSubscribeRouteSupplysGoods(Context context) {
        OkGoUtils.httpGetRequest(context, ApiService.driver_subscription_list, true, new HashMap<>(), new GsonResponseHandler<SubscriptionListBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                error.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SubscriptionListBean response) {
                if (response.getCode() == 0) {
                    dataDTO.setValue(response.getData());
                } else {
                    error.setValue(response.getMsg());
                }
            }
        });
    }

    public MutableLiveData<SubscriptionListBean.DataDTO> getDataDTO() {
        return dataDTO;
    }
}
