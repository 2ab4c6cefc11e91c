/*
 * Shows the driver's previously browsed supply listings in a pull-to-refresh list and opens a
 * listing's detail page on tap. getSupplydata sends the current page number to the view model.
 * Results come back on two LiveData streams: one list replaces the adapter contents, the other is
 * appended, and each observer also closes its matching spinner. Pull-down resets the page to 1 and
 * pull-up advances it, but when the user is not logged in these gestures only close their
 * spinners, and call and detail taps do nothing. Opening a detail directly requires both coarse
 * and fine location permission.
 */
package com.garnevex.driver.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.garnevex.driver.IApp;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseActivity;
import com.garnevex.driver.common.Location.LocationGdUtils;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.callphone.CallPhoneNumberUtil;
import com.garnevex.driver.databinding.ActivityHistoryGoodsBinding;
import com.garnevex.driver.ui.adapter.NewSupplyHallAdapter;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.listener.OnItemSupplyGoodsClickListener;
import com.garnevex.driver.ui.listener.OnItemSupplyGoodsListCallingClickListener;
import com.garnevex.driver.ui.viewmodel.HistoryGoodsViewModel;
import com.garnevex.driver.view.dialog.DialogUtils;
import com.garnevex.driver.view.refresh.CustomeClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 历史浏览货源列表
 */
