/*
 * Shows the merchant's store name and review status from a GET to car_wash/wash_store. initData
 * and the retry button both call getWashStoreInfo, which switches the page between its content and
 * failure states and passes the status string to showStatus. The edit button opens the merchant
 * form and closes this page.
 */
package com.garnevex.driver.carwash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnevex.driver.base.BaseNoModelActivity;
import com.garnevex.driver.carwash.bean.CarWashRequestBean;
import com.garnevex.driver.carwash.bean.CarWashStoreInfo;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.ActivityCarWashStoreStausBinding;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.ui.listener.CustomClickListener;

import java.util.HashMap;

/**
 * 门店审核状态, 可去修改资料后重新提交
 */
public class CarWashStoreStausActivity extends BaseNoModelActivity<ActivityCarWashStoreStausBinding> {

    @Override
    protected void onCreate(View savedInstanceState, Bundle bundle) {
        // Sizes the status bar spacer from the saved height, or 75 when nothing is stored.
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolbarInclude.toolbarExitBtn.setVisibility(View.VISIBLE);
        binding.toolbarInclude.toolbarTitle.setText("审核状态");
    }

    @Override
    protected void initView() {
        setLoadSir(binding.nsContent);
    }

    @Override
    protected void initData() {
        getWashStoreInfo();
    }

    @Override
    protected void initlister() {
        binding.toolbarInclude.toolbarExitBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        binding.tvEdit.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // 提交后会重新打开本页, 这里先关闭
                startActivity(new Intent(CarWashStoreStausActivity.this, CarWashMerchantsActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onRetryBtnClick() {
        getWashStoreInfo();
    }

    /**
     * 门店信息, 按 status 显示审核状态
     */
    public void getWashStoreInfo() {
        // Sends an empty parameter map. The response is parsed into CarWashStoreInfo, whose data
        // is a CarWashRequestBean.
        OkGoUtils.httpGetRequest(this, "car_wash/wash_store", true, new HashMap<String, Object>(), new GsonResponseHandler<CarWashStoreInfo>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A request failure shows both a toast and the failure page with its retry button.
                Utils.showToast(error_msg);
                showFailure(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CarWashStoreInfo response) {
                // Code 0 means success. Any other code shows the server message on the failure
                // page and as a toast.
                if (response.getCode() == 0) {
                    showContent();
                    CarWashRequestBean data = response.getData();
                    binding.tvName.setText(data.getName());
                    showStatus(data.getStatus());
                } else {
                    showFailure(response.getMsg());
                    Utils.showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * Maps status codes "0" through "5" to a label and a hint. A null status becomes an empty
     * string first because switching on a null String throws. Unknown values clear both texts.
     */
    private void showStatus(String status) {
        switch (status == null ? "" : status) {
            case "0":
                binding.tvStatus.setText("待提交");
                binding.tvStatusTip.setText("门店资料还未提交，请完善后提交审核");
                break;
            case "1":
                binding.tvStatus.setText("审核中");
                binding.tvStatusTip.setText("门店资料已提交，请耐心等待审核");
                break;
            case "2":
                binding.tvStatus.setText("审核通过");
                binding.tvStatusTip.setText("门店已通过审核");
                break;
            case "3":
                binding.tvStatus.setText("审核未通过");
                binding.tvStatusTip.setText("门店资料未通过审核，请修改后重新提交");
                break;
            case "4":
                binding.tvStatus.setText("已下架");
                binding.tvStatusTip.setText("门店已下架，请修改资料后重新提交");
                break;
            case "5":
                binding.tvStatus.setText("营业中");
                binding.tvStatusTip.setText("门店已上线");
                break;
            default:
                binding.tvStatus.setText("");
                binding.tvStatusTip.setText("");
                break;
        }
    }
}
