/*
 * Keeps the page's Context and a weak reference to the same object, which getView returns as V.
 */
package com.garnevex.driver.base.mvp;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Presenter 基类: 页面把自己作为 Context 传入, 同时就是它的 View; 页面销毁后 getView 返回 null
 */
public abstract class BasePresenter<V> {

    protected Context mContext;
    private WeakReference<Object> mViewRef;

    public BasePresenter(Context context) {
        mContext = context;
        mViewRef = new WeakReference<>(context);
    }

    public V getView() {
        // The cast is unchecked, so a page that does not implement V fails only where the caller
        // uses the result. Returns null after detachView or once the page is collected.
        return mViewRef == null ? null : (V) mViewRef.get();
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }
}
