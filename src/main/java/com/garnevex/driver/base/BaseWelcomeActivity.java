/*
 * Base for startup screens: sets the binding root as content, then runs initView and initData. Any
 * exception either method throws is printed and swallowed, so the screen still opens.
 */
package com.garnevex.driver.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * 启动页基类: 先设置 ViewBinding 为内容, 再 initView / initData
 */
public abstract class BaseWelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getViewBinding().getRoot());
        try {
            initView();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract ViewBinding getViewBinding();

    protected abstract void initView() throws Exception;

    protected abstract void initData() throws Exception;

    public int getSystemBarHeight() {
        // Looks up the platform dimen status_bar_height and returns 0 when the id is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
