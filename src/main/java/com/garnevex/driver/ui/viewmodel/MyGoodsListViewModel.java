/*
 * Handles the driver's own posted supplies: a paged list, taking one offline and republishing one
 * as a copy. getSupplyList posts the caller's parameters as JSON and routes the result by page
 * number into a refresh or a load-more LiveData, so the screen can replace or append. Going
 * offline and copying each post {"supply_id": id} and, on code 0, publish the server's message as
 * the success signal. The getters expose read-only LiveData, so only this class sets values.
 */
package com.garnevex.driver.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garnevex.driver.bean.CommmenBean;
import com.garnevex.driver.bean.SupplyListBean;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.http.net.ApiService;
import com.garnevex.driver.lifecycle.BaseViewModel;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * 我发布的货源: 列表、下架、重新发布
 */
public class MyGoodsListViewModel extends BaseViewModel {
    /**
     * Receives page 1 only, so observers replace their list with it.
     */
    private final MutableLiveData<List<SupplyListBean.DataDTO>> mSupplyRefreshListData = new MutableLiveData<>();
    /**
     * Receives every page after the first, so observers append it to what they already show.
     */
    private final MutableLiveData<List<SupplyListBean.DataDTO>> mSupplyLoadMoreListData = new MutableLiveData<>();
    /**
     * Carries the server message after a successful offline request. LiveData dispatches every
     * setValue, so a repeated identical message still notifies observers.
     */
    private final MutableLiveData<String> mSupplyOffline = new MutableLiveData<>();
    private final MutableLiveData<String> mSupplyCopy = new MutableLiveData<>();

    public LiveData<List<SupplyListBean.DataDTO>> getSupplyRefreshListData() {
        return mSupplyRefreshListData;
    }

    public LiveData<List<SupplyListBean.DataDTO>> getSupplyLoadMoreListData() {
        return mSupplyLoadMoreListData;
    }

    public LiveData<String> getSupplyOffline() {
        return mSupplyOffline;
    }

    public LiveData<String> getSupplyCopy() {
        return mSupplyCopy;
    }

    /**
     * 第 1 页给刷新, 之后的页给加载更多
     */
    public void getSupplyList(Context context, HashMap<String, Object> params, int page) {
        // The page argument only decides which LiveData gets the result and is not added to the
        // body. The caller must put the same page into params. For example, page 1 goes to the
        // refresh list and page 3 to the load-more list.
        OkGoUtils.httpPostUpString(context, ApiService.supply_supply_list, true, new Gson().toJson(params), new GsonResponseHandler<SupplyListBean>() {
            @Override
            public void onSuccess(int statusCode, SupplyListBean response) {
                if (response.getCode() == 0) {
                    if (page == 1) {
                        mSupplyRefreshListData.setValue(response.getData());
                    } else {
                        mSupplyLoadMoreListData.setValue(response.getData());
                    }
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
     * 下架
     */
    public void supplyOffline(Context context, String supplyId) {
        // The id is sent as a string under "supply_id".
        HashMap<String, Object> param = new HashMap<>();
        param.put("supply_id", supplyId);
        OkGoUtils.httpPostUpString(context, ApiService.supply_supply_offline, true, new Gson().toJson(param), new GsonResponseHandler<CommmenBean>() {
            @Override
            public void onSuccess(int statusCode, CommmenBean response) {
                if (response.getCode() == 0) {
                    // What gets published is the message, not any data. The arrival of a value is
                    // itself the sign that the request succeeded.
                    mSupplyOffline.setValue(response.getMsg());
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
     * 重新发布(复制一条新的货源)
     */
    public void supplyCopy(Context context, String supplyId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("supply_id", supplyId);
        OkGoUtils.httpPostUpString(context, ApiService.supply_supply_copy, true, new Gson().toJson(param), new GsonResponseHandler<CommmenBean>() {
            @Override
            public void onSuccess(int statusCode, CommmenBean response) {
                if (response.getCode() == 0) {
                    // Same contract as going offline: the message is published on code 0, and
                    // otherwise the message goes to error.
                    mSupplyCopy.setValue(response.getMsg());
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
}
