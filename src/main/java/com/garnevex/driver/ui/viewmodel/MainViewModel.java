/*
 * Loads two things the main frame needs, both by GET through OkGoUtils with an empty parameter
 * map: the region tree and the current driver's profile. The region tree is handed to the IApp
 * singleton, and the profile is written field by field into SpUtil. Neither result is exposed as
 * LiveData here, so other screens pick them up from those shared stores. A failure or a non-zero
 * code only sets the inherited error LiveData.
 */
package com.garnevex.driver.ui.viewmodel;

import android.content.Context;

import com.garnevex.driver.IApp;
import com.garnevex.driver.bean.DriverUserBean;
import com.garnevex.driver.bean.RegionBean;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.http.net.ApiService;
import com.garnevex.driver.lifecycle.BaseViewModel;

import java.util.HashMap;

/**
 * 首页框架: 地区数据(地址选择用)、当前用户信息
 */
public class MainViewModel extends BaseViewModel {

    /**
     * 省市区地区树, 存到 IApp 供 AddressSelectView 使用
     */
    public void getSupplyMiniRegionJsonData(Context context) {
        // The empty HashMap means the request carries no parameters.
        OkGoUtils.httpGetRequest(context, ApiService.smart_recognition_all_region, true, new HashMap<>(), new GsonResponseHandler<RegionBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                error.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, RegionBean bean) {
                if (bean.getCode() == 0) {
                    // Hands the whole data list to the application singleton, so readers there see
                    // whichever load succeeded most recently.
                    IApp.getInstance().setmRegionBeanList(bean.getData());
                } else {
                    error.setValue(bean.getMsg());
                }
            }
        });
    }

    /**
     * 当前用户信息, 成功时缓存到 SpUtil
     */
    public void getUserInfo(Context context) {
        OkGoUtils.httpGetRequest(context, ApiService.DRIVER_INFO, true, new HashMap<>(), new GsonResponseHandler<DriverUserBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                error.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, DriverUserBean bean) {
                if (bean.getCode() == 0) {
                    // MineViewModel.getUserInfo writes the same SpUtil keys with the same values.
                    // A renamed key or a new field has to be changed in both places, or the two
                    // screens will leave different caches.
                    DriverUserBean.DataDTO data = bean.getData();
                    SpUtil.getInstance().putString("phone_origin", data.getReal_phone());
                    SpUtil.getInstance().putInt("user_id", data.getId());
                    // authentication and audit are stored with putInt, so readers must fetch them
                    // as ints under these same keys.
                    SpUtil.getInstance().putInt("authentication", data.getAuthentication());
                    SpUtil.getInstance().putString("real_name", data.getRealname()); //真实姓名
                    SpUtil.getInstance().putString("id_card", data.getCard()); //身份证
                    SpUtil.getInstance().putString("avatar", data.getAvatar());
                    SpUtil.getInstance().putInt("audit", data.getAudit());
                } else {
                    error.setValue(bean.getMsg());
                }
            }
        });
    }
}
