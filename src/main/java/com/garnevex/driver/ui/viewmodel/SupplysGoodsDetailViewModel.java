/*
 * Backs the supply detail screen with four independent requests, and each one reports into its own
 * LiveData. Every request follows the same pattern: code 0 publishes the payload or message, and
 * anything else publishes the server message as an error. Banner problems go to errorInfo, while
 * detail, offline and copy problems go to error. Offline and copy share postSupplyId, which
 * differs between them only in the endpoint path and in the LiveData that receives the success
 * message.
 */
package com.garnevex.driver.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.garnevex.driver.bean.CommmenBean;
import com.garnevex.driver.bean.NewBannerBean;
import com.garnevex.driver.bean.SupplyDetailBean;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.http.net.ApiService;
import com.garnevex.driver.lifecycle.BaseViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * 货源详情: 详情、广告位、下架、重新发布
 */
public class SupplysGoodsDetailViewModel extends BaseViewModel {
    private final MutableLiveData<List<NewBannerBean.DataBean>> bannerListData = new MutableLiveData<>();
    private final MutableLiveData<SupplyDetailBean.DataDTO> mSupplyDetailInfo = new MutableLiveData<>();
    /**
     * These two carry the server's success message rather than data, so any value emitted here
     * means the action succeeded.
     */
    private final MutableLiveData<String> supplyOffline = new MutableLiveData<>();
    private final MutableLiveData<String> supply_copy = new MutableLiveData<>();

    /**
     * 轮播图(详情页只展示第一张); 失败只记在 errorInfo, 因为详情页收到 error 会关闭
     */
    public void getBannerData(Context context) {
        OkGoUtils.httpGetRequest(context, ApiService.setting_carousel, true, new HashMap<>(), new GsonResponseHandler<NewBannerBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                errorInfo.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, NewBannerBean response) {
                if (response.getCode() == 0) {
                    bannerListData.setValue(response.getData());
                } else {
                    errorInfo.setValue(response.getMsg());
                }
            }
        });
    }

    /**
     * 货源详情, 参数 supply_id 和 location("经度,纬度")
     */
    public void getSupplysGoodsDetail(Context context, HashMap<String, Object> params) {
        OkGoUtils.httpGetRequest(context, ApiService.supply_supply_detail, true, params, new GsonResponseHandler<SupplyDetailBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                error.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SupplyDetailBean response) {
                if (response.getCode() == 0) {
                    mSupplyDetailInfo.setValue(response.getData());
                } else {
                    error.setValue(response.getMsg());
                }
            }
        });
    }

    /**
     * 下架货源
     */
    public void supplyOffline(Context context, String id) {
        // Success arrives on getSupplyOffline as the server's message text.
        postSupplyId(context, ApiService.supply_supply_offline, id, supplyOffline);
    }

    /**
     * 重新发布货源
     */
    public void supplyCopy(Context context, String id) {
        postSupplyId(context, ApiService.supply_supply_copy, id, supply_copy);
    }

    /**
     * Posts a JSON body holding only supply_id to path. On code 0 it sets result to the server
     * message, and a transport failure or non-zero code goes to error, so both actions share one
     * error channel.
     */
    private void postSupplyId(Context context, String path, String id, MutableLiveData<String> result) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("supply_id", id);
        // Gson serializes the single-entry map, so an id of "12" becomes the body
        // {"supply_id":"12"}.
        OkGoUtils.httpPostUpString(context, path, true, new Gson().toJson(map), new GsonResponseHandler<CommmenBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                error.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CommmenBean response) {
                if (response.getCode() == 0) {
                    result.setValue(response.getMsg());
                } else {
                    error.setValue(response.getMsg());
                }
            }
        });
    }

    public MutableLiveData<List<NewBannerBean.DataBean>> getBannerListData() {
        return bannerListData;
    }

    public MutableLiveData<SupplyDetailBean.DataDTO> getmSupplyDetailInfo() {
        return mSupplyDetailInfo;
    }

    public MutableLiveData<String> getSupplyOffline() {
        return supplyOffline;
    }

    public MutableLiveData<String> getSupply_copy() {
        return supply_copy;
    }
}
