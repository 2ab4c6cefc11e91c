/*
 * Fetches the goods categories and the goods-broadcast setting, and changes that setting, each
 * through its own LiveData. The reads and the write follow one pattern: transport failures and
 * nonzero codes go to the inherited error LiveData, and code 0 posts the data. setNotice posts the
 * value it sent only after the server accepts it.
 */
package com.garnevex.driver.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.garnevex.driver.bean.AllTypeBean;
import com.garnevex.driver.bean.CommmenBean;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.http.net.ApiService;
import com.garnevex.driver.lifecycle.BaseViewModel;
import com.garnevex.driver.voice.bean.SetingNoticeBean;

import java.util.HashMap;
import java.util.List;

/**
 * 首页: 货物类型、货源播报开关
 */
public class HomeViewModel extends BaseViewModel {

    private MutableLiveData<List<AllTypeBean.DataDTO>> mAllTypeBean = new MutableLiveData<>();
    private MutableLiveData<SetingNoticeBean.DataDTO> mSetingNoticeBean = new MutableLiveData<>();
    /**
     * Holds the last notice value the server accepted, 1 or 0 as it was sent.
     */
    private MutableLiveData<Integer> mSetNotice = new MutableLiveData<>();

    public MutableLiveData<List<AllTypeBean.DataDTO>> getAllTypeBean() {
        return mAllTypeBean;
    }

    public MutableLiveData<SetingNoticeBean.DataDTO> getSetingNoticeBean() {
        return mSetingNoticeBean;
    }

    public MutableLiveData<Integer> getSetNotice() {
        return mSetNotice;
    }

    /**
     * 货物大类及小类
     */
    public void getSmartRecognition(Context context) {
        HashMap<String, Object> parameters = new HashMap<>();
        OkGoUtils.httpGetRequest(context, ApiService.smart_recognition_small_type, true, parameters, new GsonResponseHandler<AllTypeBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                error.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, AllTypeBean response) {
                if (response.getCode() == 0) {
                    // Code 0 posts the list as returned, including null.
                    mAllTypeBean.setValue(response.getData());
                } else {
                    error.setValue(response.getMsg());
                }
            }
        });
    }

    /**
     * 获取货源推送设置
     */
    public void getNotice(Context context) {
        HashMap<String, Object> parameters = new HashMap<>();
        OkGoUtils.httpGetRequest(context, ApiService.supply_get_notice, true, parameters, new GsonResponseHandler<SetingNoticeBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                error.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SetingNoticeBean response) {
                if (response.getCode() == 0) {
                    // Code 0 posts the setting's data object for observers to read.
                    mSetingNoticeBean.setValue(response.getData());
                } else {
                    error.setValue(response.getMsg());
                }
            }
        });
    }

    /**
     * 货源播报开关, 1 开 0 关
     */
    public void setNotice(Context context, int isNotice) {
        HashMap<String, Object> parameters = new HashMap<>();
        // The is_notice key carries the requested state.
        parameters.put("is_notice", isNotice);
        // Sent as a JSON body rather than as query parameters.
        OkGoUtils.httpPostUpString(context, ApiService.supply_set_notice_attr, true, new Gson().toJson(parameters), new GsonResponseHandler<CommmenBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                error.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CommmenBean response) {
                if (response.getCode() == 0) {
                    // Posts the requested value rather than a server echo, so observers see the
                    // new state only after it is saved. On error mSetNotice keeps its previous
                    // value.
                    mSetNotice.setValue(isNotice);
                } else {
                    error.setValue(response.getMsg());
                }
            }
        });
    }
}
