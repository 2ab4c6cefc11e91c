/*
 * Loads the history of viewed goods page by page into two LiveData streams. Page 1 results go to
 * the refresh stream and later pages to the load-more stream, so the observing page can replace or
 * append. Failures go to the inherited error LiveData.
 */
package com.garnevex.driver.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.garnevex.driver.bean.SupplyListBean;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.http.net.ApiService;
import com.garnevex.driver.lifecycle.BaseViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * 历史浏览货源
 */
public class HistoryGoodsViewModel extends BaseViewModel {
    /**
     * Replaces the whole list; it is fed only for page 1.
     */
    private final MutableLiveData<List<SupplyListBean.DataDTO>> supplyRefreshListData = new MutableLiveData<>();
    /**
     * Observers append from this stream; it is fed for every page other than 1.
     */
    private final MutableLiveData<List<SupplyListBean.DataDTO>> supplyLoadMoreListData = new MutableLiveData<>();

    /**
     * 历史浏览列表
     */
    public void getHistorySupplyList(Context context, HashMap<String, Object> params, int page) {
        OkGoUtils.httpGetRequest(context, ApiService.supply_supply_history, true, params, new GsonResponseHandler<SupplyListBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure neither list stream is fed, so the load-more observer gets nothing
                // for that page.
                error.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SupplyListBean response) {
                if (response.getCode() == 0) {
                    // 第一页替换列表, 之后的页追加
                    if (page == 1) {
                        supplyRefreshListData.setValue(response.getData());
                    } else {
                        supplyLoadMoreListData.setValue(response.getData());
                    }
                } else {
                    error.setValue(response.getMsg());
                }
            }
        });
    }

    public MutableLiveData<List<SupplyListBean.DataDTO>> getSupplyRefreshListData() {
        return supplyRefreshListData;
    }

    public MutableLiveData<List<SupplyListBean.DataDTO>> getSupplyLoadMoreListData() {
        return supplyLoadMoreListData;
    }
}
