/*
 * Runs a two-step batch publish. preaseBatch sends the pasted text to be parsed and publishes the
 * whole parsed response. supplyAdd is then called once for each parsed item and, on success,
 * echoes back the caller's position so the screen can tell which row was published. Both steps
 * raise the inherited loading dialog with their own label and clear it in either callback. Errors
 * go to the inherited error LiveData.
 */
package com.garnevex.driver.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garnevex.driver.bean.CommmenBean;
import com.garnevex.driver.bean.PublishGoodsBean;
import com.garnevex.driver.bean.SupplyBatchBean;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.http.net.ApiService;
import com.garnevex.driver.lifecycle.BaseViewModel;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 一键识别发布: 识别粘贴的货源文字, 逐条发布
 */
public class PublishBatchViewModel extends BaseViewModel {
    /**
     * Holds the entire response object rather than only its data, so observers also have access to
     * the code and the message.
     */
    private final MutableLiveData<SupplyBatchBean> mSupplyPrease = new MutableLiveData<>();
    /**
     * Carries the list index passed to the most recent successful supplyAdd.
     */
    private final MutableLiveData<Integer> mPublishSupply = new MutableLiveData<>();

    public LiveData<SupplyBatchBean> getSupplyPrease() {
        return mSupplyPrease;
    }

    public LiveData<Integer> getPublishSupply() {
        return mPublishSupply;
    }

    /**
     * 解析货源文字
     */
    public void preaseBatch(Context context, String content) {
        // The body is {"content": text}.
        HashMap<String, Object> param = new HashMap<>();
        param.put("content", content);
        showDialog.setValue(true, "识别中...");
        OkGoUtils.httpPostUpString(context, ApiService.supply_supply_prease, true, new Gson().toJson(param), new GsonResponseHandler<SupplyBatchBean>() {
            @Override
            public void onSuccess(int statusCode, SupplyBatchBean response) {
                showDialog.setValue(false);
                if (response.getCode() == 0) {
                    // Published only on code 0, so any value observed here comes from a parse the
                    // server accepted.
                    mSupplyPrease.setValue(response);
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

    /**
     * 发布一条识别出的货源, 成功后返回它在列表中的位置
     */
    public void supplyAdd(Context context, PublishGoodsBean bean, int position) {
        // position is never sent to the server. It is kept by the callback and emitted after
        // success, for example 2 for the third row.
        showDialog.setValue(true, "发布中...");
        OkGoUtils.httpPostUpString(context, ApiService.supply_supply_add, true, new Gson().toJson(bean), new GsonResponseHandler<CommmenBean>() {
            @Override
            public void onSuccess(int statusCode, CommmenBean response) {
                showDialog.setValue(false);
                if (response.getCode() == 0) {
                    // The toast shows before the position is emitted, so the success message
                    // appears whatever the observer then does with the row.
                    Utils.showToast(response.getMsg());
                    mPublishSupply.setValue(position);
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
