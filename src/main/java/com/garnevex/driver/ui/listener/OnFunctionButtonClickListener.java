package com.garnevex.driver.ui.listener;

/**
 * Callback with a link type plus url, route name, id and image url, all as strings.
 */
public interface OnFunctionButtonClickListener {

    void itemClick(int linkType, String url, String routeName, String id, String imageUrl);
}
