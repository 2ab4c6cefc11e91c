/*
 * Runs the home screen of a supply hall: a banner on top and a paged list of supply listings
 * below, filtered by loading place, unloading place, goods type and goods sub-types. Each filter
 * source writes into the shared parms map, resets current_page to 1 and calls getSupplydata.
 * Filter sources are the address popup, two LiveDataBus events and pull-to-refresh. getSupplydata
 * stamps the page into the map and asks the view model for that page. The view model answers on
 * two LiveData streams: a page-one list that replaces the adapter's data and a load-more list that
 * is appended to it. isVisible, set in onResume and cleared in onPause, keeps bus events from
 * firing requests while the screen is not in front. Opening a listing needs login and both
 * location permissions.
 */
package com.garnevex.driver.ui.fragment.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.garnevex.driver.IApp;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseFragment;
import com.garnevex.driver.bean.AllTypeBean;
import com.garnevex.driver.bean.ChieldDTO;
import com.garnevex.driver.common.Location.LocationGdUtils;
import com.garnevex.driver.common.callphone.CallPhoneNumberUtil;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.common.permission.PermissionInterceptor;
import com.garnevex.driver.common.utils.RouteUitls;
import com.garnevex.driver.databinding.FragmentHomeNewBinding;
import com.garnevex.driver.ui.SupplysGoodsDetailActivity;
import com.garnevex.driver.ui.adapter.BannerViewPageAdapter;
import com.garnevex.driver.ui.adapter.NewSupplyHallAdapter;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.listener.OnFunctionButtonClickListener;
import com.garnevex.driver.ui.listener.OnItemSupplyGoodsClickListener;
import com.garnevex.driver.ui.listener.OnItemSupplyGoodsListCallingClickListener;
import com.garnevex.driver.ui.viewmodel.HomeNewViewModel;
import com.garnevex.driver.ui.web.WebViewActivity;
import com.garnevex.driver.view.adresss.AddressSelectView;
import com.garnevex.driver.view.adresss.bean.AddressNewSelectBean;
import com.garnevex.driver.view.dialog.GoodsTypeChildDialog;
import com.garnevex.driver.view.refresh.CustomeClassicsHeader;
import com.zhpan.bannerview.indicator.DrawableIndicator;
import com.zhpan.indicator.base.IIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The base class supplies viewModel, binding, activity, context, login checks and the content,
 * empty and failure state calls used below.
 */
public class HomeNewFragment extends BaseFragment<HomeNewViewModel, FragmentHomeNewBinding> {
    /**
     * Unselected copies of the current goods type's sub-types, rebuilt on every GoodsChildType
     * event and handed to the filter dialog on each click.
     */
    private List<ChieldDTO> filtData = new ArrayList<>();
    private AddressSelectView mAddressSelectView;
    private BannerViewPageAdapter mBannerViewPageAdapter;
    /**
     * Last loading-place selection, given back to the address popup so it reopens with that
     * choice; the unloading list below works the same way.
     */
    private List<AddressNewSelectBean> mLatestStartaddressNewSelectBeanList = new ArrayList<>();
    private List<AddressNewSelectBean> mLatestEndaddressNewSelectBeanList = new ArrayList<>();
    /**
     * Only ever 1 in this class, so both address branches in initData always store the picked
     * codes.
     */
    private int mDateType = 1;
    private String mStartAddressStr;
    private String mEndAddressStr;
    private boolean isVisible;
    /**
     * Ids of listings opened from this list, passed whole to the adapter each time one more is
     * added.
     */
    private List<String> mReadIdList = new ArrayList<>();
    private List<Integer> goods_name = new ArrayList<>();
    /**
     * One-based page number: reset to 1 by every filter change and refresh, incremented by
     * load-more.
     */
    private int current_page = 1;
    private List<String> from_address = new ArrayList<>();
    private List<String> to_address = new ArrayList<>();
    private boolean is_my = false;
    private List<String> start_location = new ArrayList<>();
    /**
     * Request parameters shared by every list call; keys stay in the map across calls, so a new
     * filter keeps the others in force.
     */
    private HashMap<String, Object> parms = new HashMap<String, Object>();
    public NewSupplyHallAdapter mNewSupplyHallAdapter;
    private Dialog mDialog = null;
    private int goods_type;

    public static HomeNewFragment newInstance() {
        return new HomeNewFragment();
    }

