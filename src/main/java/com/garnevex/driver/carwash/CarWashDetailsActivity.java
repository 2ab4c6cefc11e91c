/*
 * Loads a car wash store's details in two steps. First, initData (and the retry button) asks the
 * presenter for a location, passing the wash_log extra. The presenter answers through loctionData
 * with coordinates, which go into getData along with the store id. setDetails then fills the views
 * and keeps the detail object, which the call and navigation buttons rely on. Errors show the
 * failure page and a toast.
 */
package com.garnevex.driver.carwash;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garnevex.driver.base.mvp.BaseMvpActivity;
import com.garnevex.driver.carwash.bean.CarWashDetailBean;
import com.garnevex.driver.carwash.mvp.CarWashDetailsPrsenter;
import com.garnevex.driver.carwash.mvp.view.CarWashDetailsView;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.glide.GlideUtils;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.ActivityCarWashDetailsBinding;
import com.garnevex.driver.ui.listener.CustomClickListener;

/**
 * 洗车门店详情: 名称、距离、地址、服务项目和照片, 可拨打商家电话或导航到门店.
 * 列表传入门店 "id" 和 "wash_log"(列表使用的经度, 不为空时直接使用已有的定位)
 */
public class CarWashDetailsActivity extends BaseMvpActivity<CarWashDetailsPrsenter, ActivityCarWashDetailsBinding> implements CarWashDetailsView {
    private String mId;
    private String mWashLog;
    /**
     * Stays null until setDetails runs. Both action buttons check it first, so taps before loading
     * do nothing harmful.
     */
    private CarWashDetailBean.DataDTO mDetail;

    @Override
    protected void onCreate(View savedInstanceState, Bundle bundle) {
        // Both extras stay null if the page was started without an intent.
        if (getIntent() != null) {
            mId = getIntent().getStringExtra("id");
            mWashLog = getIntent().getStringExtra("wash_log");
        }
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolbarInclude.toolbarExitBtn.setVisibility(View.VISIBLE);
        binding.toolbarInclude.toolbarTitle.setText("门店详情");
    }

    @Override
    protected void initView() {
        setLoadSir(binding.nsContent);
    }

    @Override
    protected void initData() {
        // 先取定位, 拿到经纬度后再按距离加载详情
        mPresenter.getLoaction(mWashLog);
    }

    @Override
    protected void initlister() {
        binding.toolbarInclude.toolbarExitBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        binding.tvCall.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Needs both a loaded detail and a non-empty phone. Otherwise it only shows a
                // toast and opens no dialog.
                if (mDetail == null || mDetail.getPhone() == null || mDetail.getPhone().isEmpty()) {
                    Utils.showToast("暂无商家电话");
                    return;
                }
                mPresenter.showCallingDialog(mDetail.getPhone());
            }
        });
        binding.tvNavi.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mDetail == null) {
                    return;
                }
                // Passes longitude, latitude and address in that order to the navigation dialog.
                mPresenter.showNaviDialog(mDetail.getLon(), mDetail.getLat(), mDetail.getAddress());
            }
        });
    }

    @Override
    protected CarWashDetailsPrsenter createPresenter() {
        return new CarWashDetailsPrsenter(this);
    }

    @Override
    protected void onRetryBtnClick() {
        // Retry repeats the whole chain from locating, not just the detail request.
        mPresenter.getLoaction(mWashLog);
    }

    @Override
    public void loctionData(double lon, double lat) {
        // Coordinates are sent as strings, so a longitude of 116.4 becomes "116.4".
        mPresenter.getData(String.valueOf(lon), String.valueOf(lat), mId);
    }

    @Override
    public void setDetails(CarWashDetailBean.DataDTO data) {
        showContent();
        // Saved so the call and navigation buttons can use it after loading.
        mDetail = data;
        binding.tvName.setText(data.getName());
        binding.tvDistance.setText(data.getDistance());
        binding.tvAddress.setText(data.getAddress());
        if (data.getWash_scope() != null) {
            // Joins the service names with " | ", so ["Wash", "Wax"] shows as "Wash | Wax". A null
            // list leaves the text unchanged.
            binding.tvScope.setText(TextUtils.join(" | ", data.getWash_scope()));
        }
        GlideUtils.loadCommonImage(this, data.getWash_img1(), binding.ivImg1, 7.0F);
        GlideUtils.loadCommonImage(this, data.getWash_img2(), binding.ivImg2, 7.0F);
        GlideUtils.loadCommonImage(this, data.getWash_img3(), binding.ivImg3, 7.0F);
    }

    @Override
    public void showError(String msg) {
        showFailure(msg);
        Utils.showToast(msg);
    }
}
