package com.garnevex.driver.ui.listener;

import android.content.Context;

/**
 * Callback that receives a Context, the subscription id and its status.
 */
public interface OnItemSubscriptionClickListener {
    void itemClick(Context context, int id, int status);
}
