/*
 * Resolves the current position once and reports it to an ICallback. It first asks the system for
 * a cached fix, GPS and then network. If neither has one, it creates a one-shot AMap client and
 * races it against a 15-second timer on the main thread. A successful result is written into the
 * shared IApp.locationData before the callback receives it.
 */
package com.garnevex.driver.common.Location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.garnevex.driver.IApp;

/**
 * 定位: 优先用系统最近一次的位置, 没有时用高德定位请求一次新位置, 15 秒内没有结果按失败回调
 */
public class LocationGpsUtils {

    /**
     * In milliseconds, so 15 seconds.
     */
    private static final long TIMEOUT = 15000;

    @SuppressLint("MissingPermission")
    public static void getLocation(ICallback callback) {
        LocationManager manager = (LocationManager) IApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
        try {
            // GPS is tried before network, so a cached GPS fix wins even when the network one is
            // newer.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    deliver(last, callback);
                    return;
                }
            }
            // 没有最近位置时由高德定位取一次新位置 (它向系统定位服务要位置)
            AMapLocationClient.updatePrivacyShow(IApp.getInstance(), true, true);
            AMapLocationClient.updatePrivacyAgree(IApp.getInstance(), true);
            AMapLocationClient client = new AMapLocationClient(IApp.getInstance());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            client.setLocationOption(option);
            // A main-looper handler makes the timeout run on the UI thread whichever thread called
            // getLocation.
            Handler handler = new Handler(Looper.getMainLooper());
            client.setLocationListener(location -> {
                // Cancelling the pending timeout here stops the callback from also getting the
                // timeout error after a real result.
                handler.removeCallbacksAndMessages(null);
                // The client serves this single request and is destroyed before the result is
                // handed on.
                client.onDestroy();
                if (location.getErrorCode() == 0) {
                    deliver(location, callback);
                } else {
                    callback.onLocationError("定位失败", location.getErrorInfo());
                }
            });
            client.startLocation();
            // If no result arrives within TIMEOUT, the client is destroyed and the callback gets
            // an error instead.
            handler.postDelayed(() -> {
                client.onDestroy();
                callback.onLocationError("定位失败", "未能获取到当前位置");
            }, TIMEOUT);
        } catch (Exception e) {
            // Any exception from the system lookup or the client setup ends here, for example a
            // SecurityException when location permission is missing.
            callback.onLocationError("定位失败", e.getMessage());
        }
    }

    /**
     * Only the coordinates are copied; the city from an earlier fix stays as it was.
     */
    private static void deliver(Location location, ICallback callback) {
        IApp.locationData.latitude = location.getLatitude();
        IApp.locationData.longitude = location.getLongitude();
        callback.onLocationData(IApp.locationData);
    }
}
