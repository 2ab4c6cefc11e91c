/*
 * Supports the ordinary publish form. It loads the goods-type dictionary, asks for the distance
 * between the loading and unloading addresses, and posts a new supply. The dictionary and the
 * distance are published to LiveData on code 0. Publishing only shows a toast on success and emits
 * nothing, so observers learn of a publish only through error when it fails. The loading dialog is
 * used only around the publish.
 */
package com.garnevex.driver.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garnevex.driver.bean.CommmenBean;
import com.garnevex.driver.bean.DictionaryTypeBean;
import com.garnevex.driver.bean.PublishGoodsBean;
import com.garnevex.driver.bean.SupplyDistanceBean;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.http.net.ApiService;
import com.garnevex.driver.lifecycle.BaseViewModel;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * 发货(普通发布 / 编辑识别货源): 货物字典、装卸里程、发布
 */
public class PublishOrdinaryGoodsViewModel extends BaseViewModel {
    /**
     * Dictionary entries from the server, replaced whole on each successful load.
     */
    private final MutableLiveData<List<DictionaryTypeBean.DataDTO>> mSmartReconBean = new MutableLiveData<>();
    /**
     * The distance is kept as the server's string and is not parsed into a number here.
     */
    private final MutableLiveData<String> mSupplyDistance = new MutableLiveData<>();

    public LiveData<List<DictionaryTypeBean.DataDTO>> getSmartReconBean() {
        return mSmartReconBean;
    }

    public LiveData<String> getSupplyDistance() {
        return mSupplyDistance;
    }

    /**
     * 货物类型字典(大类 + 需求分组)
     */
    public void getSmartReconGnition(Context context) {
        // An empty map, so the dictionary request carries no parameters.
        HashMap<String, Object> param = new HashMap<>();
        OkGoUtils.httpGetRequest(context, ApiService.smart_recognition_all_type, true, param, new GsonResponseHandler<DictionaryTypeBean>() {
            @Override
            public void onSuccess(int statusCode, DictionaryTypeBean response) {
                if (response.getCode() == 0) {
                    mSmartReconBean.setValue(response.getData());
                } else {
                    error.setValue(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                error.setValue(error_msg);
            }
        });
    }

    /**
     * 装卸里程(公里)
     */
    public void getSupplyDistance(Context context, String from, String to) {
        // Both addresses are sent as parameters of the GET request under from_address and
        // to_address, and the caller supplies them as plain strings.
        HashMap<String, Object> param = new HashMap<>();
        param.put("from_address", from);
        param.put("to_address", to);
        OkGoUtils.httpGetRequest(context, ApiService.supply_supply_distance, true, param, new GsonResponseHandler<SupplyDistanceBean>() {
            @Override
            public void onSuccess(int statusCode, SupplyDistanceBean response) {
                if (response.getCode() == 0) {
                    mSupplyDistance.setValue(response.getData());
                } else {
                    error.setValue(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                error.setValue(error_msg);
            }
        });
    }

    /**
     * 发布货源
     */
    public void supplyAdd(Context context, PublishGoodsBean bean) {
        // The whole bean is serialized as the request body, so its field names decide the JSON
        // keys the server receives.
        showDialog.setValue(true, "发布中...");
        OkGoUtils.httpPostUpString(context, ApiService.supply_supply_add, true, new Gson().toJson(bean), new GsonResponseHandler<CommmenBean>() {
            @Override
            public void onSuccess(int statusCode, CommmenBean response) {
                showDialog.setValue(false);
                if (response.getCode() == 0) {
                    // Success ends with this toast and sets no LiveData, unlike the batch version,
                    // which emits a position.
                    Utils.showToast(response.getMsg());
                } else {
                    error.setValue(response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                showDialog.setValue(false);
                error.setValue(error_msg);
            }
        });
    }
}
