/*
 * Signs the driver in by SMS code or by password; isSmsLogin holds the mode and showLoginMode
 * shows it. Button clicks check the phone and the code or password, then call the LoginViewModel.
 * Its sendSms LiveData starts the 60-second resend countdown. Its token LiveData saves the session
 * in SpUtil, posts refresh events and closes the page. mLoginType comes from the launching intent
 * and decides whether a successful login also opens MainActivity. The countdown timer is cancelled
 * in onDestroy.
 */
package com.garnevex.driver.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.garnevex.driver.IApp;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseActivity;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.common.utils.CheckUtil;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.ActivityLoginBinding;
import com.garnevex.driver.ui.MainActivity;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.viewmodel.LoginViewModel;
import com.garnevex.driver.ui.web.WebViewCommonActivity;

/**
 * @describe 登录: 验证码登录 / 密码登录
 */
public class LoginActivity extends BaseActivity<LoginViewModel, ActivityLoginBinding> {

    /**
     * 1: 登录失效或退出后打开, 登录成功回到首页; 其他: 登录成功回到原页面
     */
    private int mLoginType;
    /**
     * true 验证码登录, false 密码登录
     */
    private boolean isSmsLogin = true;
    /**
     * Phone number of the last login request that passed the checks; it is saved as phone_origin
     * once a token arrives.
     */
    private String mPhone = "";

    //验证码获取倒计时
    private CountDownTimer timer = new CountDownTimer(60000 + 400, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the remaining whole seconds in grey; for example 35400 ms left shows 35.
            binding.loginCodeGetTv.setText(String.format(getString(R.string.phone_code_button_count_down1), millisUntilFinished / 1000));
            binding.loginCodeGetTv.setTextColor(getResources().getColor(R.color.color_grey_14));
        }

        @Override
        public void onFinish() {
            binding.loginCodeGetTv.setClickable(true);
            binding.loginCodeGetTv.setText(R.string.get_code);
            binding.loginCodeGetTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    };

    @Override
    protected void onCreate(View view, Bundle savedInstanceState) {
        // The status bar spacer takes the height saved under statusbarhight, or 75 px when none
        // was stored.
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolBar.toolbarExitBtn.setVisibility(View.VISIBLE);
        binding.toolBar.toolbarTitle.setText("登录");
        // A missing extra gives 0, which means the user returns to the calling page after login.
        mLoginType = getIntent().getIntExtra("logintype", 0);
    }

    @Override
    public boolean isClip() {
        return false;
    }

    @Override
    protected void initView() {
        showLoginMode();
    }

    @Override
    protected void initData() {
        // A successful send starts the countdown. A failed send only makes the button clickable
        // again, because the click handler disabled it before the request.
        viewModel.getSendSms().observe(this, sent -> {
            if (sent) {
                timer.start();
                showToast("验证码发送成功！请注意查收！");
            } else {
                binding.loginCodeGetTv.setClickable(true);
            }
        });
        // Each token is saved with the bearer prefix and the islogin flag. Then loginRefresh and
        // refresh are posted so other pages reload. RESULT_OK is set before finishing, so a caller
        // that waits for a result sees success.
        viewModel.getLoginToken().observe(this, token -> {
            SpUtil.getInstance().putString("Authorization", "bearer " + token);
            SpUtil.getInstance().putBoolean("islogin", true);
            SpUtil.getInstance().putString("phone_origin", mPhone);
            LiveDataBus.get().with("loginRefresh").setValue("loginRefresh");
            LiveDataBus.get().with("refresh").setValue("refresh");
            setResult(RESULT_OK);
            // Type 1 means the session expired or the user logged out, so the main screen is
            // started before this page finishes.
            if (mLoginType == 1) {
                startActivity(MainActivity.class);
            }
            finish();
        });
    }

    @Override
    protected void initlister() {
        binding.toolBar.toolbarExitBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        binding.loginSmsTabTv.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                isSmsLogin = true;
                showLoginMode();
            }
        });
        binding.loginPwdTabTv.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                isSmsLogin = false;
                showLoginMode();
            }
        });
        binding.loginCodeGetTv.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String phone = binding.loginPhoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Utils.showToast(getString(R.string.input_phone_num));
                } else if (!CheckUtil.isMobileNO(phone)) {
                    Utils.showToast(getString(R.string.input_right_phone_num));
                } else {
                    // Disabled before the request so the user cannot send again while one is
                    // pending.
                    binding.loginCodeGetTv.setClickable(false);
                    viewModel.sendSms(LoginActivity.this, phone);
                }
            }
        });
        binding.loginBtnTv.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                login();
            }
        });
        binding.loginForgetTv.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                startActivity(ForgetPasswordActivity.class);
            }
        });
        binding.loginUserAgreementTv.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                openAgreement(IApp.SERVER_BODY_ADDRESS[0] + "article/detail?id=1", "用户协议");
            }
        });
        binding.loginPrivacyTv.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                openAgreement(IApp.SERVER_BODY_ADDRESS[0] + "article/detail?id=2", "隐私政策");
            }
        });
    }

    /**
     * 切换验证码 / 密码输入行
     */
    private void showLoginMode() {
        binding.loginCodeLl.setVisibility(isSmsLogin ? View.VISIBLE : View.GONE);
        binding.loginPwdLl.setVisibility(isSmsLogin ? View.GONE : View.VISIBLE);
        binding.loginSmsTabTv.setTextColor(getResources().getColor(isSmsLogin ? R.color.colorPrimary : R.color.color_666666));
        binding.loginPwdTabTv.setTextColor(getResources().getColor(isSmsLogin ? R.color.color_666666 : R.color.colorPrimary));
    }

    /**
     * Checks run in order: empty phone, invalid phone, then the code or password of the current
     * mode. The first failure shows a toast and nothing is sent.
     */
    private void login() {
        String phone = binding.loginPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Utils.showToast(getString(R.string.input_phone_num));
        } else if (!CheckUtil.isMobileNO(phone)) {
            Utils.showToast(getString(R.string.input_right_phone_num));
        } else if (isSmsLogin) {
            String code = binding.loginCodeEt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                Utils.showToast(getString(R.string.input_code));
            } else if (code.length() != 6) {
                Utils.showToast(getString(R.string.input_code_error));
            } else {
                // mPhone is set only when a request is actually sent, so the token observer stores
                // the number that logged in.
                mPhone = phone;
                viewModel.smsLogin(this, phone, code);
            }
        } else {
            String pwd = binding.loginPwdEt.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                Utils.showToast(getString(R.string.intput_pwd));
            } else {
                mPhone = phone;
                viewModel.passwdLogin(this, phone, pwd);
            }
        }
    }

    /**
     * Opens the agreement in the shared web view with wv_type 1 and the given title.
     */
    private void openAgreement(String url, String title) {
        Intent intent = new Intent(this, WebViewCommonActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("wv_type", 1);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancelled first so a pending tick cannot touch the binding after the page is gone.
        timer.cancel();
        super.onDestroy();
    }
}
