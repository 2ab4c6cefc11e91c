/*
 * Static helpers. Toasts share one Toast field, so a new message replaces the one on screen. Login
 * state, the device id and the once-a-day markers live in SpUtil. Other methods build intents for
 * login, dialing, settings and the AMap app, and answer package, network, version and date-format
 * queries.
 */
package com.garnevex.driver.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.garnevex.driver.IApp;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.ui.login.LoginActivity;
import com.garnevex.driver.view.dialog.DialogUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

/**
 * 通用工具: 提示、登录状态、设备信息、定位与地图跳转
 */
public class Utils {

    /**
     * The last toast shown, kept so that the next call can cancel it first.
     */
    private static Toast toast;

    public static void showToast(String text) {
        // Null or empty text shows nothing and leaves the current toast on screen.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // Built on the application context, so it holds no activity.
        toast = Toast.makeText(IApp.getInstance(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showCenterToast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(IApp.getInstance(), text, Toast.LENGTH_SHORT);
        // Same as showToast, but centred on screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static boolean IsLogin(Context context) {
        // context is unused; the answer is only the islogin flag in SpUtil.
        return SpUtil.getInstance().getBoolean("islogin", false);
    }

    public static void showLoginDialog(Activity activity, String content, OnDialogClick onDialogClick) {
        // Adapts this class's OnDialogClick to the DialogUtils interface; onDialogClick must not
        // be null.
        DialogUtils.showLoginDialog(activity, content, new DialogUtils.OnDialogClick() {
            @Override
            public void dialogInnerSure() {
                onDialogClick.dialogInnerSure();
            }

            @Override
            public void dialogInnerBack() {
                onDialogClick.dialogInnerBack();
            }
        });
    }

    public static void loadAnimLoginActivity(Context context, int loginType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("logintype", loginType);
        // A context that is not an activity needs NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 退出登录: 清除登录信息并打开登录页. type "1" 表示登录已失效
     */
    public static void memberExit(Context context, String type) {
        // Clears the login flag, token, user id and client id, then always opens the login page
        // with logintype 1.
        SpUtil sp = SpUtil.getInstance();
        sp.putBoolean("islogin", false);
        sp.putString("Authorization", "");
        sp.putInt("user_id", 0);
        sp.putString("clientId", "");
        // Only type 1 shows a toast; any other value, null included, exits without a message.
        if ("1".equals(type)) {
            showToast("登录已失效，请重新登录");
        }
        loadAnimLoginActivity(context, 1);
    }

    public static void callingPhone(Context context, String phone) {
        // ACTION_CALL dials directly and needs the CALL_PHONE permission, or startActivity throws
        // SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static int dp2px(Context context, int dp) {
        // For example, 10 dp at density 2.75 gives 27 after truncation.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth() {
        // System resources give the full display width in pixels without needing a context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string if the app's own package lookup fails.
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 if the app's own package lookup fails.
            return 0;
        }
    }

    /**
     * 设备标识: 首次生成后保存, 之后不变
     */
    public static String getDeviceId(Context context) {
        String id = SpUtil.getInstance().getString("device_id");
        if (TextUtils.isEmpty(id)) {
            // A random UUID with the dashes removed, 32 hex characters; a new one is made if the
            // stored value is cleared.
            id = UUID.randomUUID().toString().replace("-", "");
            SpUtil.getInstance().putString("device_id", id);
        }
        return id;
    }

    /**
     * 8 位随机字母数字, 用作请求签名的 scene
     */
    public static String getStringRandom() {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        // With 62 symbols per position, there are 62^8 possible strings.
        for (int i = 0; i < 8; i++) {
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }

    /**
     * 使用 VPN 时不发请求
     */
    public static boolean checkVPN(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No manager or no active network counts as no VPN.
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // True only when the active network itself carries a VPN transport.
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /**
     * 设置了 WiFi 代理时不发请求
     */
    public static boolean isWifiProxy(Context context) {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // True when both JVM proxy properties are set and the port is not -1.
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && Integer.parseInt(port) != -1;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on counts as enabled.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void openGpsSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isNotifyEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 当天第一次调用返回 true
     */
    public static boolean isTodayFirstStartApp() {
        return isTodayFirst("today_first_start");
    }

    public static boolean isTodayCertificationStartApp() {
        // Same rule as isTodayFirstStartApp, with its own key.
        return isTodayFirst("today_certification_start");
    }

    /**
     * Each key keeps its own last-seen day, so the two daily checks do not affect each other.
     */
    private static boolean isTodayFirst(String key) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // The first call on a day stores that day and returns true; later calls the same day
        // return false, and the next day returns true again.
        if (today.equals(SpUtil.getInstance().getString(key))) {
            return false;
        }
        SpUtil.getInstance().putString(key, today);
        return true;
    }

    public static void setWindowFlag(Activity activity, int bits, boolean on) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (on) {
            // Sets or clears only the given bits and keeps the other flags.
            params.flags |= bits;
        } else {
            params.flags &= ~bits;
        }
        // The attributes must be written back for the change to apply.
        window.setAttributes(params);
    }

    /**
     * 秒级时间戳转 yyyy-MM-dd
     */
    public static String tuYMD(long seconds) {
        // The input is in seconds and is multiplied by 1000, so 86400 gives the day after the
        // epoch in local time.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * 图片压缩后的存放目录
     */
    public static String getPath() {
        // Sits under the cache directory and is created on first use.
        File dir = new File(IApp.getInstance().getCacheDir(), "luban");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static boolean isAvilible(Context context, String packageName) {
        try {
            // A known package counts as installed, and NameNotFoundException means it is not
            // installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 高德地图导航到目的地
     */
    public static void goToNaviActivity(Context context, String name, String lat, String lon) {
        // The encoded name serves as both the source name and the destination name; lat and lon go
        // in unchanged.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                + Uri.encode(name) + "&poiname=" + Uri.encode(name) + "&lat=" + lat + "&lon=" + lon + "&dev=0&style=2"));
        intent.setPackage("com.autonavi.minimap");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 高德地图显示一个地点
     */
    public static void OpenGdAmap(Activity activity, String lon, String lat, String name) {
        // The parameter order here is lon before lat, while the URI sets dlat before dlon.
        openAmap(activity, "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lon + "&dname=" + Uri.encode(name) + "&dev=0&t=0");
    }

    /**
     * 高德地图规划起点到终点的路线
     */
    public static void OpenGdAmapBetween(Activity activity, String sLat, String sLon, String sName, String eLat, String eLon, String eName) {
        // The start and end names are URL-encoded, and the coordinates are inserted as given.
        openAmap(activity, "amapuri://route/plan/?slat=" + sLat + "&slon=" + sLon + "&sname=" + Uri.encode(sName)
                + "&dlat=" + eLat + "&dlon=" + eLon + "&dname=" + Uri.encode(eName) + "&dev=0&t=0");
    }

    private static void openAmap(Activity activity, String uri) {
        // Without the AMap app installed, only a toast is shown.
        if (!isAvilible(activity, "com.autonavi.minimap")) {
            showToast("请安装高德地图");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage makes the AMap app the handler instead of offering a chooser.
        intent.setPackage("com.autonavi.minimap");
        activity.startActivity(intent);
    }

    /**
     * Two-button callback: dialogInnerSure on confirm, dialogInnerBack on cancel.
     */
    public interface OnDialogClick {
        void dialogInnerSure();

        void dialogInnerBack();
    }

    public static class MD5 {
        public static String getMD5(String text) throws NoSuchAlgorithmException {
            // Hashes the UTF-8 bytes; each byte becomes two lowercase hex digits, so the result is
            // always 32 characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops sign extension, so byte -1 prints as ff.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        }
    }
}
