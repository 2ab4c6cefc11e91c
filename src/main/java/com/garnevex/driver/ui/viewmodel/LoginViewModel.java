/*
 * Drives the login screen. It can post a phone number to request an SMS code, or post the phone
 * plus either that code or a password to log in. Each request body is a HashMap turned into JSON
 * by Gson and sent with OkGoUtils.httpPostUpString, and the results come back through
 * GsonResponseHandler callbacks that write LiveData. Both login variants go through the private
 * login method, which shows the inherited loading dialog first and hides it in either callback.
 * Transport failures and non-zero response codes both end up in the inherited error LiveData.
 */
package com.garnevex.driver.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.garnevex.driver.bean.LoginAppBean;
import com.garnevex.driver.bean.SendSmsBean;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.http.net.ApiService;
import com.garnevex.driver.lifecycle.BaseViewModel;

import java.util.HashMap;

/**
 * 登录: 发送验证码、验证码登录、密码登录
 */
public class LoginViewModel extends BaseViewModel {

    /**
     * true 验证码已发送, false 发送失败
     */
    private MutableLiveData<Boolean> mSendSms = new MutableLiveData<>();
    /**
     * 登录成功返回的 token
     */
    private MutableLiveData<String> mLoginToken = new MutableLiveData<>();

    /**
     * Observed by the screen. It becomes true only when the server answers with code 0. It becomes
     * false on a transport failure or a non-zero code, and in both of those cases error also
     * receives the message.
     */
    public MutableLiveData<Boolean> getSendSms() {
        return mSendSms;
    }

    public MutableLiveData<String> getLoginToken() {
        return mLoginToken;
    }

    /**
     * The body is {"phone": phone}. Unlike login, no loading dialog is shown for this request.
     */
    public void sendSms(Context context, String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        OkGoUtils.httpPostUpString(context, ApiService.DRIVER_SEND_SMS, true, new Gson().toJson(map), new GsonResponseHandler<SendSmsBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                mSendSms.setValue(false);
                error.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SendSmsBean response) {
                // Code 0 is the only success. Any other code is treated as a refusal, and its
                // reason is taken from msg.
                if (response.getCode() == 0) {
                    mSendSms.setValue(true);
                } else {
                    mSendSms.setValue(false);
                    error.setValue(response.getMsg());
                }
            }
        });
    }

    /**
     * 验证码登录
     */
    public void smsLogin(Context context, String phone, String smsCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("sms_code", smsCode);
        login(context, ApiService.DRIVER_SMS_LOGIN, map);
    }

    /**
     * 密码登录
     */
    public void passwdLogin(Context context, String phone, String passwd) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("passwd", passwd);
        login(context, ApiService.DRIVER_PASSWD_LOGIN, map);
    }

    /**
     * Shared by both login variants. The path picks the endpoint and the map carries the
     * credentials, e.g. {"phone", "sms_code"} or {"phone", "passwd"}. Only a code-0 answer
     * publishes a token.
     */
    private void login(Context context, String path, HashMap<String, Object> map) {
        // The dialog is raised before the request, and each callback clears it before anything
        // else, so no outcome leaves it open.
        showDialog.setValue(true, "登录中...");
        OkGoUtils.httpPostUpString(context, path, true, new Gson().toJson(map), new GsonResponseHandler<LoginAppBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                showDialog.setValue(false);
                error.setValue(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, LoginAppBean response) {
                showDialog.setValue(false);
                if (response.getCode() == 0) {
                    // On code 0 the token is read through getData(), so this path expects data to
                    // be present whenever the code is 0.
                    mLoginToken.setValue(response.getData().getToken());
                } else {
                    error.setValue(response.getMsg());
                }
            }
        });
    }
}
