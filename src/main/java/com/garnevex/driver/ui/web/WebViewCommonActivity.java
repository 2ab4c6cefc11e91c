/*
 * Sets mTitle from the "title" extra and shows it before the parent's initView runs, so a
 * non-empty title is not overwritten by page titles.
 */
package com.garnevex.driver.ui.web;

/**
 * 协议等固定页面: 标题由调用方 "title" 给出, 其余同 WebViewActivity
 */
public class WebViewCommonActivity extends WebViewActivity {

    @Override
    protected void initView() {
        mTitle = getIntent().getStringExtra("title");
        binding.toolBar.toolbarTitle.setText(mTitle);
        super.initView();
    }
}
