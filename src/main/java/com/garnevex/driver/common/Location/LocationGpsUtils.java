package com.garnevex.driver.common.Location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.garnevex.driver.IApp;

/**
 * 系统定位: 优先用最近一次的位置, 没有时请求一次新位置, 15 秒内没有结果按失败回调
 */
public class LocationGpsUtils {

    private static final long TIMEOUT = 15000;

    @SuppressLint("MissingPermission")
    public static void getLocation(ICallback callback) {
        LocationManager manager = (LocationManager) IApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    deliver(last, callback);
                    return;
                }
            }
            String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            Handler handler = new Handler(Looper.getMainLooper());
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    manager.removeUpdates(this);
                    handler.removeCallbacksAndMessages(null);
                    deliver(location, callback);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            manager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
            handler.postDelayed(() -> {
                manager.removeUpdates(listener);
                callback.onLocationError("定位失败", "未能获取到当前位置");
            }, TIMEOUT);
        } catch (SecurityException | IllegalArgumentException e) {
            callback.onLocationError("定位失败", e.getMessage());
        }
    }

    private static void deliver(Location location, ICallback callback) {
        IApp.locationData.latitude = location.getLatitude();
        IApp.locationData.longitude = location.getLongitude();
        callback.onLocationData(IApp.locationData);
    }
}