public class HistoryGoodsActivity extends BaseActivity<HistoryGoodsViewModel, ActivityHistoryGoodsBinding> {
    /**
     * Page number sent with every list request; it starts at 1, pull-to-refresh resets it to 1 and
     * each load-more increments it, so it always names the page most recently requested.
     */
    private int current_page = 1;
    /**
     * Created once in onCreate and handed to each call-phone helper, so every call started from
     * this page shares the same dialog instance.
     */
    private Dialog mDialog =null;
    public NewSupplyHallAdapter mNewSupplyHallAdapter;//货源大厅适配器（新）
    /**
     * 打开页面
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, HistoryGoodsActivity.class));
    }

    @Override
    protected void onCreate(View savedInstanceState, Bundle extras) {

        // Uses the translucent no-title style; this instance is passed on to the call-phone helper
        // on each call tap.
        mDialog = new Dialog(this, R.style.Translucent_NoTitle);

        // Sizes the status-bar spacer to the height stored under "statusbarhight", falling back to
        // 75 when nothing was saved.
        binding.statusBarLl.getLayoutParams().height= SpUtil.getInstance().getInt("statusbarhight",75);

        binding.toolBar.toolbarTitle.setText("历史浏览");
        binding.toolBar.toolbarExitBtn.setVisibility(View.VISIBLE);
        binding.refreshLayout.setRefreshHeader(new CustomeClassicsHeader(this));
        binding.refreshLayout.setHeaderHeight(60f);
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setFooterHeight(60f);
        binding.refreshLayout.setEnableRefresh(true);
        // Lets the user pull up for more even when the first page does not fill the screen, so a
        // short history can still be paged.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        binding.refreshLayout.setNestedScrollingEnabled(true);

        mNewSupplyHallAdapter = new NewSupplyHallAdapter(this);
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.setAdapter(mNewSupplyHallAdapter);
    }

    @Override
    protected void initView() {
        setLoadSir(binding.refreshLayout);
    }

    @Override
    protected void initData() {
        // Requests page 1 before the observers are attached; LiveData hands its latest value to an
        // observer once it is active, so a reply that is already set is still shown.
        getSupplydata();
        viewModel.getSupplyRefreshListData().observe(this, supplyHallInfoList -> {
            // A non-empty list replaces whatever the adapter held; null or empty switches to the
            // empty-state view and leaves the adapter untouched.
            if (supplyHallInfoList!=null &&supplyHallInfoList.size()>0){
                showContent();
                mNewSupplyHallAdapter.setList(supplyHallInfoList);

            }else {
                showEmpty();
            }

            // Only a pull-down leaves the layout refreshing; the first load also arrives here
            // without a spinner to close, hence the guard.
            if (binding.refreshLayout.isRefreshing()){
                binding.refreshLayout.finishRefresh();
            }
        });
        viewModel.getSupplyLoadMoreListData().observe(this, supplyHallInfos -> {
            // The spinner is closed before the size check so that an empty or null page still ends
            // the load-more gesture; such a page adds nothing to the list.
            if (binding.refreshLayout.isLoading()) {
                binding.refreshLayout.finishLoadMore();
            }
            if (supplyHallInfos!=null &&supplyHallInfos.size()>0){
                mNewSupplyHallAdapter.addData(supplyHallInfos);

            }

        });

        // Failures are logged and shown through the base activity's failure view, whichever
        // request produced them.
        viewModel.getError(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Log.e("失败情况",s);
                showFailure(s);
            }
        });
    }

    @Override
    protected void initlister() {
        //退出按钮退出当前页面
        binding.toolBar.toolbarExitBtn.setOnClickListener(new CustomClickListener(){
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });

        //刷新下拉
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Without this early finish the refresh header would keep spinning, since no request
            // is made and no observer would close it.
            if (!isLogin()){
                if (binding.refreshLayout.isRefreshing()){
                    binding.refreshLayout.finishRefresh();
                }
                return;//非登录状态屏蔽掉刷新事件
            }

            // Restarting at page 1 makes later load-more requests continue from page 2.
            current_page = 1;
            getSupplydata();
        });

        //上拉加载
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (!isLogin()){
                if (binding.refreshLayout.isLoading()){
                    binding.refreshLayout.finishLoadMore();
                }
                return;//非登录状态屏蔽掉加载事件
            }

            // Incremented before the request, so the first pull-up after the initial load asks for
            // page 2.
            current_page++;
            getSupplydata();
        });

        //点击拨打货主电话
        mNewSupplyHallAdapter.setOnItemCallingSupplyGoodsClickListener(
                new OnItemSupplyGoodsListCallingClickListener() {
                    @Override
                    public void itemClick(Context mContext, List<String> mPhoneList, String supplyId) {

                        // Calls are placed only for logged-in users; otherwise the tap is ignored
                        // without feedback.
                        if (isLogin()){
                            new CallPhoneNumberUtil(HistoryGoodsActivity.this, mDialog,supplyId,mPhoneList,false);
                        }
                    }
                }
        );

        //跳转详情
        mNewSupplyHallAdapter.setOnItemSupplyGoodsClickListener(
                new OnItemSupplyGoodsClickListener() {
                    @Override
                    public void itemClick(Context mContext, String mSupplyGoodId,int position) {

                        // Same login gate as calling: a logged-out tap opens nothing.
                        if (isLogin()){
                            startSupplysGoodsActivity(mSupplyGoodId,position);
                        }
                    }
                }
        );

    }

    /**
     * Ids of listings opened from this page; each open on the already-granted path appends its id,
     * even if it is already present, and the whole list is passed to the adapter with the tapped
     * position.
     */
    private List<String> mReadIdList = new ArrayList<>();
    /**
     * Both coarse and fine location must already be granted to open a listing directly; if either
     * is missing, an explanatory dialog appears first and only its confirm button starts the
     * system request.
     */
    public void startSupplysGoodsActivity(String mSupplyGoodId,int position){

        //判断是否开启定位权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED){//未获得权限
            // Choosing the back option does nothing, so the listing stays closed until the user
            // taps it again.
            DialogUtils.showCommPermissionDialog(this,
                    getResources().getString(R.string.phone_location_permission), "", new DialogUtils.OnDialogClick() {
                        @Override
                        public void dialogInnerSure() {
                            XXPermissions.with(HistoryGoodsActivity.this)
                                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean allGranted) {
                                            // If only one of the two permissions is granted,
                                            // nothing happens; location tracking starts and the
                                            // detail opens only when both are granted.
                                            if (!allGranted) {
                                                return;
                                            }
                                            //开始定位
                                            LocationGdUtils.getInstance(IApp.getInstance())
                                                    .startLocation();
                                            //跳入该货源详情
                                            SupplysGoodsDetailActivity.actionStartActivity(HistoryGoodsActivity.this,mSupplyGoodId);
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                            // Denial falls through to the library's default
                                            // handling and the listing is not opened.
                                            OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);

                                        }
                                    });
                        }

                        @Override
                        public void dialogInnerBack() {
                        }
                    });

        }else {//已经有权限
            //标记为已读
            mReadIdList.add(mSupplyGoodId);
            // The read mark is applied only on this branch; a listing opened from the permission
            // callback above is not added to the list.
            mNewSupplyHallAdapter.setReadId( mReadIdList,position);

            //跳入该货源详情
            SupplysGoodsDetailActivity.actionStartActivity(HistoryGoodsActivity.this,mSupplyGoodId);
        }

    }

    /**
     * 获取列表数据
     */
    public void getSupplydata(){
        // The request body holds only the page number; the same number is also passed to the view
        // model as its own argument.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", current_page);

        viewModel.getHistorySupplyList(this, map, current_page);
    }



}
