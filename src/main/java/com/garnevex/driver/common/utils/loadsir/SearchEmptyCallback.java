/*
 * Gives LoadSir the no-search-results state page, a layout separate from the general empty page.
 */
package com.garnevex.driver.common.utils.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.garnevex.driver.R;

/**
 * 状态布局: 搜索无结果
 */
public class SearchEmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_callback_search_empty;
    }
}
