/*
 * Gives LoadSir the load-failure state page by returning its layout resource from onCreateView.
 */
package com.garnevex.driver.common.utils.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.garnevex.driver.R;

/**
 * 状态布局: 加载失败
 */
public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_callback_error;
    }
}
