/*
 * Backs the member center with three independent GET requests: the VIP packages, the recent member
 * list and the usable coupons. Each request has its own LiveData list that the screen observes. A
 * list is published only when the response code is 0; otherwise the server message or the
 * transport error goes to the inherited error LiveData. The three calls share no state and may be
 * made in any order.
 */
package com.garnevex.driver.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.garnevex.driver.bean.CouponListBean;
import com.garnevex.driver.bean.IndentDataBean;
import com.garnevex.driver.bean.MemBerPriceBean;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.http.net.ApiService;
import com.garnevex.driver.lifecycle.BaseViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * 会员中心: 会员套餐、最近开通记录、可用优惠券
 */
public class MemberCenterViewModel extends BaseViewModel {

    /**
     * Replaced as a whole on every successful load, so observers receive the full list each time
     * rather than only the changes.
     */
    private MutableLiveData<List<MemBerPriceBean.DataDTO>> mVipPackageData = new MutableLiveData<>();
    private MutableLiveData<List<IndentDataBean.DataDTO>> mVipMemberList = new MutableLiveData<>();
    private MutableLiveData<List<CouponListBean.DataDTO>> mVipCouponList = new MutableLiveData<>();

    /**
     * The getter is named getGetVipPackageData because getVipPackageData(Context) is the loader.
     * Renaming either one needs care so that callers still reach the right method.
     */
    public MutableLiveData<List<MemBerPriceBean.DataDTO>> getGetVipPackageData() {
        return mVipPackageData;
    }

    /**
     * This no-argument getter and the loader getVipMemberList(Context) share a name and differ
     * only by parameter. Callers choose between them by whether they pass a Context.
     */
    public MutableLiveData<List<IndentDataBean.DataDTO>> getVipMemberList() {
        return mVipMemberList;
    }

    public MutableLiveData<List<CouponListBean.DataDTO>> getVipCouponList() {
        return mVipCouponList;
    }

    /**
     * 会员套餐
     */
    public void getVipPackageData(Context context) {
        OkGoUtils.httpGetRequest(context, ApiService.vip_goods, true, new HashMap<>(), new GsonResponseHandler<MemBerPriceBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                error.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, MemBerPriceBean response) {
                if (response.getCode() == 0) {
                    mVipPackageData.setValue(response.getData());
                } else {
                    error.setValue(response.getMsg());
                }
            }
        });
    }

    /**
     * 最近开通会员的用户
     */
    public void getVipMemberList(Context context) {
        // The path here is a string literal rather than an ApiService constant, so changes made to
        // the ApiService endpoints do not reach this call.
        OkGoUtils.httpGetRequest(context, "vip/member_list", true, new HashMap<>(), new GsonResponseHandler<IndentDataBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                error.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, IndentDataBean response) {
                if (response.getCode() == 0) {
                    // getData() is published exactly as received. If it is null or empty,
                    // observers get it unchanged and must handle that themselves.
                    mVipMemberList.setValue(response.getData());
                } else {
                    error.setValue(response.getMsg());
                }
            }
        });
    }

    /**
     * 可用优惠券
     */
    public void getVipCoupon(Context context) {
        // Same pattern as the other two loaders: the coupons are published on code 0, and any
        // other code or a failure sets error.
        OkGoUtils.httpGetRequest(context, ApiService.vip_coupon, true, new HashMap<>(), new GsonResponseHandler<CouponListBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                error.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CouponListBean response) {
                if (response.getCode() == 0) {
                    mVipCouponList.setValue(response.getData());
                } else {
                    error.setValue(response.getMsg());
                }
            }
        });
    }
}
