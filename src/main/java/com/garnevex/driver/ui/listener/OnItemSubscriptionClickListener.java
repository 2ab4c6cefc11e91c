package com.garnevex.driver.ui.listener;

import android.content.Context;

/**
 * Callback that receives a Context, a size and the clicked position.
 */
public interface OnItemSubscriptionClickListener {
    void itemClick(Context context, int size, int position);
}
