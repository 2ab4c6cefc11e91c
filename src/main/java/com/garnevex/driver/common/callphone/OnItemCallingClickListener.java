/*
 * Callback through which a tapped contact row hands back its phone number.
 */
package com.garnevex.driver.common.callphone;

import android.content.Context;

public interface OnItemCallingClickListener {

    void itemClick(Context context, String phone);

}
