package com.garnevex.driver.ui.listener;

/**
 * Callback with a position plus phone, address and coordinates, all as strings.
 */
public interface OnFunctionButtonClickListener {

    void itemClick(int position, String phone, String address, String latitude, String longitude);
}
