/*
 * Wraps one lazily created AMap location client set up for a single fix with address data.
 * startLocation asks for a fix, and the listener copies latitude, longitude and city into the
 * shared IApp.locationData. Callers are never notified, so they read the shared object afterwards.
 */
package com.garnevex.driver.common.Location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.garnevex.driver.IApp;

/**
 * 高德定位: 单次定位, 成功后更新 IApp.locationData
 */
public class LocationGdUtils {

    private static LocationGdUtils instance;
    private AMapLocationClient client;

    private LocationGdUtils(Context context) {
        // 用户已在启动页同意隐私政策
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        // If construction throws, client stays null and startLocation does nothing.
        try {
            client = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            client.setLocationListener(this::onLocation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that racing callers still create only one client; only the first call's
     * context is used.
     */
    public static synchronized LocationGdUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationGdUtils(context);
        }
        return instance;
    }

    public void startLocation() {
        if (client != null) {
            client.startLocation();
        }
    }

    private void onLocation(AMapLocation location) {
        // Null or failed results are dropped, so the previous values in IApp.locationData stay in
        // place.
        if (location != null && location.getErrorCode() == 0) {
            IApp.locationData.latitude = location.getLatitude();
            IApp.locationData.longitude = location.getLongitude();
            IApp.locationData.setCity(location.getCity());
        }
    }
}
