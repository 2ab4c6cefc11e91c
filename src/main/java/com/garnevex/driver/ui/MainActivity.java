/*
 * Hosts the app's four main pages in a pager driven by a bottom tab bar, with pages and tabs
 * matched by index. Tabs 1 to 3 need the "islogin" flag; a logged-out selection opens the login
 * screen instead. A second tap on tab 0 within 2.2 s either asks for login or posts a home refresh
 * event. When logged in at start, or on a "loginRefresh" event, it loads user info, initialises
 * configuration and push, and binds the keep-alive service, whose connection hands the service to
 * the application. Each resume while logged in reports notification status to the server.
 */
package com.garnevex.driver.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.garnevex.driver.IApp;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseActivity;
import com.garnevex.driver.bean.CommmenBean;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.common.update.UpdateAppUtil;
import com.garnevex.driver.common.utils.AndroidBug5497Workaround;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.constant.AppConfigManger;
import com.garnevex.driver.databinding.ActivityMainBinding;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.mqqt.keep.KeepAliveService;
import com.garnevex.driver.ui.adapter.MyPagerAdapter;
import com.garnevex.driver.ui.fragment.HomeFragment;
import com.garnevex.driver.ui.fragment.MineFragment;
import com.garnevex.driver.ui.fragment.PublishSupplyGoodsFragment;
import com.garnevex.driver.ui.fragment.SubscriptionGoodsFragment;
import com.garnevex.driver.ui.viewmodel.MainViewModel;
import com.garnevex.driver.view.BottomTabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity<MainViewModel, ActivityMainBinding> {
    /**
     * Time in milliseconds of the last tab-0 reselect that opened a double-tap window; starting at
     * 0 means the first reselect always opens a new window.
     */
    private long twoClick = 0;
    private MyPagerAdapter adapter;
    /**
     * Used as both the key and the value of the extra added by startActivity.
     */
    private static final String COPY = "copy";

    @Override
    protected void onCreate(View savedInstanceState, Bundle extras) {
        // Applies the workaround to the root content view; the pager and tabs are set up later in
        // initView.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));

    }

    public static void startActivity(Context mContext, String mNumber) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra(COPY, COPY);
        mContext.startActivity(intent);
    }


    @Override
    protected void initView() {
        // The fragment list order fixes each page's index, which the tab listeners and the
        // "BitchGoods" handler rely on: 0 home, 1 subscriptions, 2 publishing, 3 mine.
        adapter = new MyPagerAdapter(this, getFragments());
        binding.viewPager.setAdapter(adapter);
        // viewPager预加载
        binding.viewPager.setOffscreenPageLimit(2);
        //是否可以左右滑动切换Fragment
        binding.viewPager.setUserInputEnabled(false);

        // Starts on the home page, which is the only tab open to logged-out users.
        binding.viewPager.setCurrentItem(0);
        binding.bottomTabView.setTabItemViews(getTabViews());
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Checks for an app update on every start while the application flag asks for a recheck
        // and no install is under way.
        if (IApp.mIsRerequestUpdate && !IApp.mIsInstallApk) {
            UpdateAppUtil.getInstance().getUpdate(false, this);
        }

    }

    @Override
    protected void initData() {

        // Requested on creation regardless of login state.
        viewModel.getSupplyMiniRegionJsonData(this);

        //点击底部item实例菜单
        binding.bottomTabView.setOnTabItemSelectListener(position -> {
            // For a gated tab while logged out, neither the tab highlight nor the page changes;
            // the login screen opens with argument 2 instead.
            if (position == 1 || position == 2 || position == 3) {
                if (!SpUtil.getInstance().getBoolean("islogin", false)) {
                    loadAnimLoginActivity(MainActivity.this, 2);
                } else {
                    binding.bottomTabView.updatePosition(position);
                    binding.viewPager.setCurrentItem(position, false);//false表示不需要滑动过程
                }
            } else {
                binding.bottomTabView.updatePosition(position);
                binding.viewPager.setCurrentItem(position, false);//false表示不需要滑动过程
            }
        });

        /**
         * 双击首页刷新首页数据
         * */
        binding.bottomTabView.setOnSecondSelectListener(new BottomTabView.OnSecondSelectListener() {
            @Override
            public void onSecondSelect(int position) {
                if (position == 0) {
                    // Worked example: a reselect long after the last one only records its time; a
                    // second reselect 1.5 s later sees a gap of 1500 ms, not above 2200, and acts.
                    // twoClick is not updated when acting, so a third reselect still within 2.2 s
                    // of the first acts again.
                    if ((System.currentTimeMillis() - twoClick) > 2200) {//大于2.2s鉴定不为双击
                        //重置双击时间
                        twoClick = System.currentTimeMillis();
                    } else {//双击首页

                        if (!SpUtil.getInstance().getBoolean("islogin", false)) {
                            String content = "登录后可查看更多货源信息";
                            Utils.showLoginDialog(MainActivity.this, content, new Utils.OnDialogClick() {
                                @Override
                                public void dialogInnerSure() {
                                    loadAnimLoginActivity(MainActivity.this, 2);
                                }

                                @Override
                                public void dialogInnerBack() {

                                }
                            });
                        } else {//刷新首页数据
                            // Any observer of "refresh_supply_date" reloads the home data;
                            // postValue delivers the value on the main thread.
                            LiveDataBus.get().with("refresh_supply_date").postValue(new Object());
                        }
                    }
                }
            }
        });

        /**
         * 切换到发货找车页面
         * */
        LiveDataBus.get().with("BitchGoods").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                Log.e("bitch", "bitch1");
                // Highlights tab 2 and shows page 2 without animation, without the login check
                // that a tap on that tab would apply.
                binding.bottomTabView.updatePosition(2);
                binding.viewPager.setCurrentItem(2, false);
            }
        });

        //登录状态下获取用户信息并初始化配置和推送
        if (SpUtil.getInstance().getBoolean("islogin", false)) {
            // Same four steps as the "loginRefresh" handler below, so the logged-in setup runs
            // both at launch and after a later login.
            viewModel.getUserInfo(this);
            AppConfigManger.getInstance(IApp.getInstance()).init();
            AppConfigManger.getInstance(IApp.getInstance()).initPush(this);
            // BIND_AUTO_CREATE creates the service if it is not running; the binding belongs to
            // this activity.
            bindService(new Intent(this, KeepAliveService.class), connection, BIND_AUTO_CREATE);
        }

         /**
         * 登录后初始化配置和推送
         * */
        LiveDataBus.get().with("loginRefresh", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                viewModel.getUserInfo(MainActivity.this);
                AppConfigManger.getInstance(IApp.getInstance()).init();
                AppConfigManger.getInstance(IApp.getInstance()).initPush(MainActivity.this);
                // Each event binds again with the same connection object, so a login while already
                // bound issues another bind request.
                bindService(new Intent(MainActivity.this, KeepAliveService.class), connection, BIND_AUTO_CREATE);
            }
        });
    }

    @Override
    protected void initlister() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Explicitly drops this activity's "BitchGoods" observers when it is destroyed.
        LiveDataBus.get().with("BitchGoods").removeObservers(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the shown page's fragment, which the pager adapter tags "f" + its position
        getSupportFragmentManager().findFragmentByTag("f" + binding.viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        // The current page's fragment gets the result before the superclass; if no fragment
        // carries that tag, the lookup returns null.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 获取底部栏视图集合
     */
    protected List<BottomTabView.TabItemView> getTabViews() {
        // Each tab takes a title, normal and selected colours, and normal and selected icons; only
        // the subscription tab uses the primary colour when selected.
        List<BottomTabView.TabItemView> tabViews = new ArrayList<>();
        tabViews.add(new BottomTabView.TabItemView(this, "首页", R.color.color_grey_14, R.color.color_FF681A,
                R.mipmap.tab_home_normal_icon, R.mipmap.tab_home_hover_icon
        ));
        tabViews.add(new BottomTabView.TabItemView(this, "订阅货源", R.color.color_grey_14, R.color.colorPrimary,
                R.mipmap.tab_subscribe_normal_icon , R.mipmap.tab_subscribe_hover_icon
        ));
        tabViews.add(new BottomTabView.TabItemView(this, "发货找车", R.color.color_grey_14, R.color.color_FF681A,
                R.mipmap.tab_shipments_normal_icon, R.mipmap.tab_shipments_hover_icon
        ));
        tabViews.add(new BottomTabView.TabItemView(this, "我的", R.color.color_grey_14, R.color.color_FF681A,
                R.mipmap.tab_mine_normal_icon, R.mipmap.tab_mine_hover_icon
        ));

        return tabViews;
    }

    /**
     * 获取Fragment集合
     */
    protected List<Fragment> getFragments() {
        // Must keep the same order and count as getTabViews, since pager index and tab position
        // are used interchangeably.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(HomeFragment.newInstance());
        fragmentList.add(SubscriptionGoodsFragment.newInstance());
        fragmentList.add(PublishSupplyGoodsFragment.newInstance());
        fragmentList.add(MineFragment.newInstance());

        return fragmentList;
    }

    private KeepAliveService myService;
    private boolean bound = false;

    /** Hands the connected keep-alive service to the application as its MQTT service */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // The cast relies on the binder coming from the keep-alive service's local binder,
            // which is what the intents bound in this activity produce.
            KeepAliveService.LocalBinder binder = (KeepAliveService.LocalBinder) service;
            myService = binder.getService();

            // The application keeps this reference; the disconnect callback below leaves it in
            // place.
            IApp.getInstance().setMqttService(myService);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Only logged-in users report; each resume sends the current state, so a change made in
        // system settings is picked up when the user returns.
        if (SpUtil.getInstance().getBoolean("islogin", false)) {
            if (Utils.isNotifyEnabled(this)){
                Logger.e("测试开启");
                setBroadcastStatus("1");
            }else {
                Logger.e("测试关闭");
                setBroadcastStatus("0");
            }
        }
    }

    /**
     * Reads the system's list of enabled notification listeners and checks whether it contains
     * this package name as a substring; a null setting counts as disabled.
     */
    private boolean isNotificationServiceEnabled() {
        String pkgName = this.getPackageName();
        final String flat = Settings.Secure.getString(this.getContentResolver(),
                "enabled_notification_listeners");
        if (flat != null) {
            return flat.contains(pkgName);
        }
        return false;
    }

    /**
     * Sends {"status": status} as a JSON body; onResume passes "1" when notifications are enabled
     * and "0" otherwise.
     */
    public void setBroadcastStatus(String status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", status);
        // Both callbacks are empty, so success or failure has no effect on the screen.
        OkGoUtils.httpPostUpString(this, "supply/broadcast_setting",true,
                new Gson().toJson(map), new GsonResponseHandler<CommmenBean>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                    }

                    @Override
                    public void onSuccess(int statusCode, CommmenBean response) {
                    }
                });
    }
}
