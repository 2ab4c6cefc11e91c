/*
 * Displays a paged list of one owner's published goods, for the owner id passed to createInstance,
 * and opens a goods detail or starts a phone call from a row. lazyLoad issues the first request.
 * Pull-to-refresh resets the page to 1 and load-more advances it, and both send the shared mParms
 * map to the view model. The view model answers on two separate streams: refresh results replace
 * the list or show the empty state, while load-more results are appended. Every gesture and row
 * tap first checks login, and opening a detail also requires both location permissions.
 */
package com.garnevex.driver.ui.fragment.owner;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garnevex.driver.IApp;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseLazyFragment;
import com.garnevex.driver.common.Location.LocationGdUtils;
import com.garnevex.driver.common.callphone.CallPhoneNumberUtil;
import com.garnevex.driver.common.permission.PermissionInterceptor;
import com.garnevex.driver.databinding.FragmentOwnerPublishGoodsInfoBinding;
import com.garnevex.driver.ui.SupplysGoodsDetailActivity;
import com.garnevex.driver.ui.adapter.NewSupplyHallAdapter;
import com.garnevex.driver.ui.listener.OnItemSupplyGoodsListCallingClickListener;
import com.garnevex.driver.ui.viewmodel.OwnerPublishGoodsViewModel;
import com.garnevex.driver.view.dialog.DialogUtils;
import com.garnevex.driver.view.refresh.CustomeClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 货主大厅货源信息
 */
public class OwnerPublishGoodsFragment extends BaseLazyFragment<OwnerPublishGoodsViewModel, FragmentOwnerPublishGoodsInfoBinding> {
    /**
     * Argument key under which createInstance stores the owner id; initView reads it back, and
     * getSupplydata converts it to a number.
     */
    private static final String SUPPLY_ID = "supply_id";
    public NewSupplyHallAdapter mNewSupplyHallAdapter;
    private String mOwerId;

    public static OwnerPublishGoodsFragment createInstance(String owerId) {
        OwnerPublishGoodsFragment fragment = new OwnerPublishGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SUPPLY_ID, owerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Ids of opened rows, collected for the fragment's lifetime and handed whole to the adapter on
     * each open; reopening a row adds its id again.
     */
    private List<String> mReadIdList = new ArrayList<>();

    /**
     * One-based page requested next: refresh sets it to 1, each load-more adds 1, and
     * getSupplydata writes it into the request.
     */
    private int current_page = 1;

    private boolean is_my = false;
    /**
     * Request parameters reused by every call; getSupplydata overwrites the same three keys each
     * time, so the map never grows.
     */
    private HashMap<String, Object> mParms = new HashMap<>();

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // One dialog instance is reused by every CallPhoneNumberUtil started from a row's call
        // button.
        mDialog = new Dialog(requireActivity(), R.style.Translucent_NoTitle);
        mOwerId = getArguments().getString(SUPPLY_ID);
        binding.refreshLayout.setRefreshHeader(new CustomeClassicsHeader(getActivity()));
        // 设置头部的高度
        binding.refreshLayout.setHeaderHeight(60);
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        binding.refreshLayout.setDisableContentWhenRefresh(true);
        binding.refreshLayout.setDisableContentWhenLoading(true);
        binding.refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        binding.refreshLayout.setNestedScrollingEnabled(true);
        mNewSupplyHallAdapter = new NewSupplyHallAdapter(requireActivity());
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(mNewSupplyHallAdapter);

        setLoadSir(binding.refreshLayout);

    }

    private Dialog mDialog = null;