    @Override
    protected void initView(View root) {
        // One dialog made here and reused by every phone-call tap.
        mDialog = new Dialog(requireActivity(), R.style.Translucent_NoTitle);
        binding.refreshLayout.setRefreshHeader(new CustomeClassicsHeader(requireActivity()));
        binding.refreshLayout.setHeaderHeight(60);
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(requireActivity()));
        binding.refreshLayout.setFooterHeight(60);
        binding.refreshLayout.setEnableRefresh(true);
        // Load-more also works when the first page does not fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        binding.refreshLayout.setNestedScrollingEnabled(true);
        mNewSupplyHallAdapter = new NewSupplyHallAdapter(requireActivity());
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(mNewSupplyHallAdapter);
        mAddressSelectView = new AddressSelectView(requireActivity());
        mBannerViewPageAdapter = new BannerViewPageAdapter(requireActivity());
        setLoadSir(binding.rv);
        // Only starts the banner request; the list arrives through the getBannerListData observer
        // set up in initData.
        viewModel.getBannerData(requireActivity());
        binding.bannerView.setIndicatorView(getVectorDrawableIndicator())//设置指示器
                .setIndicatorSlideMode(0)//滑动模式
                .setIndicatorVisibility(View.VISIBLE)
                .setIndicatorGravity(0);
    }

    @Override
    protected void initData() {
        // Type 0 is the loading-place popup and type 1 the unloading-place popup. addressCode is
        // comma-separated, so "a,b" becomes the list [a, b].
        mAddressSelectView.setOnAddressSelectItemClickListener((context, addressCode, addressName, type, addressNewSelectBeanList) -> {
            if (type == 0) {
                if (mDateType == 1) {
                    String[] split1 = addressCode.split(",");
                    from_address.clear();
                    Arrays.stream(split1).forEach(item -> {
                        from_address.add(item);
                    });
                    mLatestStartaddressNewSelectBeanList.clear();
                    mLatestStartaddressNewSelectBeanList.addAll(addressNewSelectBeanList);
                    this.mStartAddressStr = addressName;
                }
                // An empty name means the choice was cleared. The code list is emptied and the
                // placeholder text comes back in the muted color, and the empty list is still
                // sent.
                if (!TextUtils.isEmpty(addressName)) {
                    binding.departureCityTv.setText(addressName);
                    binding.departureCityTv.setTextColor(getResources().getColor(R.color.color_020307));
                } else {
                    from_address.clear();
                    binding.departureCityTv.setText("装货地");
                    binding.departureCityTv.setTextColor(getResources().getColor(R.color.colorPrimary_12));
                }
                // The map holds this same list object, so later clear and add calls on
                // from_address also change what the map sends.
                parms.put("from_address", from_address);
                current_page = 1;
                getSupplydata(parms);
            } else if (type == 1) {
                if (mDateType == 1) {
                    String[] split = addressCode.split(",");
                    to_address.clear();
                    Arrays.stream(split).forEach(item -> {
                        to_address.add(item);
                    });
                    parms.put("to_address", to_address);
                    mLatestEndaddressNewSelectBeanList.clear();
                    mLatestEndaddressNewSelectBeanList.addAll(addressNewSelectBeanList);
                    mEndAddressStr = addressName;
                }
                if (!TextUtils.isEmpty(addressName)) {
                    binding.arrivalCityTv.setText(addressName);
                    binding.arrivalCityTv.setTextColor(getResources().getColor(R.color.color_020307));
                } else {
                    to_address.clear();
                    binding.arrivalCityTv.setText("卸货地");
                    binding.arrivalCityTv.setTextColor(getResources().getColor(R.color.colorPrimary_12));
                }
                parms.put("to_address", to_address);
                current_page = 1;
                getSupplydata(parms);
            }
            // Read marks collected so far are dropped after any address change; the adapter only
            // sees the change at its next setReadId call.
            mReadIdList.clear();
        });
        // A goods type picked elsewhere resets sub-type state. filtData is rebuilt with every
        // child unselected, and goods_name is cleared. That clear also empties the goods_name
        // entry in parms, because the map holds the same list. The request is sent only while the
        // screen is resumed.
        LiveDataBus.get().with("GoodsChildType", AllTypeBean.DataDTO.class).observe(this, result -> {
            filtData.clear();
            goods_type = result.getValue();
            if (result.getChilds() != null && result.getChilds().size() > 0) {
                for (ChieldDTO item : result.getChilds()) {
                    item.setSelect(false);
                    filtData.add(new ChieldDTO(item.getName(), item.getValue(), item.isSelect()));
                }
            }
            Logger.e("获取筛选小类", result.toString());
            current_page = 1;
            parms.put("goods_type", goods_type);
            goods_name.clear();
            if (isVisible) {
                getSupplydata(parms);
            }
        });
        LiveDataBus.get().with("FileGoodsChildType").observe(this, (Observer<Object>) o -> {
            if (isVisible) {
                // The event carries the chosen sub-type values as a raw object; it is cast
                // unchecked to a list of integers.
                List<Integer> result = (List<Integer>) o;
                goods_name.clear();
                goods_name.addAll(result);
                parms.put("goods_name", goods_name);
                current_page = 1;
                // Loading and the request start 500 ms later on the UI thread, if still attached.
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    // Without this check, a fragment detached during the delay would fail in
                    // requireActivity inside getSupplydata.
                    if (!isAdded()) {
                        return;
                    }
                    showLoading();
                    getSupplydata(parms);
                }, 500);
            }
            Logger.e("筛选数据", "最新");
        });
        // Page-one results replace the whole list, and an empty or null result shows the empty
        // state instead. The refresh header is closed only if a pull-to-refresh started this
        // request.
        viewModel.getSupplyRefreshListData().observe(this, result -> {
            if (result != null && result.size() > 0) {
                showContent();
                mNewSupplyHallAdapter.setList(result);
            } else {
                showEmpty();
            }
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            }
        });
        // Load-more results are appended. An empty page leaves the list as is, and current_page
        // keeps its incremented value.
        viewModel.getSupplyLoadMoreListData().observe(this, result -> {
            if (binding.refreshLayout.isLoading()) {
                binding.refreshLayout.finishLoadMore();
            }
            if (result != null && result.size() > 0) {
                mNewSupplyHallAdapter.addData(result);
            }
        });

        // Errors from the view model and from the goods-type bus event both switch the screen to
        // the failure state with the message.
        viewModel.getError(this, result -> {
            Logger.e("失败情况", result);
            showFailure(result);
        });
        LiveDataBus.get().with("GoodsTypeErro", String.class).observe(this, result -> {
            Logger.e("失败情况", result);
            showFailure(result);
        });

        // Each banner emission rebuilds the banner pager with the new list.
        viewModel.getBannerListData().observe(this, result -> binding.bannerView.setAdapter(mBannerViewPageAdapter).create(result));

        LiveDataBus.get().with("refresh_supply_date").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                binding.appbarLayout.setExpanded(true);
                // Expanding the app bar first makes the refresh header visible. autoRefresh then
                // fires onRefresh, which requests page 1.
                binding.refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected void initListener() {
        // id and photo from the banner are not used; the jump gets only type, url and route name.
        mBannerViewPageAdapter.setOnFunctionButtonClickListener(new OnFunctionButtonClickListener() {
            @Override
            public void itemClick(int type, String url, String routeName, String id, String photo) {
                // the banner's model says where it goes: its link, or a screen of the app
                RouteUitls.jumpToActivity(activity, type, url, routeName, 0, "");
            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Logged-out users get the spinner closed with no request, and the list stays
                // unchanged.
                if (!isLogin()) {
                    if (binding.refreshLayout.isRefreshing()) {
                        binding.refreshLayout.finishRefresh();
                    }
                } else {
                    current_page = 1;
                    getSupplydata(parms);
                }
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!isLogin()) {
                    if (binding.refreshLayout.isLoading()) {
                        binding.refreshLayout.finishLoadMore();
                    }
                } else {
                    // The page is advanced before the request, so the call fetches the next page.
                    current_page++;
                    getSupplydata(parms);
                }
            }
        });
        binding.filterItemLl.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The dialog is built from filtData at click time, so it always shows the
                // sub-types of the latest goods type event. It is shown only to logged-in users,
                // anchored at the tapped view.
                GoodsTypeChildDialog goodsTypeChildDialog = new GoodsTypeChildDialog(requireActivity(), filtData);
                if (isLogin()) {
                    new XPopup.Builder(getContext())
                            .atView(v)
                            .asCustom(goodsTypeChildDialog)
                            .show();
                }

            }
        });
        binding.llZh.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (isLogin()) showAddressView(0);
            }
        });
        binding.llXh.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (isLogin()) showAddressView(1);
            }
        });
        // Calling a shipper passes the listing id and its phone numbers to CallPhoneNumberUtil
        // with the shared dialog.
        mNewSupplyHallAdapter.setOnItemCallingSupplyGoodsClickListener(new OnItemSupplyGoodsListCallingClickListener() {
            @Override
            public void itemClick(Context context, List<String> phone, String supplyId) {
                if (isLogin())
                    new CallPhoneNumberUtil(requireActivity(), mDialog, supplyId, phone, false);
            }
        });
        mNewSupplyHallAdapter.setOnItemSupplyGoodsClickListener(new OnItemSupplyGoodsClickListener() {
            @Override
            public void itemClick(Context context, String id, int position) {
                if (isLogin()) startSupplysGoodsActivity(id, position);
            }
        });

    }

    /**
     * Index 0 anchors the popup under the loading-place row with its last selection; any other
     * index uses the unloading row and list. The popup answers through the listener set in
     * initData.
     */
    private void showAddressView(int index) {
        if (index == 0) {
            mAddressSelectView.showLocation(binding.llZh, 0, mLatestStartaddressNewSelectBeanList, 3, false);
        } else {
            mAddressSelectView.showLocation(binding.llXh, 1, mLatestEndaddressNewSelectBeanList, 3, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Writes current_page and is_my into the caller's map in place. After two load-mores, for
     * example, the map sends current_page 3 with is_my false. The page is also passed separately
     * to the view model.
     */
    public void getSupplydata(HashMap<String, Object> parms) {
        parms.put("current_page", current_page);
        parms.put("is_my", false);
        viewModel.getSupplyList(requireActivity(), parms, current_page);
    }

    @Override
    protected void onRetryBtnClick() {
        super.onRetryBtnClick();
        LiveDataBus.get().with("HomeRefresh", String.class).setValue("重新请求");
        viewModel.getBannerData(requireActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the screen as in front, so GoodsChildType and FileGoodsChildType events may
        // trigger requests again.
        isVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here until the next onResume, bus events update the filters but send no request.
        isVisible = false;
    }

    public void startSupplysGoodsActivity(String id, int position) {
        // Both coarse and fine location must already be granted. The listing is then marked read
        // in the adapter at its position, and its detail page opens.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mReadIdList.add(id);
            mNewSupplyHallAdapter.setReadId(mReadIdList, position);
            SupplysGoodsDetailActivity.actionStartActivity(requireActivity(), id);
        } else {
            // Otherwise both permissions are requested together, with the location-permission
            // rationale string handed to the interceptor.
            XXPermissions.with(requireActivity())
                    // 同时申请多个权限
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .interceptor(new PermissionInterceptor(context.getResources().getString(R.string.phone_location_permission)))
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant ends here: no location start, no read mark, no
                            // detail page.
                            if (!all) {
                                return;
                            }
                            // Location is started and the item marked read before the detail
                            // page opens, once both permissions are granted.
                            LocationGdUtils.getInstance(IApp.getInstance()).startLocation();
                            mReadIdList.add(id);
                            mNewSupplyHallAdapter.setReadId(mReadIdList, position);
                            SupplysGoodsDetailActivity.actionStartActivity(requireActivity(), id);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // A denial only runs the library's default handling, and the detail
                            // page does not open.
                            OnPermissionCallback.super.onDenied(permissions, never);
                        }
                    });
        }
    }

    /**
     * 绘制矢量圆点指示器
     */
    private IIndicator getVectorDrawableIndicator() {
        // Inactive dots are drawn size by size. The focused dot is length wide and size high, with
        // a 2.5dp gap between dots.
        int size = getResources().getDimensionPixelOffset(R.dimen._6dp);
        int length = getResources().getDimensionPixelOffset(R.dimen._13dp);
        return new DrawableIndicator(getContext())
                .setIndicatorGap(getResources().getDimensionPixelOffset(R.dimen._2_5dp))
                .setIndicatorDrawable(R.drawable.banner_indicator_nornal, R.drawable.banner_indicator_focus)//设置指示器drawable
                .setIndicatorSize(size, size, length, size);//设置指示器大小
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this fragment's observers on the four bus keys it subscribed to in initData.
        LiveDataBus.get().with("refresh_supply_date").removeObservers(this);
        LiveDataBus.get().with("GoodsTypeErro").removeObservers(this);
        LiveDataBus.get().with("FileGoodsChildType").removeObservers(this);
        LiveDataBus.get().with("GoodsChildType").removeObservers(this);
    }
}
