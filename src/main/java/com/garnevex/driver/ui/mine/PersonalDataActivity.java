/*
 * Shows the user's nickname, phone, real name and verification status, and links to the
 * identity-card page. Data loads in onResume rather than initData, so coming back from
 * verification refreshes the status.
 */
package com.garnevex.driver.ui.mine;

import android.os.Bundle;
import android.view.View;

import com.garnevex.driver.base.BaseNoModelActivity;
import com.garnevex.driver.bean.UserDetailInfoBean;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.databinding.ActivityPersonalDataBinding;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.http.net.ApiService;
import com.garnevex.driver.ui.listener.CustomClickListener;

import java.util.HashMap;

/**
 * @describe 个人资料: 昵称、手机号、真实姓名, 实名认证入口
 */
public class PersonalDataActivity extends BaseNoModelActivity<ActivityPersonalDataBinding> {

    @Override
    protected void onCreate(View view, Bundle savedInstanceState) {
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolBar.toolbarExitBtn.setVisibility(View.VISIBLE);
        binding.toolBar.toolbarTitle.setText("个人资料");
    }

    /**
     * Nothing to prepare here; getDetailInfo fills all the fields.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    /**
     * 每次回到本页都重新获取, 实名认证后状态随之更新
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDetailInfo();
    }

    @Override
    protected void initlister() {
        binding.toolBar.toolbarExitBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        binding.personalIdentificationLl.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Opens the verification page; when it closes, onResume queries the details again.
                startActivity(IdentificationCardActivity.class);
            }
        });
    }

    private void getDetailInfo() {
        // GET with no parameters. Transport failures and nonzero codes both show a toast and leave
        // the fields unchanged.
        OkGoUtils.httpGetRequest(this, ApiService.driver_user_detail, true, new HashMap<>(), new GsonResponseHandler<UserDetailInfoBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                showToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, UserDetailInfoBean response) {
                if (response.getCode() == 0) {
                    // Relies on data and user being present whenever the code is 0.
                    UserDetailInfoBean.DataDTO.UserDTO user = response.getData().getUser();
                    binding.personalNicknameTv.setText(user.getNickname());
                    binding.personalPhoneTv.setText(user.getPhone());
                    binding.personalRealnameTv.setText(user.getRealname());
                    // 0 未认证, 1 身份证已提交待实人认证, 2 已认证
                    if (user.getAuthentication() == 2) {
                        binding.personalIdentificationTv.setText("已认证");
                    } else if (user.getAuthentication() == 1) {
                        binding.personalIdentificationTv.setText("待实人认证");
                    } else {
                        // Any authentication value other than 1 or 2, not only 0, shows as
                        // unverified.
                        binding.personalIdentificationTv.setText("未认证");
                    }
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }
}
