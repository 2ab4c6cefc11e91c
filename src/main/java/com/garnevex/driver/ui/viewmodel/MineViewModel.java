/*
 * Feeds the "mine" page through three GET requests: the driver profile, the function menu and the
 * customer service info. The profile and the service info are both cached in SpUtil and also
 * published as LiveData, while the menu is only published. In every request, code 0 counts as
 * success and anything else, including a transport failure, sets the inherited error LiveData.
 */
package com.garnevex.driver.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.garnevex.driver.bean.DriverUserBean;
import com.garnevex.driver.bean.MenuBean;
import com.garnevex.driver.bean.kefuInfoBean;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.http.net.ApiService;
import com.garnevex.driver.lifecycle.BaseViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * 我的: 用户信息、功能菜单、客服信息
 */
public class MineViewModel extends BaseViewModel {

    /**
     * Holds the profile from the latest successful getUserInfo. It stays null until that call
     * succeeds.
     */
    private final MutableLiveData<DriverUserBean.DataDTO> driverUser = new MutableLiveData<>();
    private final MutableLiveData<List<MenuBean.DataDTO>> menuBean = new MutableLiveData<>();
    private final MutableLiveData<kefuInfoBean.DataDTO> mKefuBean = new MutableLiveData<>();

    /**
     * The three getters return the mutable holders themselves, so callers can set values on them
     * as well as observe them.
     */
    public MutableLiveData<DriverUserBean.DataDTO> getDriverUser() {
        return driverUser;
    }

    public MutableLiveData<List<MenuBean.DataDTO>> getMenuBean() {
        return menuBean;
    }

    public MutableLiveData<kefuInfoBean.DataDTO> getmKefuBean() {
        return mKefuBean;
    }

    /**
     * 当前用户信息, 成功时缓存到 SpUtil
     */
    public void getUserInfo(Context context) {
        // Writes the same SpUtil keys as MainViewModel.getUserInfo and additionally publishes the
        // profile, so either call leaves the cache in the same state.
        OkGoUtils.httpGetRequest(context, ApiService.DRIVER_INFO, true, new HashMap<>(), new GsonResponseHandler<DriverUserBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                error.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, DriverUserBean bean) {
                if (bean.getCode() == 0) {
                    DriverUserBean.DataDTO data = bean.getData();
                    SpUtil.getInstance().putString("phone_origin", data.getReal_phone());
                    SpUtil.getInstance().putInt("user_id", data.getId());
                    SpUtil.getInstance().putInt("authentication", data.getAuthentication());
                    SpUtil.getInstance().putString("real_name", data.getRealname()); //真实姓名
                    SpUtil.getInstance().putString("id_card", data.getCard()); //身份证
                    SpUtil.getInstance().putString("avatar", data.getAvatar());
                    SpUtil.getInstance().putInt("audit", data.getAudit());
                    // Published only after every SpUtil write has finished, so an observer that
                    // reads SpUtil inside its callback sees the new values.
                    driverUser.setValue(data);
                } else {
                    error.setValue(bean.getMsg());
                }
            }
        });
    }

    /**
     * 我的页面功能菜单
     */
    public void getMenuInfo(Context context) {
        // The menu list goes straight to LiveData on code 0 and nothing is cached.
        OkGoUtils.httpGetRequest(context, ApiService.SETTING_MENU, true, new HashMap<>(), new GsonResponseHandler<MenuBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                error.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, MenuBean bean) {
                if (bean.getCode() == 0) {
                    menuBean.setValue(bean.getData());
                } else {
                    error.setValue(bean.getMsg());
                }
            }
        });
    }

    /**
     * 客服信息, 电话和说明另存到 SpUtil 供客服弹窗显示
     */
    public void getkefuInfo(Context context) {
        // The two service fields are cached before the object is published, so both the dialog
        // reading SpUtil and the observers of mKefuBean see the same data.
        OkGoUtils.httpGetRequest(context, ApiService.setting_kefu_info, true, new HashMap<>(), new GsonResponseHandler<kefuInfoBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                error.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, kefuInfoBean bean) {
                if (bean.getCode() == 0) {
                    // Other code reads the "telphone" and "desc" keys, as the spelling shows. They
                    // must stay exactly as written, or those readers will find nothing.
                    SpUtil.getInstance().putString("telphone", bean.getData().getPhone());
                    SpUtil.getInstance().putString("desc", bean.getData().getDesc());
                    mKefuBean.setValue(bean.getData());
                } else {
                    error.setValue(bean.getMsg());
                }
            }
        });
    }
}