    @Override
    protected void initListener() {
        // When the user is logged out, the spinner the gesture started is closed and current_page
        // stays as it was, so a later refresh or load-more continues from a consistent page.
        binding.refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            //判断是否已经登录
            if (!isLogin()) {
                //判断刷新是否正在进行如果进行则取消刷新
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }
                return;
            }
            //如果已经登录进行刷新数据和加载更多
            current_page = 1;
            getSupplydata(mParms);
        });
        // Load-more raises the page before requesting, so after a refresh at page 1 the first
        // load-more asks for page 2, the next for page 3.
        binding.refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            if (!isLogin()) {
                //判断刷新是否正在进行如果进行则取消刷新
                if (binding.refreshLayout.isLoading()) {
                    binding.refreshLayout.finishLoadMore();
                }
                return;
            }
            //加载更多数据
            current_page += 1;
            getSupplydata(mParms);
        });
        mNewSupplyHallAdapter.setOnItemCallingSupplyGoodsClickListener(new OnItemSupplyGoodsListCallingClickListener() {
            @Override
            public void itemClick(Context context, List<String> phone, String supplyId) {
                if (isLogin()) {
                    new CallPhoneNumberUtil(requireActivity(), mDialog, supplyId, phone, false);
                }
            }
        });
        mNewSupplyHallAdapter.setOnItemSupplyGoodsClickListener((context, supplyGoodid, position) -> {
            if (isLogin()) {
                startSupplysGoodsActivity(supplyGoodid, position);
            }
        });
        //获取刷新的数据源
        viewModel.getSupplyRefreshListData().observe(this, listDTOS -> {
            // A null or empty refresh result shows the empty state instead of clearing the
            // adapter; in both cases the refresh spinner is then closed.
            if (listDTOS != null && listDTOS.size() > 0) {
                showContent();
                mNewSupplyHallAdapter.setList(listDTOS);
            } else {
                showEmpty();
            }
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            }
        });
        //获取加载更多的数据源
        viewModel.getSupplyLoadMoreListData().observe(this, listDTOS -> {
            // The load-more spinner is closed before the data is checked, so an empty last page
            // stops the spinner and leaves the list unchanged.
            if (binding.refreshLayout.isLoading()) {
                binding.refreshLayout.finishLoadMore();
            }
            if (listDTOS != null && listDTOS.size() > 0) {
                mNewSupplyHallAdapter.addData(listDTOS);
            }
        });
        //失败的提示
        viewModel.getError(this, s -> {
            // Failures are logged and passed to showFailure with the same message.
            Log.e("失败情况", s);
            showFailure(s);
        });
    }

    public void getSupplydata(HashMap<String, Object> params) {
        // current_page goes both into the map and as a separate argument to getSupplyList; is_my
        // is always false here.
        params.put("current_page", current_page);
        params.put("is_my", false);
        // Integer.parseInt throws NumberFormatException when the argument is null or not numeric,
        // so the id given to createInstance must be a decimal integer.
        params.put("owner_uid", Integer.parseInt(mOwerId));
        viewModel.getSupplyList(requireActivity(), params, current_page);
    }

    public void startSupplysGoodsActivity(String supplyGoodid, int position) {
        // Both coarse and fine location must already be granted to open the detail directly; only
        // this path records the row as read and tells the adapter its position.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED) {
            mReadIdList.add(supplyGoodid);
            mNewSupplyHallAdapter.setReadId(mReadIdList, position);
            SupplysGoodsDetailActivity.actionStartActivity(requireActivity(), supplyGoodid);
        } else {
            DialogUtils.showCommPermissionDialog(getActivity(), getResources().getString(R.string.phone_location_permission), "", new DialogUtils.OnDialogClick() {
                @Override
                public void dialogInnerSure() {
                    // After the user confirms the explanation dialog, both location permissions
                    // are requested together, and PermissionInterceptor is attached to the
                    // request.
                    XXPermissions.with(requireActivity()).permission(Manifest.permission.ACCESS_COARSE_LOCATION).permission(Manifest.permission.ACCESS_FINE_LOCATION).interceptor(new PermissionInterceptor()).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant does nothing; only when every requested permission
                            // is granted does location start and the detail screen open.
                            if (!all) {
                                return;
                            }
                            LocationGdUtils.getInstance(IApp.getInstance()).startLocation();
                            SupplysGoodsDetailActivity.actionStartActivity(requireActivity(), supplyGoodid);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            OnPermissionCallback.super.onDenied(permissions, never);
                        }
                    });
                }

                // Dismissing the explanation dialog leaves the user on the list without requesting
                // anything.
                @Override
                public void dialogInnerBack() {

                }
            });
        }
    }

    @Override
    protected void lazyLoad() {
        // The first fetch uses current_page's starting value of 1 and runs when the base class
        // calls lazyLoad, not in initView.
        getSupplydata(mParms);
    }

}
