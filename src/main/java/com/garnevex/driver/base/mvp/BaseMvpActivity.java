/*
 * Adds a presenter to BaseNoModelActivity. createPresenter runs before the base onCreate, and the
 * presenter's view reference is cleared after the base onDestroy.
 */
package com.garnevex.driver.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnevex.driver.base.BaseNoModelActivity;

/**
 * MVP 页面基类: Presenter 在 initView / initData 之前创建, 页面销毁时解绑
 */
public abstract class BaseMvpActivity<P extends BasePresenter, VB extends ViewBinding> extends BaseNoModelActivity<VB> {

    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so createPresenter cannot use anything the base onCreate
        // sets up.
        mPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
