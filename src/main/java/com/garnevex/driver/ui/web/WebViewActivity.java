/*
 * Shows the page whose address arrives in the "url" extra inside an in-app WebView, with
 * JavaScript and DOM storage turned on. initView wires the clients and initData loads the page.
 * Both the toolbar exit button and the system back key run goBack, which steps back through page
 * history before closing the screen. A subclass can set mTitle before initView runs to keep a
 * fixed toolbar title.
 */
package com.garnevex.driver.ui.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.garnevex.driver.base.BaseNoModelActivity;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.databinding.ActivityWebViewBinding;
import com.garnevex.driver.ui.listener.CustomClickListener;

/**
 * 网页: 打开 "url", 标题取网页标题; 返回时先退网页历史
 */
public class WebViewActivity extends BaseNoModelActivity<ActivityWebViewBinding> {

    /**
     * 固定标题, 为空时显示网页标题
     */
    protected String mTitle;

    @Override
    protected void onCreate(View view, @Nullable Bundle savedInstanceState) {
        // Sizes the status-bar spacer from the value stored under "statusbarhight", falling back
        // to 75 px when nothing is saved.
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolBar.toolbarExitBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页面内的跳转留在本页打开
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(mTitle)) {
                    binding.toolBar.toolbarTitle.setText(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initlister() {
        binding.toolBar.toolbarExitBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                goBack();
            }
        });
    }

    private void goBack() {
        // Each press consumes one history step, and the activity finishes only when the WebView
        // has no earlier page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) binding.webView.getParent()).removeView(binding.webView);
        binding.webView.destroy();
        super.onDestroy();
    }
}
