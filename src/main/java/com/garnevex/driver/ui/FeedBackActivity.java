/*
 * Screen where a driver types feedback and sends it to the server. The toolbar back button closes
 * it, and a text watcher keeps a character counter current. The submit button trims the text,
 * rejects empty input with a toast and otherwise posts it as a one-field JSON body. A loading
 * dialog is shown for the request and dismissed on both success and failure, and the screen closes
 * only when the server answers code 0.
 */
package com.garnevex.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.Gson;
import com.garnevex.driver.base.BaseNoModelActivity;
import com.garnevex.driver.bean.CommmenBean;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.databinding.ActivityFeedBackBinding;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.view.LoadingUtils;

import java.util.HashMap;

/**
 * @describe 意见反馈
 */
public class FeedBackActivity extends BaseNoModelActivity<ActivityFeedBackBinding> {

    /**
     * 打开页面
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }

    @Override
    protected void onCreate(View view, Bundle savedInstanceState) {
        // Sizes the status bar spacer from the stored height, falling back to 75 when none was
        // saved.
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolBar.toolbarExitBtn.setVisibility(View.VISIBLE);
        binding.toolBar.toolbarTitle.setText("意见反馈");
    }

    @Override
    protected void initView() {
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
        binding.ideaEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 200, e.g. typing "abc" gives 3/200; this line
                // only displays the count and does not limit the input.
                binding.textNumTv.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.submitTv.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Whitespace is trimmed first, so input made only of spaces counts as empty and is
                // never sent.
                String content = binding.ideaEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入反馈内容");
                } else {
                    submit(content);
                }
            }
        });
    }

    private void submit(String content) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", content);
        LoadingUtils.show(this, "");
        // Sends the map serialized by Gson, e.g. {"content":"slow loading"}, to driver/feedback.
        OkGoUtils.httpPostUpString(this, "driver/feedback", true, new Gson().toJson(map), new GsonResponseHandler<CommmenBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                LoadingUtils.dismiss();
                showToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CommmenBean response) {
                LoadingUtils.dismiss();
                showToast(response.getMsg());
                // The server message is shown either way, but only code 0 counts as accepted and
                // closes the screen; on any other code the typed text stays for another try.
                if (response.getCode() == 0) {
                    finish();
                }
            }
        });
    }
}
