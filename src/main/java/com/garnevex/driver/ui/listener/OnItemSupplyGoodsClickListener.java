package com.garnevex.driver.ui.listener;

import android.content.Context;

/**
 * Callback that receives a Context, a phone string and the item position.
 */
public interface OnItemSupplyGoodsClickListener {
    void itemClick(Context context, String phone, int position);
}
