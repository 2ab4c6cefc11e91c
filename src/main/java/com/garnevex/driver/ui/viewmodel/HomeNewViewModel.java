/*
 * Supplies the home goods list, the banner images and the city for a coordinate through four
 * LiveData streams. getSupplyList sends its parameters as JSON and puts page 1 in the refresh
 * stream and later pages in the load-more stream. Banner results are posted after a code check,
 * while the city response is posted whole. Errors go to the inherited error LiveData, except in
 * the city lookup, which uses errorInfo.
 */
package com.garnevex.driver.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.garnevex.driver.bean.CityBean;
import com.garnevex.driver.bean.NewBannerBean;
import com.garnevex.driver.bean.SupplyListBean;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.http.net.ApiService;
import com.garnevex.driver.lifecycle.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页 最新/附近 货源列表、轮播图、定位城市
 */
public class HomeNewViewModel extends BaseViewModel {

    private MutableLiveData<List<SupplyListBean.DataDTO>> mSupplyRefreshListData = new MutableLiveData<>();
    private MutableLiveData<List<SupplyListBean.DataDTO>> mSupplyLoadMoreListData = new MutableLiveData<>();
    private MutableLiveData<List<NewBannerBean.DataBean>> mBannerListData = new MutableLiveData<>();
    private MutableLiveData<CityBean> mCityData = new MutableLiveData<>();

    public MutableLiveData<List<SupplyListBean.DataDTO>> getSupplyRefreshListData() {
        return mSupplyRefreshListData;
    }

    public MutableLiveData<List<SupplyListBean.DataDTO>> getSupplyLoadMoreListData() {
        return mSupplyLoadMoreListData;
    }

    public MutableLiveData<List<NewBannerBean.DataBean>> getBannerListData() {
        return mBannerListData;
    }

    public MutableLiveData<CityBean> getCityData() {
        return mCityData;
    }

    /**
     * 货源列表. parms 里有 List (地址、小类、定位), 所以用 JSON 提交; 第 1 页替换列表, 之后追加
     */
    public void getSupplyList(Context context, HashMap<String, Object> parms, int page) {
        // Gson serializes the whole map, so nested lists arrive as JSON arrays.
        OkGoUtils.httpPostUpString(context, ApiService.supply_supply_list, true, new Gson().toJson(parms), new GsonResponseHandler<SupplyListBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                error.setValue(error_msg);
                // After page 1, an empty list follows the error so the observer can end its
                // loading state; a page 1 failure only raises the error.
                if (page > 1) {
                    // 空页, 让页面结束加载更多
                    mSupplyLoadMoreListData.setValue(new ArrayList<>());
                }
            }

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
                    if (page > 1) {
                        // A nonzero code gets the same empty list; for example, a server error on
                        // page 3 posts the error and then [].
                        mSupplyLoadMoreListData.setValue(new ArrayList<>());
                    }
                }
            }
        });
    }

    /**
     * 轮播图
     */
    public void getBannerData(Context context) {
        HashMap<String, Object> parameters = new HashMap<>();
        // Empty parameter map; only a code-0 response updates the banners.
        OkGoUtils.httpGetRequest(context, ApiService.setting_carousel, true, parameters, new GsonResponseHandler<NewBannerBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                error.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, NewBannerBean response) {
                if (response.getCode() == 0) {
                    mBannerListData.setValue(response.getData());
                } else {
                    error.setValue(response.getMsg());
                }
            }
        });
    }

    /**
     * 经纬度("经度,纬度")查所在城市; 结果由页面按 code 处理
     */
    public void getCityByLatAndLong(Context context, String location) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("location", location);
        OkGoUtils.httpGetRequest(context, ApiService.supply_user_city, true, parameters, new GsonResponseHandler<CityBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Transport failures go to errorInfo, not error, so observers of the error stream
                // do not see them.
                errorInfo.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CityBean response) {
                // The full response is posted without checking code; the observing page decides by
                // it.
                mCityData.setValue(response);
            }
        });
    }
}
