package com.garnevex.driver.ui.listener;

import android.content.Context;

import java.util.List;

/**
 * Callback that receives a Context, a list of phone strings and the supply id.
 */
public interface OnItemSupplyGoodsListCallingClickListener {
    void itemClick(Context context, List<String> phoneList, String supplyId);
}
