/*
 * Reuses the shared web view screen: it sets its own toolbar title before the base setup runs,
 * then loads the article list path from the first server base address.
 */
package com.garnevex.driver.task;

import com.garnevex.driver.IApp;
import com.garnevex.driver.ui.web.WebViewActivity;

/**
 * 活动中心: 平台的活动文章页 (article/all)
 */
public class ActiveCenterActivity extends WebViewActivity {

    @Override
    protected void initView() {
        mTitle = "活动中心";
        binding.toolBar.toolbarTitle.setText(mTitle);
        super.initView();
    }

    @Override
    protected void initData() {
        binding.webView.loadUrl(IApp.SERVER_BODY_ADDRESS[0] + "article/all");
    }
}
