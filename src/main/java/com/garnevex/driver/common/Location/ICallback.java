/*
 * Listener that a location request reports to: a filled LocationData on success, or a title and
 * message on failure.
 */
package com.garnevex.driver.common.Location;

/**
 * 定位结果回调
 */
public interface ICallback {

    void onLocationData(LocationData locationData);

    void onLocationError(String title, String message);
}
