/*
 * Handles a forgotten password by signing the driver in with a phone number and an SMS code. The
 * get-code button checks the phone number and posts it to driver/send_sms. A successful send
 * starts a 60-second countdown that blocks the button until it ends. The next button checks the
 * phone and a six-character code, then posts both to driver/sms_login. On a zero response code it
 * cancels the countdown and stores the returned token as "bearer " plus the token under
 * "Authorization". It then opens EditPasswordActivity and closes this screen. The timer field is
 * shared by sendResMsg, toNext and onDestroy.
 */
package com.garnevex.driver.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.Gson;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseNoModelActivity;
import com.garnevex.driver.bean.LoginAppBean;
import com.garnevex.driver.bean.SendSmsBean;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.utils.CheckUtil;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.ActivityForgetBinding;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.ui.listener.CustomClickListener;

import java.util.HashMap;

/**
 * @describe 忘记密码
 */
public class ForgetPasswordActivity extends BaseNoModelActivity<ActivityForgetBinding> {

    @Override
    protected void onCreate(View view, Bundle savedInstanceState) {
        // Sets the status-bar spacer from the stored "statusbarhight" value, with 75 as the
        // default.
        binding.statusBarLl.getLayoutParams().height=SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolBar.toolbarLeftBtn.setVisibility(View.VISIBLE);
        binding.toolBar.toolbarTitle.setText(R.string.forget_pwd);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initlister() {
        binding.toolBar.toolbarLeftBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });
        // These watchers only recolour the next button when both fields have text; they never
        // change whether it is clickable. toNext's own checks decide whether a request is sent.
        binding.forgetPwdPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0&&binding.forgetPwdCodeEt.getText().toString().length()>0){
                    binding.forgetPwdCodeNextTv.setBackgroundResource(R.drawable.select_colorprimary_colorprimary_100dp);
                } else {
                    binding.forgetPwdCodeNextTv.setBackgroundResource(R.drawable.corners_colorprimary02_colorprimary_100dp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.forgetPwdCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0&&binding.forgetPwdPhoneEt.getText().toString().length()>0){
                    binding.forgetPwdCodeNextTv.setBackgroundResource(R.drawable.select_colorprimary_colorprimary_100dp);
                } else {
                    binding.forgetPwdCodeNextTv.setBackgroundResource(R.drawable.corners_colorprimary02_colorprimary_100dp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.forgetPwdCodeGetTv.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                sendResMsg();
            }
        });

        binding.forgetPwdCodeNextTv.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                toNext();
            }
        });
    }

    //验证码获取倒计时
    private CountDownTimer timer = new CountDownTimer(60000 + 400, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished / 1000 is integer division. With 60400 ms in total the first
            // tick shows 60, and each later tick shows one less.
            binding.forgetPwdCodeGetTv.setText(String.format(ForgetPasswordActivity.this.getString(R.string.phone_code_button_count_down1), millisUntilFinished / 1000));
            binding.forgetPwdCodeGetTv.setTextColor(getResources().getColor(R.color.color_grey_14));
        }

        @Override
        public void onFinish() {
            // The button was disabled in sendResMsg before the request, and it becomes clickable
            // again only here, when the countdown ends.
            binding.forgetPwdCodeGetTv.setClickable(true);
            binding.forgetPwdCodeGetTv.setText(R.string.get_code);
            binding.forgetPwdCodeGetTv.setTextColor(getResources().getColor(R.color.colorPrimary));

        }
    };

    //发送验证码
    private void sendResMsg() {
        String phone = binding.forgetPwdPhoneEt.getText().toString().trim();
        // Order of checks: an empty phone number, then CheckUtil.isMobileNO. Either failure only
        // shows a toast and sends nothing.
        if (TextUtils.isEmpty(phone)) {
            Utils.showToast(getString(R.string.input_phone_num));
        } else if (!CheckUtil.isMobileNO(phone)) {
            Utils.showToast(getString(R.string.input_right_phone_num));
        } else {
            // The button is disabled before posting so repeated taps cannot request more codes. A
            // failure or a nonzero code re-enables it, while success leaves it disabled until the
            // timer finishes.
            binding.forgetPwdCodeGetTv.setClickable(false);
            HashMap<Object, Object> map = new HashMap<>();
            map.put("phone", phone);
            Gson gson = new Gson();
            OkGoUtils.httpPostUpString(this, "driver/send_sms", true, gson.toJson(map), new GsonResponseHandler<SendSmsBean>() {
                @Override
                public void onFailure(int statusCode, String error_msg) {
                    showToast(error_msg);
                    binding.forgetPwdCodeGetTv.setClickable(true);
                }

                @Override
                public void onSuccess(int statusCode, SendSmsBean sendSmsBean) {
                    if (sendSmsBean.getCode() == 0) {
                        timer.start();
                        showToast("验证码发送成功！请注意查收！");
                    } else {
                        showToast(sendSmsBean.getMsg());
                        binding.forgetPwdCodeGetTv.setClickable(true);
                    }
                }
            });
        }
    }

    //验证验证码正确跳下一步
    private void toNext() {

        String phone = binding.forgetPwdPhoneEt.getText().toString().trim();
        String code = binding.forgetPwdCodeEt.getText().toString().trim();
        // The phone number is checked first. The code must then be non-empty and exactly 6
        // characters, so "12345" gets input_code_error and no request is made.
        if (TextUtils.isEmpty(phone)||phone.length()==0) {
            Utils.showToast(getString(R.string.input_phone_num));
        } else if (!CheckUtil.isMobileNO(phone)) {
            Utils.showToast(getString(R.string.input_right_phone_num));
        } else if (TextUtils.isEmpty(code)||code.length()==0) {
            Utils.showToast(getString(R.string.input_code));
        } else if (code.length() != 6) {
            Utils.showToast(getString(R.string.input_code_error));
        } else {
            binding.forgetPwdCodeNextTv.setClickable(false);
            HashMap<Object, Object> map = new HashMap<>();
            // The body carries two keys, for example {"phone":"...","sms_code":"123456"}.
            map.put("phone", phone);
            map.put("sms_code", code);
            Gson gson = new Gson();
            String json = gson.toJson(map);

            OkGoUtils.httpPostUpString(this, "driver/sms_login", true, json, new GsonResponseHandler<LoginAppBean>() {
                @Override
                public void onFailure(int statusCode, String error_msg) {
                    binding.forgetPwdCodeNextTv.setClickable(true);
                    showToast(error_msg);
                }

                @Override
                public void onSuccess(int statusCode, LoginAppBean loginAppBean) {
                    // The button is re-enabled on every server response, whether or not the code
                    // is accepted.
                    binding.forgetPwdCodeNextTv.setClickable(true);
                    if (loginAppBean.getCode() == 0) {
                        // Stops the countdown because the screen is about to close.
                        if (timer != null) {
                            timer.cancel();
                        }

                        // The token is saved with the "bearer " prefix before EditPasswordActivity
                        // starts, so it is already stored when that screen sends its request.
                        SpUtil.getInstance().putString(
                                "Authorization",
                                "bearer " + loginAppBean.getData().getToken());
                        // Finishing here means going back from the password screen does not return
                        // to this one.
                        startActivity(EditPasswordActivity.class);
                        finish();
                    } else {
                        Utils.showToast(loginAppBean.getMsg());
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled so onTick and onFinish cannot touch the binding after the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

}
