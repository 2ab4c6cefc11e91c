/*
 * Shows the merchant's own store record from car_wash/wash_store: name, phone, address, contact
 * person and three photos. It loads in initData, on retry and in onRestart, so returning from the
 * merchant form opened by the edit button shows the updated record.
 */
package com.garnevex.driver.carwash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnevex.driver.base.BaseNoModelActivity;
import com.garnevex.driver.carwash.bean.CarWashRequestBean;
import com.garnevex.driver.carwash.bean.CarWashStoreInfo;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.glide.GlideUtils;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.ActivityWashStoreDetailsBinding;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.ui.listener.CustomClickListener;

import java.util.HashMap;

/**
 * 商家自己的门店详情, 可修改门店资料
 */
public class WashStoreDetailsActivity extends BaseNoModelActivity<ActivityWashStoreDetailsBinding> {

    @Override
    protected void onCreate(View savedInstanceState, Bundle bundle) {
        // Sizes the status bar spacer from the saved height, or 75 when nothing is stored.
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolbarInclude.toolbarExitBtn.setVisibility(View.VISIBLE);
        binding.toolbarInclude.toolbarTitle.setText("门店详情");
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
                // Unlike the status page, this page stays open, so onRestart can reload it when
                // the user comes back.
                startActivity(new Intent(WashStoreDetailsActivity.this, CarWashMerchantsActivity.class));
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 修改资料回来后刷新
        getWashStoreInfo();
    }

    @Override
    protected void onRetryBtnClick() {
        getWashStoreInfo();
    }

    public void getWashStoreInfo() {
        // Uses the same request as the status page but shows more of the record's fields.
        OkGoUtils.httpGetRequest(this, "car_wash/wash_store", true, new HashMap<String, Object>(), new GsonResponseHandler<CarWashStoreInfo>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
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
                    // Each text gets a fixed Chinese label prefix. The three photos load with the
                    // same 7.0F setting as the other pages.
                    binding.tvPhone.setText("联系电话：" + data.getPhone());
                    binding.tvAddress.setText("门店地址：" + data.getAddress());
                    binding.tvRealname.setText("负责人：" + data.getRealname());
                    GlideUtils.loadCommonImage(WashStoreDetailsActivity.this, data.getWash_img1(), binding.ivImg1, 7.0F);
                    GlideUtils.loadCommonImage(WashStoreDetailsActivity.this, data.getWash_img2(), binding.ivImg2, 7.0F);
                    GlideUtils.loadCommonImage(WashStoreDetailsActivity.this, data.getWash_img3(), binding.ivImg3, 7.0F);
                } else {
                    showFailure(response.getMsg());
                    Utils.showToast(response.getMsg());
                }
            }
        });
    }
}
