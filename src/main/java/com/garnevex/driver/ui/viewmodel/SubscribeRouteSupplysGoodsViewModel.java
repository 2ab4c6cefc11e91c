/*
 * Manages the driver's subscribed routes: it loads the list, deletes a route, checks whether
 * another route may be added, and switches voice alerts on or off. The loaded list is kept in
 * dataDTO, and subscriptionStatus searches it, so the list has to be loaded before a switch can
 * work. After a successful switch the list is loaded again, so dataDTO shows the server state.
 * Unlike the other calls, the check publishes on every response rather than sending non-zero codes
 * to error.
 */
package com.garnevex.driver.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.garnevex.driver.bean.CommmenBean;
import com.garnevex.driver.bean.SubscriptionBean;
import com.garnevex.driver.bean.SubscriptionListBean;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.http.net.ApiService;
import com.garnevex.driver.lifecycle.BaseViewModel;

import java.util.HashMap;

/**
 * 订阅路线管理: 列表、删除、检查可否再添加、语音开关
 */
public class SubscribeRouteSupplysGoodsViewModel extends BaseViewModel {
    /**
     * Filled only by getSubscribeRouteSupplysGoods. It is null until that call succeeds, and
     * subscriptionStatus reads it directly.
     */
    private final MutableLiveData<SubscriptionListBean.DataDTO> dataDTO = new MutableLiveData<>();
    private final MutableLiveData<String> subscriptionDelete = new MutableLiveData<>();
    private final MutableLiveData<String> subscriptionCheck = new MutableLiveData<>();

    /**
     * 订阅路线列表
     */
    public void getSubscribeRouteSupplysGoods(Context context) {
        // Each code-0 response replaces the whole cached list object.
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

    /**
     * 删除订阅路线
     */
    public void subscriptionDelete(Context context, int id, int position) {
        // The body is {"id": id}. The position argument is not used in the request or in the
        // result.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        OkGoUtils.httpPostUpString(context, ApiService.driver_subscription_delete, true, new Gson().toJson(map), new GsonResponseHandler<CommmenBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                error.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CommmenBean response) {
                if (response.getCode() == 0) {
                    // Only the message is emitted on success. Removing the row or reloading the
                    // list is left to the observer.
                    subscriptionDelete.setValue(response.getMsg());
                } else {
                    error.setValue(response.getMsg());
                }
            }
        });
    }

    /**
     * 检查是否还能添加订阅路线: 可以时发出 "0", 否则发出提示语
     */
    public void checkSubscribeRoute(Context context) {
        // Every response, whatever its code, goes to subscriptionCheck. Only a transport failure
        // reaches error.
        OkGoUtils.httpGetRequest(context, ApiService.driver_check_subscription, true, new HashMap<>(), new GsonResponseHandler<CommmenBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                error.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CommmenBean response) {
                // Code 0 becomes the literal "0", and any other code becomes the server's message.
                // Observers compare the value with "0" to decide whether a new route may be added.
                subscriptionCheck.setValue(response.getCode() == 0 ? "0" : response.getMsg());
            }
        });
    }

    /**
     * 开关订阅路线的语音播报(1 开 2 关): 以原线路提交编辑, 成功后重新加载列表
     */
    public void subscriptionStatus(Context context, int id, int status) {
        // Searches the cached list by id. If no entry matches, the loop ends without sending
        // anything or setting error.
        for (SubscriptionBean bean : dataDTO.getValue().getList()) {
            if (bean.getId() != id) continue;
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", id);
            // send and receive are copied from the cached entry, so the edit leaves the route
            // unchanged and alters only status.
            map.put("send", bean.getSend());
            map.put("receive", bean.getReceive());
            map.put("status", status);
            OkGoUtils.httpPostUpString(context, ApiService.driver_add_subscription, true, new Gson().toJson(map), new GsonResponseHandler<CommmenBean>() {
                @Override
                public void onFailure(int statusCode, String error_msg) {
                    error.setValue(error_msg);
                }

                @Override
                public void onSuccess(int statusCode, CommmenBean response) {
                    if (response.getCode() == 0) {
                        // Reloads the list so the cached entries and the switch on screen reflect
                        // what the server now holds.
                        getSubscribeRouteSupplysGoods(context);
                    } else {
                        error.setValue(response.getMsg());
                    }
                }
            });
            // Stops after the first matching id, so each call sends at most one request.
            return;
        }
    }

    /**
     * Exposes the cached list holder that subscriptionStatus reads from.
     */
    public MutableLiveData<SubscriptionListBean.DataDTO> getDataDTO() {
        return dataDTO;
    }

    public MutableLiveData<String> getSubscriptionDelete() {
        return subscriptionDelete;
    }

    public MutableLiveData<String> getSubscriptionCheck() {
        return subscriptionCheck;
    }
}
