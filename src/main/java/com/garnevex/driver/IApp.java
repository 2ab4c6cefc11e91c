/*
 * Sets up process-wide services and shared state for the driver app, and tracks whether any page
 * is on screen. onCreate must run before anything reads SpUtil, the font scale or mApi: it starts
 * the preferences store, restores the saved font scale, sets up OkGo, registers the LoadSir
 * layouts, then creates and registers the WeChat API. A lifecycle callback applies the font scale
 * to each new activity and keeps AppManager's list in step with creation and destruction. It also
 * counts started activities to set isFront and notify the listener from setBackListener, and tells
 * ForegroundActivityManager which activity is resumed. Other classes reach this state through the
 * static fields and getInstance.
 */
package com.garnevex.driver;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kingja.loadsir.core.LoadSir;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.garnevex.driver.common.Location.LocationData;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.callphone.CallStateListener;
import com.garnevex.driver.common.utils.AppManager;
import com.garnevex.driver.common.utils.loadsir.EmptyCallback;
import com.garnevex.driver.common.utils.loadsir.ErrorCallback;
import com.garnevex.driver.common.utils.loadsir.LoadingCallback;
import com.garnevex.driver.common.utils.loadsir.SearchEmptyCallback;
import com.garnevex.driver.common.utils.loadsir.ShimmerCallback;
import com.garnevex.driver.constant.AppConfig;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.http.net.ApiService;
import com.garnevex.driver.mqqt.keep.KeepAliveService;
import com.garnevex.driver.mqqt.notifi.ForegroundActivityManager;
import com.garnevex.driver.view.adresss.bean.AddressNewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口: 初始化本地存储、网络、状态布局与微信, 并跟踪前后台状态
 */
public class IApp extends Application {

    /**
     * [0] 接口地址(系统属性 driver.server 可指向别的服务器), [1] 启动页版本号前的文字
     */
    public static String[] SERVER_BODY_ADDRESS = {System.getProperty("driver.server", ApiService.BASE_URL), "版本号 V"};
    /**
     * 1 表示接口返回的 data 经过 DES3 加密
     */
    public static int mServerbodyFlag = 0;
    public static LocationData locationData = new LocationData();
    public static IWXAPI mApi;
    public static boolean mIsRerequestUpdate = true;
    public static boolean mIsInstallApk = false;

    /**
     * Assigned in onCreate, so getInstance returns null until the Application has been created.
     */
    private static IApp instance;
    /**
     * Stays 1.0 until onCreate reads the stored "font_scale" string. setAppFontSize changes it
     * later.
     */
    private static float fontScale = 1.0f;

    /**
     * 1 前台, 0 后台
     */
    public int isFront = 0;
    /**
     * Counts activities that are between onStart and onStop. Only a change from 0 to 1 or from 1
     * to 0 switches isFront.
     */
    private int startedCount = 0;
    private OnAppStatusListener mOnAppStatusListener;
    private KeepAliveService mqttService;
    private CallStateListener callStateListener;
    private String mSupplyId;
    /**
     * Starts as an empty list, so getmRegionBeanList returns non-null until setmRegionBeanList is
     * given null.
     */
    private List<AddressNewBean> mRegionBeanList = new ArrayList<>();

