package com.garnevex.driver.ui.listener;

import android.content.Context;

/**
 * Callback that receives a Context, the supply id and the item position.
 */
public interface OnItemSupplyGoodsClickListener {
    void itemClick(Context context, String supplyId, int position);
}
