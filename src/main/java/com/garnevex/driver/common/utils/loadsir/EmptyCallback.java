/*
 * Gives LoadSir the empty-data state page by returning its layout resource from onCreateView.
 */
package com.garnevex.driver.common.utils.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.garnevex.driver.R;

/**
 * 状态布局: 空数据
 */
public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_callback_empty;
    }
}
