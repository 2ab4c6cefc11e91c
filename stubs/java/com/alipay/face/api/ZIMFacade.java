// Stand-in for Alipay face verification (no registry serves it): the identity/face service is NOT
// rebuilt. getMetaInfos reports plain device info; verify always answers a failed response
// (code 1001, reason "face verification unavailable") on the main thread.
package com.alipay.face.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ZIMFacade {
    private static final int CODE_UNAVAILABLE = 1001;
    private static final String REASON_UNAVAILABLE = "face verification unavailable";

    private final Context context;

    ZIMFacade(Context context) {
        this.context = context;
    }

    /**
     * JSON object of device meta info: deviceType, deviceModel, osVersion, appName, appVersion
     * (all strings).
     */
    public static String getMetaInfos(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceType", "android");
            json.put("deviceModel", String.valueOf(Build.MODEL));
            json.put("osVersion", String.valueOf(Build.VERSION.RELEASE));
            String pkg = context.getPackageName();
            json.put("appName", pkg);
            String version = "";
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 0);
                version = info.versionName == null ? "" : info.versionName;
            } catch (Exception ignored) {
                // Unknown version: left empty.
            }
            json.put("appVersion", version);
        } catch (JSONException ignored) {
            // Only string values are put.
        }
        return json.toString();
    }

    /** Always answers code 1001 "face verification unavailable", posted to the main thread. */
    public void verify(String certifyId, boolean useMsgBox, Map<String, String> extParams, final ZIMCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.response(new ZIMResponse(CODE_UNAVAILABLE, REASON_UNAVAILABLE));
            }
        });
    }
}
