/*
 * Callback interface that passes a Context, a position and a name.
 */
package com.garnevex.driver.ui.listener;

import android.content.Context;

public interface OnSelectFeedBackTypeItemClickListener {
    void itemClick(Context context, int position, String name);
}
