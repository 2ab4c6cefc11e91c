/*
 * Settings screen with password change, account deletion, the app version and logout. Deletion
 * (after a confirm dialog) and logout both go through request, which sends a GET to the given API
 * path with an empty parameter map. On code 0 the local login state is wiped, every open screen is
 * finished and the home screen starts fresh. Failures and non-zero codes only show a toast and
 * leave the user signed in.
 */
package com.garnevex.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnevex.driver.base.BaseNoModelActivity;
import com.garnevex.driver.bean.CommmenBean;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.utils.AppManager;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.ActivitySettingBinding;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.http.net.ApiService;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.login.ForgetPasswordActivity;
import com.garnevex.driver.view.LoadingUtils;
import com.garnevex.driver.view.dialog.DialogUtils;

import java.util.HashMap;

/**
 * @describe 设置: 修改密码、注销账号、版本号、退出登录
 */
public class SettingActivity extends BaseNoModelActivity<ActivitySettingBinding> {

    @Override
    protected void onCreate(View view, Bundle savedInstanceState) {
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolBar.toolbarExitBtn.setVisibility(View.VISIBLE);
        binding.toolBar.toolbarTitle.setText("设置");
    }

    @Override
    protected void initView() {
        // The version name gets a V prefix, e.g. 2.3.1 is shown as V2.3.1.
        binding.settingVersionTv.setText("V" + Utils.getVersionName(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initlister() {
        binding.toolBar.toolbarExitBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        // 修改密码先短信验证, 验证通过后进入 EditPasswordActivity
        binding.settingChangePwdLl.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                startActivity(ForgetPasswordActivity.class);
            }
        });
        binding.settingLogOffLl.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Only the dialog's confirm button sends the deletion request; the cancel callback
                // is empty, so dismissing the dialog changes nothing.
                DialogUtils.showCommonTitleDialog(SettingActivity.this, true, "注销账号", "注销后账号信息将无法恢复，确定要注销吗？", "取消", "注销", new DialogUtils.OnDialogClick() {
                    @Override
                    public void dialogInnerSure() {
                        request(ApiService.driver_log_off);
                    }

                    @Override
                    public void dialogInnerBack() {
                    }
                });
            }
        });
        binding.settingLogoutTv.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Logout asks for no confirmation and reuses the same request and cleanup as
                // deletion.
                request(ApiService.DRIVER_LOGIN_OUT);
            }
        });
    }

    /**
     * 退出登录 / 注销账号, 成功后清除本地登录信息
     */
    private void request(String path) {
        LoadingUtils.show(this, "");
        // The parameter map is empty, so the path alone tells the server which action to take.
        OkGoUtils.httpGetRequest(this, path, true, new HashMap<>(), new GsonResponseHandler<CommmenBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                LoadingUtils.dismiss();
                showToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CommmenBean response) {
                LoadingUtils.dismiss();
                // Local data is cleared only after the server reports code 0, so a failed call
                // leaves the session usable.
                if (response.getCode() == 0) {
                    logout();
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * 清除登录信息, 关闭所有页面后回到首页
     */
    private void logout() {
        // Resets each stored login key: the flag to false, the token and client id to empty
        // strings, and the user id to 0.
        SpUtil.getInstance().putBoolean("islogin", false);
        SpUtil.getInstance().putString("Authorization", "");
        SpUtil.getInstance().putInt("user_id", 0);
        SpUtil.getInstance().putString("clientId", "");
        // All screens are closed before MainActivity starts, so Back cannot return to pages from
        // the old session.
        AppManager.getInstance().finishAllActivity();
        startActivity(new Intent(this, MainActivity.class));
    }
}
