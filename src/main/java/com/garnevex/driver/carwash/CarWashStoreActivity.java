/*
 * Shows the merchant's store summary and gates entry to the store details screen on location
 * access. Store info is fetched from car_wash/wash_store on every onResume, so returning from
 * details or settings refreshes the image, name and view count. Tapping the item first checks the
 * system location switch, then both the coarse and fine location permissions. It asks for those
 * permissions through XXPermissions only after the user confirms an explanatory dialog.
 */
package com.garnevex.driver.carwash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseNoModelActivity;
import com.garnevex.driver.carwash.bean.CarWashRequestBean;
import com.garnevex.driver.carwash.bean.CarWashStoreInfo;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.glide.GlideUtils;
import com.garnevex.driver.common.permission.PermissionInterceptor;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.ActivityCarWashStoreBinding;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.view.dialog.DialogUtils;

import java.util.HashMap;
import java.util.List;

public class CarWashStoreActivity extends BaseNoModelActivity<ActivityCarWashStoreBinding> {

    @Override
    protected void onCreate(View view, Bundle savedInstanceState) {
        // Binds the load-state views to the scroll content so the request callbacks can switch
        // between content and failure.
        setLoadSir(binding.nsContent);
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolbarInclude.toolbarExitBtn.setVisibility(View.VISIBLE);
        binding.toolbarInclude.toolbarTitle.setText("商家首页");
        binding.toolbarInclude.toolbarExitBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume sends a new request, including the first one after onCreate.
        getWashStoreInfo();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initlister() {
        binding.toolbarInclude.toolbarExitBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        binding.llItem.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //首先判断定位权限是否开启  判断定位开关是否开启
                if (!Utils.isLocationEnabled(CarWashStoreActivity.this)) {
                    //没开启 提示开启 不在跳转
                    DialogUtils.showCommPermissionDialog(CarWashStoreActivity.this,
                            getResources().getString(R.string.location_permission),
                            "取消", new DialogUtils.OnDialogClick() {
                                @Override
                                public void dialogInnerSure() {
                                    Utils.openGpsSettings(CarWashStoreActivity.this);
                                }

                                @Override
                                public void dialogInnerBack() {
                                }
                            });
                } else {
                    //开启 判断定位权限是否开启
                    if (ContextCompat.checkSelfPermission(CarWashStoreActivity.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(CarWashStoreActivity.this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        //有定位权限 跳转
                        startActivity(new Intent(CarWashStoreActivity.this, WashStoreDetailsActivity.class));
                    } else {
                        //没有定位权限 申请定位权限
                        DialogUtils.showCommPermissionDialog(CarWashStoreActivity.this,
                                getResources().getString(R.string.setting_location_pernission),
                                "",
                                new DialogUtils.OnDialogClick() {
                                    @Override
                                    public void dialogInnerSure() {
                                        // Requests coarse and fine together, with
                                        // PermissionInterceptor attached to the request.
                                        XXPermissions.with(CarWashStoreActivity.this)
                                                .permission(Permission.ACCESS_COARSE_LOCATION)
                                                .permission(Permission.ACCESS_FINE_LOCATION)
                                                .interceptor(new PermissionInterceptor())
                                                .request(new OnPermissionCallback() {
                                                    @Override
                                                    public void onGranted(List<String> permissions, boolean all) {
                                                        // all is false on a partial grant, for example
                                                        // coarse only, and then no navigation happens.
                                                        if (!all) {
                                                            return;
                                                        }
                                                        startActivity(new Intent(CarWashStoreActivity.this, WashStoreDetailsActivity.class));
                                                    }

                                                    @Override
                                                    public void onDenied(List<String> permissions, boolean never) {
                                                        // Denial is left to the callback's default handling;
                                                        // nothing is shown from here.
                                                        OnPermissionCallback.super.onDenied(permissions, never);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void dialogInnerBack() {

                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * 商家详情信息
     */
    public void getWashStoreInfo() {
        // Sends an empty parameter map; the response is parsed into CarWashStoreInfo.
        OkGoUtils.httpGetRequest(this, "car_wash/wash_store", true, new HashMap<String, Object>(), new GsonResponseHandler<CarWashStoreInfo>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Transport failures show the message both as a toast and in the failure view.
                Utils.showToast(error_msg);
                showFailure(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CarWashStoreInfo response) {
                // showContent runs before the code check, so a nonzero code then replaces the
                // content with the failure view.
                showContent();
                // Code 0 is treated as success. Any other code shows the server message in the
                // failure view and as a toast.
                if (response.getCode() == 0) {
                    CarWashRequestBean data = response.getData();
                    // Loads the first store image into the icon, passing 10.0F as the corner
                    // value.
                    GlideUtils.loadCommonImage(CarWashStoreActivity.this,
                            data.getWash_img1(), binding.ivIcon, 10.0F);
                    binding.tvTitle.setText(data.getName() + "");
                    binding.tvCount.setText(data.getView_count());
                } else {
                    showFailure(response.getMsg());
                    Utils.showToast(response.getMsg());
                }
            }
        });
    }
}
