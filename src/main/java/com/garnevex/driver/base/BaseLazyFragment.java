/*
 * Puts off a subclass's first data load until the fragment resumes while not hidden, and repeats
 * that load once for each new view.
 */
package com.garnevex.driver.base;

import androidx.viewbinding.ViewBinding;

import com.garnevex.driver.lifecycle.BaseViewModel;

/**
 * 懒加载 Fragment: 第一次可见(首次 onResume)时调用 lazyLoad
 */
public abstract class BaseLazyFragment<VM extends BaseViewModel, VB extends ViewBinding> extends BaseFragment<VM, VB> {

    private boolean isLoaded = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoaded && !isHidden()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so a view created again triggers lazyLoad again.
        isLoaded = false;
    }

    protected abstract void lazyLoad();
}