    public static IApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must come first, because the next line and startTelePhoneListener both read through
        // SpUtil.
        SpUtil.getInstance().init(this);
        // The scale is stored as a string, so "1.15" becomes 1.15f. A stored value that is not a
        // number throws NumberFormatException out of onCreate.
        fontScale = Float.parseFloat(SpUtil.getInstance().getString("font_scale", "1.0"));
        OkGoUtils.init(this);
        // Makes these five layouts LoadSir's default set. BaseNoModelFragment.setLoadSir registers
        // through LoadSir.getDefault() and switches among ErrorCallback, EmptyCallback and
        // LoadingCallback from this set.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new SearchEmptyCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new ShimmerCallback())
                .commit();
        // The true argument turns on the SDK's signature check. registerApp then registers the app
        // id, so later calls through mApi can use it.
        mApi = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID, true);
        mApi.registerApp(AppConfig.WX_APP_ID);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Runs while the activity's super.onCreate is executing, so views inflated after
                // that measure text at the chosen scale.
                applyFontScale(activity);
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Post-increment means only the first started activity marks the app as in front.
                // For example, opening a second page moves the count from 1 to 2 with no callback.
                if (startedCount++ == 0) {
                    isFront = 1;
                    if (mOnAppStatusListener != null) {
                        mOnAppStatusListener.onFront();
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // onActivityPaused clears only the active flag, so the last activity stored here
                // stays set while nothing is resumed.
                ForegroundActivityManager.getInstance().setCurrentActivity(activity);
                ForegroundActivityManager.getInstance().setActive(true);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                ForegroundActivityManager.getInstance().setActive(false);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // Pre-decrement means only the last stopped activity brings the count to 0, which
                // sets isFront to 0 and calls onBack.
                if (--startedCount == 0) {
                    isFront = 0;
                    if (mOnAppStatusListener != null) {
                        mOnAppStatusListener.onBack();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Removes destroyed activities from AppManager's list, which setAppFontSize and
                // exit walk.
                AppManager.getInstance().removeActivity(activity);
            }
        });
    }

    /**
     * 关闭所有页面并结束进程
     */
    public void exit() {
        // Stops the keep-alive manager before the process is killed. This step is skipped if
        // setMqttService was never called.
        if (mqttService != null) {
            mqttService.stopMqttManager();
        }
        AppManager.getInstance().finishAllActivity();
        // Ends the process, so no code after this line runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static float getFontScale() {
        return fontScale;
    }

    /**
     * 保存字体缩放比例并重建已打开的页面
     */
    public static void setAppFontSize(float scale) {
        // The field is updated before any recreate, so each rebuilt activity's onActivityCreated
        // applies the new value. Saving it lets onCreate restore it on the next launch.
        fontScale = scale;
        SpUtil.getInstance().putString("font_scale", String.valueOf(scale));
        // Each activity AppManager holds is recreated. For example, three open pages are each
        // rebuilt at the new scale.
        for (Activity activity : AppManager.getInstance().getActivityList()) {
            activity.recreate();
        }
    }

    private void applyFontScale(Activity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        // Only changes the activity's Resources configuration when the value differs. For example,
        // a stored 1.3 against a system 1.0 is written and pushed through updateConfiguration.
        if (configuration.fontScale != fontScale) {
            configuration.fontScale = fontScale;
            activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
        }
    }

    /**
     * Only one listener is kept. A new call replaces the old one, and null stops notifications.
     */
    public void setBackListener(OnAppStatusListener listener) {
        mOnAppStatusListener = listener;
    }

    public void setMqttService(KeepAliveService service) {
        mqttService = service;
    }

    /**
     * 刚拨打过货主电话的货源 id
     */
    public String getmSupplyId() {
        return mSupplyId;
    }

    public void setmSupplyId(String supplyId) {
        mSupplyId = supplyId;
    }

    /**
     * 拨打货主电话后开始监听通话状态
     */
    public void startTelePhoneListener() {
        // Created once and then reused, so repeated calls share one CallStateListener.
        if (callStateListener == null) {
            callStateListener = new CallStateListener(this);
        }
        // Passes the stored "phone_origin" string and the current mSupplyId. If setmSupplyId was
        // never called, the id passed is null.
        callStateListener.startListening(SpUtil.getInstance().getString("phone_origin"), mSupplyId);
    }

    public List<AddressNewBean> getmRegionBeanList() {
        return mRegionBeanList;
    }

    public void setmRegionBeanList(List<AddressNewBean> regionBeanList) {
        mRegionBeanList = regionBeanList;
    }

    /**
     * Receives the foreground and background transitions derived from startedCount.
     */
    public interface OnAppStatusListener {
        void onBack();

        void onFront();
    }
}
