/*
 * Shows a pull-to-refresh, paged list of supply goods near the driver's location, filtered by
 * goods type, and opens a detail screen or a call when an item is tapped. A load starts in
 * checkLoctionGps. It checks that the location service is on and both location permissions are
 * held. It then fills start_location from the cached location or a fresh fix, asks the view model
 * for the city name and calls getSupplydata. The view model's refresh and load-more LiveData then
 * fill the adapter. Every request reuses the shared parms map, which filter bus events and
 * getSupplydata keep updating, and bus-triggered reloads run only while isVisible is true.
 */
package com.garnevex.driver.ui.fragment.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.garnevex.driver.IApp;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseLazyFragment;
import com.garnevex.driver.bean.AllTypeBean;
import com.garnevex.driver.bean.ChieldDTO;
import com.garnevex.driver.bean.CityBean;
import com.garnevex.driver.common.Location.ICallback;
import com.garnevex.driver.common.Location.LocationData;
import com.garnevex.driver.common.Location.LocationGdUtils;
import com.garnevex.driver.common.Location.LocationGpsUtils;
import com.garnevex.driver.common.callphone.CallPhoneNumberUtil;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.common.permission.PermissionInterceptor;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.FragmentHomeNearbyBinding;
import com.garnevex.driver.ui.SupplysGoodsDetailActivity;
import com.garnevex.driver.ui.adapter.NewSupplyHallAdapter;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.listener.OnItemSupplyGoodsClickListener;
import com.garnevex.driver.ui.listener.OnItemSupplyGoodsListCallingClickListener;
import com.garnevex.driver.ui.viewmodel.HomeNewViewModel;
import com.garnevex.driver.view.adresss.AddressSelectView;
import com.garnevex.driver.view.dialog.DialogUtils;
import com.garnevex.driver.view.dialog.GoodsTypeChildDialog;
import com.garnevex.driver.view.refresh.CustomeClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeNearbyFragment extends BaseLazyFragment<HomeNewViewModel, FragmentHomeNearbyBinding> {

    public static final String TAG = HomeNearbyFragment.class.getSimpleName();
    /**
     * Request code 0x0064 (100 decimal) marks the return from the system location settings screen,
     * so onActivityResult can rerun the location check.
     */
    private static final int REQUESTCODE = 0x0064;
    /**
     * The adapter's setList replaces rows on refresh and addData appends rows on load more; it
     * also holds the read markers set in startSupplysGoodsActivity.
     */
    public NewSupplyHallAdapter mNewSupplyHallAdapter;
    private int mDateType = 2;
    /**
     * Child-type options for the filter popup, rebuilt each time a GoodsChildType bus event
     * arrives, with every entry unselected.
     */
    private List<ChieldDTO> filtData = new ArrayList<>();
    /**
     * Request parameters shared by every list request: goods_type, goods_name, start_location,
     * current_page and is_my stay in the map between calls, so later pages keep the last filters
     * and location.
     */
    private HashMap<String, Object> parms = new HashMap<>();
    private List<Integer> goods_name = new ArrayList<>();// 大类
    private int goods_type;//小类
    /**
     * Holds longitude first, then latitude, e.g. [116.4, 39.9]. The same list object is stored in
     * parms, so clearing and refilling it also changes the value in the map.
     */
    private List<Double> start_location = new ArrayList<>();
    /**
     * Page to request: reset to 1 by refresh and filter changes, raised by one on each load more.
     */
    private int current_page = 1;
    private boolean is_my = false;
    private Dialog mDialog = null;
    /**
     * Ids of items opened in this fragment, passed whole to the adapter so it can mark them as
     * read.
     */
    private List<String> mReadIdList = new ArrayList<>();
    private AddressSelectView mAddressSelectView;
    /**
     * True between onResume and onPause; bus-driven filter changes request data only while it is
     * set.
     */
    private boolean isVisible;

    public static HomeNearbyFragment newInstance() {
        return new HomeNearbyFragment();
    }

    @Override
    protected void initView(View view) {
        // Created once with a translucent no-title style and handed to CallPhoneNumberUtil on
        // every call tap.
        mDialog = new Dialog(requireActivity(), R.style.Translucent_NoTitle);
        binding.refreshLayout.setRefreshHeader(new CustomeClassicsHeader(requireActivity()));
        binding.refreshLayout.setHeaderHeight(60);
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(requireActivity()));
        binding.refreshLayout.setFooterHeight(60);
        binding.refreshLayout.setEnableRefresh(true);
        // Load more stays possible even when the first page does not fill the screen, so a short
        // list can still be paged.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        binding.refreshLayout.setNestedScrollingEnabled(true);
        mNewSupplyHallAdapter = new NewSupplyHallAdapter(requireActivity());
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(mNewSupplyHallAdapter);
        mAddressSelectView = new AddressSelectView(requireActivity());
        Log.e(TAG, "附近初始化");
    }


    @Override
    protected void initData() {
        // A child-type pick rebuilds filtData as unselected copies, stores the type in parms and
        // resets paging to page 1. Clearing goods_name also empties any list already stored under
        // goods_name in parms, because the map holds that same list.
        LiveDataBus.get().with("GoodsChildType", AllTypeBean.DataDTO.class).observe(this, new Observer<AllTypeBean.DataDTO>() {
            @Override
            public void onChanged(AllTypeBean.DataDTO dto) {
                filtData.clear(); // 小类的数据
                goods_type = dto.getValue();
                Logger.e("HomeNearbyFragment筛选小类");
                if (dto.getChilds() != null && dto.getChilds().size() > 0) {
                    List<ChieldDTO> chieldList = dto.getChilds();
                    for (ChieldDTO chield : chieldList) {
                        chield.setSelect(false);
                        //实例化子数据 构造传值
                        ChieldDTO chieldsx = new ChieldDTO(chield.getName(), chield.getValue(), chield.isSelect());
                        //添加到集合数据中
                        filtData.add(chieldsx);
                    }
                }
                current_page = 1;
                parms.put("goods_type", goods_type);//传入小类
                goods_name.clear();
                // The request is skipped while the fragment is paused; the stored parms still
                // carry the new type into the next load.
                if (isVisible) {
                    getSupplydata(parms);
                }

            }
        });
        // A main-category pick replaces goods_name with the received ids and reloads from page 1,
        // but only while visible; while paused the event is dropped entirely, including the parms
        // update.
        LiveDataBus.get().with("FileGoodsChildType").observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                if (isVisible) {
                    // The bus value is cast unchecked; a value that is not a list of integers
                    // would fail here or later when read.
                    List<Integer> fileNames = (List<Integer>) o;
                    goods_name.clear();
                    goods_name.addAll(fileNames); //传入大类
                    parms.put("goods_name", goods_name);
                    current_page = 1;
                    // The loading view and request run 500 ms later on the UI thread. isVisible is
                    // checked only before the delay, and the run is skipped once detached.
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            showLoading();
                            getSupplydata(parms);
                        }
                    }, 500);
                }
                Logger.e("筛选数据大类附近");
            }
        });

        //刷新
        viewModel.getSupplyRefreshListData().observe(this, dataDTOList -> {
            Logger.e("HomeNearbyFragment下拉刷新");
            if (dataDTOList != null && dataDTOList.size() > 0) {
                showContent();
                mNewSupplyHallAdapter.setList(dataDTOList);
            } else {
                showEmpty();
            }
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            }
        });

        //加载更多
        viewModel.getSupplyLoadMoreListData().observe(this, dataSnapshot -> {
            Logger.e("HomeNearbyFragment加载更多" + dataSnapshot.toString());
            if (binding.refreshLayout.isLoading()) {
                binding.refreshLayout.finishLoadMore();
            }
            if (dataSnapshot != null && dataSnapshot.size() > 0) {
                mNewSupplyHallAdapter.addData(dataSnapshot);
            }
        });
        //错误
        viewModel.getError(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                showFailure(s);
            }
        });

        // Goods-type load errors posted on the bus show the same failure state as view model
        // errors.
        LiveDataBus.get().with("GoodsTypeErro", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String erroString) {
                showFailure(erroString);
            }
        });

        viewModel.getErrorInfo().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                //获取信息失败
                ToastUtils.showShort("获取地址信息失败");
            }
        });
        // 获取城市信息
        viewModel.getCityData().observe(this, new Observer<CityBean>() {
            @Override
            public void onChanged(CityBean cityBean) {
                // Code 0 means success: the city is stored on the app-wide location data and shown
                // in the label. Otherwise the message is toasted and whatever getData returns is
                // still shown.
                if (cityBean.getCode() == 0) {
                    IApp.locationData.setCity(cityBean.getData());
                    binding.locationPermissionTv.setText(cityBean.getData());
                } else {
                    ToastUtils.showShort(cityBean.getMsg());
                    binding.locationPermissionTv.setText(cityBean.getData());
                }
            }
        });
    }

    @Override
    protected void initListener() {
        //刷新
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Without a login the spinner is stopped and nothing is requested, so the layout does
            // not stay stuck refreshing.
            if (!isLogin()) {
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }
                return;
            }
            current_page = 1;
            // Refresh goes through the location check, not straight to getSupplydata, so location
            // state and permissions are rechecked and start_location is refreshed.
            checkLoctionGps();
        });
        ///加载
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (!isLogin()) {
                if (binding.refreshLayout.isLoading()) {
                    binding.refreshLayout.finishLoadMore();
                }
                return;
            }
            // For example, after page 1 the next pull sends current_page 2 with the same filters
            // and location already in parms.
            current_page++;
            getSupplydata(parms);
        });

        binding.filterItemLl.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The popup reads filtData as the GoodsChildType observer last built it; an empty
                // list is passed as is.
                GoodsTypeChildDialog goodsTypeChildDialog = new GoodsTypeChildDialog(requireActivity(), filtData);
                if (isLogin()) {
                    new XPopup.Builder(getContext())
                            .atView(binding.filterItemLl)
                            .asCustom(goodsTypeChildDialog)
                            .show();
                }

            }
        });
        // Tapping the location row reruns the full check, which can show the settings dialog or
        // the permission request again.
        binding.locationPermissionLl.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                checkLoctionGps();
            }
        });
        mNewSupplyHallAdapter.setOnItemCallingSupplyGoodsClickListener(new OnItemSupplyGoodsListCallingClickListener() {
            @Override
            public void itemClick(Context context, List<String> mobile, String supplyId) {
                if (isLogin()) {
                    // The instance is not kept; everything it needs, including the shared dialog
                    // and the supply id, is passed to its constructor.
                    CallPhoneNumberUtil callPhoneNumberUtil = new CallPhoneNumberUtil(requireActivity(), mDialog, supplyId, mobile, false);
                }
            }
        });

        mNewSupplyHallAdapter.setOnItemSupplyGoodsClickListener(new OnItemSupplyGoodsClickListener() {
            @Override
            public void itemClick(Context context, String supplyGoodID, int position) {
                if (isLogin()) {
                    startSupplysGoodsActivity(supplyGoodID, position);
                }
            }
        });

        //刷新
        LiveDataBus.get().with("refresh_supply_date").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // The app bar is expanded so the list top shows, then autoRefresh triggers the
                // refresh listener above, which resets to page 1.
                binding.appbarLayout.setExpanded(true);
                binding.refreshLayout.autoRefresh();
            }
        });
    }

    public void getSupplydata(HashMap<String, Object> parms) {
        Log.e(HomeNearbyFragment.TAG, "getSupplydata");
        // Page and is_my are written into the map on every call, so the map always carries the
        // page being requested; is_my is always false in this fragment.
        parms.put("current_page", current_page);
        parms.put("is_my", is_my);
        Log.e(HomeNearbyFragment.TAG, "getSupplydata" + parms.toString());
        // The page is also passed on its own beside the map.
        viewModel.getSupplyList(requireActivity(), parms, current_page);
    }

    @Override
    protected void onRetryBtnClick() {
        super.onRetryBtnClick();
        // Retry asks other listeners to reload through the HomeRefresh bus key and also reloads
        // the list through the location check.
        LiveDataBus.get().with("HomeRefresh", String.class).setValue("重新请求");
        checkLoctionGps(); //重新请求
    }


    @Override
    protected void lazyLoad() {
        // First load on lazy display goes through the location check, like refresh and retry.
        checkLoctionGps();
    }

    public void checkLoctionGps() {
        // With the location service off, no request is made. The spinner is stopped and a dialog
        // offers the system settings, whose return is handled in onActivityResult.
        if (!Utils.isLocationEnabled(requireActivity())) {
            //GPS定位不可用
            {
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }
            }
            //定位不可用去设置开启定位
            DialogUtils.showGPSPermissionDialog(requireActivity(), "示例出行检测到定位服务已关闭，请开启定位服务使用以下功能", new DialogUtils.OnDialogClick() {
                @Override
                public void dialogInnerSure() {
                    openGpsSettings();
                }

                @Override
                public void dialogInnerBack() {
                    // On cancel the permission prompt row stays visible, inviting a later tap that
                    // reruns this check.
                    binding.llLocationPermission.setVisibility(View.VISIBLE);
                    binding.locationPermissionTv.setText("点击开启位置授权");
                    Utils.showToast("请打开定位服务");
                }
            });
            return;
        }

        int coarseLocationPermission = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int fineLocationPermission = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        // Both coarse and fine location must be granted; if either is missing, both are requested.
        if (coarseLocationPermission != PackageManager.PERMISSION_GRANTED
                || fineLocationPermission != PackageManager.PERMISSION_GRANTED) {
            //开启定位权限
            binding.llLocationPermission.setVisibility(View.VISIBLE);
            XXPermissions.with(requireActivity())
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .interceptor(new PermissionInterceptor(context.getResources().getString(R.string.location_nearby_permission)))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant returns here without a location or request, leaving
                            // the permission row visible.
                            if (!all) {
                                return;
                            }
                            LocationGpsUtils.getLocation(new ICallback() {
                                @Override
                                public void onLocationData(LocationData locationData) {
                                    // The fix is stored as [longitude, latitude], then sent as a
                                    // string such as "116.4,39.9" for the city lookup.
                                    start_location.clear();
                                    start_location.add(locationData.getLongitude());
                                    start_location.add(locationData.getLatitude());
                                    parms.put("start_location", start_location);
                                    String locatoin = locationData.getLongitude() + "," + locationData.getLatitude();
                                    viewModel.getCityByLatAndLong(requireActivity(), locatoin);
                                    getSupplydata(parms);
                                }

                                @Override
                                public void onLocationError(String title, String message) {
                                    // A failed fix stops the spinner and shows a toast; the list
                                    // keeps its previous rows.
                                    if (binding.refreshLayout.isRefreshing()) {
                                        binding.refreshLayout.finishRefresh();
                                    }
                                    Utils.showToast("定位失败，请重试");
                                }
                            });
                            // These run right after the location request starts, not after the fix
                            // arrives.
                            binding.llLocationPermission.setVisibility(View.GONE);
                            setLoadSir(binding.refreshLayout);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean denial) {
                            OnPermissionCallback.super.onDenied(permissions, denial);
                            // After denial the permission row stays visible and the spinner is
                            // stopped, so the user can tap it to retry.
                            binding.llLocationPermission.setVisibility(View.VISIBLE);
                            if (binding.refreshLayout.isRefreshing()) {
                                binding.refreshLayout.finishRefresh();
                            }
                        }
                    });
            return;
        } else {
            setLoadSir(binding.refreshLayout);
            binding.llLocationPermission.setVisibility(View.GONE);
            // The cached app-wide location is used only when neither coordinate is 0. Otherwise a
            // fresh fix is requested first.
            if (IApp.locationData.getLatitude() != 0 && IApp.locationData.getLongitude() != 0) {
                start_location.clear();
                start_location.add(IApp.locationData.getLongitude());
                start_location.add(IApp.locationData.getLatitude());
                parms.put("start_location", start_location);
                String location = IApp.locationData.getLongitude() + "," + IApp.locationData.getLatitude();
                viewModel.getCityByLatAndLong(requireActivity(), location);
                getSupplydata(parms);
            } else {
                LocationGpsUtils.getLocation(new ICallback() {
                    @Override
                    public void onLocationData(LocationData locationData) {
                        start_location.clear();
                        start_location.add(locationData.getLongitude());
                        start_location.add(locationData.getLatitude());
                        parms.put("start_location", start_location);
                        getSupplydata(parms);
                        String location = locationData.getLongitude() + "," + locationData.getLatitude();
                        viewModel.getCityByLatAndLong(requireActivity(), location);
                    }

                    @Override
                    public void onLocationError(String title, String message) {
                        if (binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh();
                        }
                        Utils.showToast("定位失败，请重试");
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("筛选", "附近可见");
        // Marks the fragment as visible so bus-triggered filter changes may request data.
        isVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Once paused, filter events from the bus no longer trigger requests from here.
        isVisible = false;
        Log.e("筛选", "附近不可见");
    }

    public void openGpsSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, REQUESTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "--------->onActivityResult" + requestCode);
        // Coming back from the location settings reruns the whole check, so turning the location
        // service on continues straight into loading.
        if (requestCode == REQUESTCODE) {
            checkLoctionGps();

        }
    }

    public void startSupplysGoodsActivity(String supplyGoodId, int position) {
        // With both permissions held, the item id is recorded as read, the adapter marks that
        // position and the detail screen opens.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mReadIdList.add(supplyGoodId);
            mNewSupplyHallAdapter.setReadId(mReadIdList, position);
            SupplysGoodsDetailActivity.actionStartActivity(requireActivity(), supplyGoodId);
        } else {
            // Without permission the detail screen opens only after a full grant, and in this path
            // the item is not added to mReadIdList.
            XXPermissions.with(requireActivity())
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .interceptor(new PermissionInterceptor(context.getResources().getString(R.string.phone_location_permission)))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (!all) {
                                return;
                            }
                            // Location updates are started once the grant arrives, before the
                            // detail screen opens.
                            LocationGdUtils.getInstance(IApp.getInstance()).startLocation();
                            SupplysGoodsDetailActivity.actionStartActivity(requireActivity(), supplyGoodId);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean denial) {
                            OnPermissionCallback.super.onDenied(permissions, denial);

                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every observer this fragment added on these bus keys when the fragment is
        // destroyed.
        LiveDataBus.get().with("refresh_supply_date").removeObservers(this);
        LiveDataBus.get().with("GoodsTypeErro").removeObservers(this);
        LiveDataBus.get().with("FileGoodsChildType").removeObservers(this);
        LiveDataBus.get().with("GoodsChildType").removeObservers(this);
    }
}
