/*
 * Callback interface that passes a Context and a boolean selection flag.
 */
package com.garnevex.driver.ui.listener;

import android.content.Context;

public interface OnAdapterItemClickListener {
    void itemClick(Context context, boolean isSelect);
}
