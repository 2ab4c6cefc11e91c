/*
 * Shows the car-wash listing screen. After a login check it asks the presenter for distance
 * filters, service scopes, banners and the device location, and the presenter answers through the
 * CarWashView callbacks. The filter options and the service options are each cached as a single
 * JSON string, so each bottom dialog can be refilled with the last confirmed state. Region, filter
 * and service choices are not applied here; they are posted on LiveDataBus channels for whatever
 * observes them. The pager is only built once loctionData delivers coordinates.
 */
package com.garnevex.driver.carwash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevex.driver.R;
import com.garnevex.driver.base.mvp.BaseMvpActivity;
import com.garnevex.driver.bean.NewBannerBean;
import com.garnevex.driver.carwash.adapter.CarWashNewFragmentAdpter;
import com.garnevex.driver.carwash.bean.CarWashFiftBean;
import com.garnevex.driver.carwash.bean.FilterNewDataBean;
import com.garnevex.driver.carwash.bean.RegionDataBean;
import com.garnevex.driver.carwash.mvp.CarWashPresenter;
import com.garnevex.driver.carwash.mvp.view.CarWashView;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.common.utils.AppManager;
import com.garnevex.driver.common.utils.RouteUitls;
import com.garnevex.driver.databinding.ActivityCarWashNewBinding;
import com.garnevex.driver.ui.MainActivity;
import com.garnevex.driver.ui.adapter.BannerViewPageAdapter;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.listener.OnFunctionButtonClickListener;
import com.garnevex.driver.view.adresss.AddressSelectView;
import com.garnevex.driver.view.adresss.OnAddressSelectItemClickListener;
import com.garnevex.driver.view.adresss.bean.AddressNewSelectBean;
import com.garnevex.driver.view.dialog.CommoBottomFilterDialog;
import com.zhpan.bannerview.indicator.DrawableIndicator;
import com.zhpan.indicator.base.IIndicator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarWashNewActivity extends BaseMvpActivity<CarWashPresenter, ActivityCarWashNewBinding> implements CarWashView {
    private BannerViewPageAdapter mBannerViewPageAdapter;
    private CarWashNewFragmentAdpter mCarWashFragmentAdapter;
    private CommoBottomFilterDialog mCommoBottomFilterDialog;
    private CommoBottomFilterDialog mCommoBottomServiceDialog;

    /**
     * Read from the launching Intent's location extra. It stays null when there is no Intent or no
     * extra, and it is passed unchanged to the presenter's getLoaction.
     */
    private String mLoction;
    /**
     * Shared by both dialog listeners. Each confirmation clears it and copies in that dialog's
     * map, so it only holds the most recent dialog's choices when posted.
     */
    private HashMap<String, Object> mSelectparam = new HashMap<>();
    /**
     * Empty means no region is chosen. It is handed back to the address picker on each open and
     * posted unchanged on the address channel.
     */
    private String mRegionId = "";
    private String mRegionName = "";
    private AddressSelectView mAddressSelectView;
    /**
     * The last selection path returned by the address picker. It is passed back on the next
     * showLocation call so the picker can reopen at that path.
     */
    private List<AddressNewSelectBean> mLatestStartaddressNewSelectBeanList = new ArrayList<>();

    /**
     * Holds at most one element: the JSON of the distance filter list. It is replaced both when
     * the presenter delivers data and when the user confirms the filter dialog.
     */
    private List<String> mDataFiltTag = new ArrayList<>();
    /**
     * Same one-element JSON cache as mDataFiltTag, but for the service scope list and its dialog.
     */
    private List<String> mDataServcieTag = new ArrayList<>();

    /**
     * Label shown when no region is selected, both at start and whenever the picker returns an
     * empty regionId.
     */
    private String oldadres = "全国";

    @Override
    protected void onCreate(View view, Bundle savedInstanceState) {
        if (getIntent() != null) {
            mLoction = getIntent().getStringExtra("location");
        }
        // Sizes the status bar spacer to the height saved under statusbarhight, in pixels, falling
        // back to 75 when nothing is stored.
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolbarInclude.toolbarExitBtn.setVisibility(View.VISIBLE);
        binding.toolbarInclude.toolbarTitle.setText("洗车冲水");
        binding.toolbarInclude.toolbarRightBtn.setVisibility(View.VISIBLE);
        binding.toolbarInclude.toolbarRightBtnTv.setVisibility(View.VISIBLE);
        binding.toolbarInclude.toolbarRightBtnTv.setText("");
    }

    @Override
    protected void initView() {
        // Binds the load-state views to the content area. setBanerData later calls showContent, so
        // the content appears once banners arrive.
        setLoadSir(binding.clContent);
        mBannerViewPageAdapter = new BannerViewPageAdapter(this);
        // Two separate instances of the same dialog class: this one for distance filters, the next
        // for service scope, each with its own data and listener.
        mCommoBottomFilterDialog = CommoBottomFilterDialog.newInstance();
        mCommoBottomServiceDialog = CommoBottomFilterDialog.newInstance();
        mAddressSelectView = new AddressSelectView(this);
        // The banner uses the drawable indicator built below, with a 5dp margin on every side.
        binding.bannerView.setIndicatorView(getVectorDrawableIndicator())
                .setIndicatorSlideMode(0)
                .setIndicatorVisibility(View.VISIBLE)
                .setIndicatorGravity(0)
                .setIndicatorMargin(getResources().getDimensionPixelSize(R.dimen._5dp),
                        getResources().getDimensionPixelSize(R.dimen._5dp),
                        getResources().getDimensionPixelSize(R.dimen._5dp),
                        getResources().getDimensionPixelSize(R.dimen._5dp));
        binding.tvAdress.setText(oldadres);
    }

    @Override
    protected void initData() {
        // getData may finish the activity when the user is not logged in. The banner listener
        // below is attached either way.
        getData();
        mBannerViewPageAdapter.setOnFunctionButtonClickListener(new OnFunctionButtonClickListener() {
            @Override
            public void itemClick(int linkType, String url, String routeName, String id, String imageUrl) {
                // Forwards the banner's link data together with the fixed value 11. The banner id
                // argument is not passed on.
                RouteUitls.jumpToActivity(CarWashNewActivity.this, linkType, url, routeName,
                        11, imageUrl);
            }
        });
    }

    public void getData() {
        // The islogin flag is the gate. When it is false no request is sent, the login screen
        // opens with argument 2, and this screen finishes.
        if (SpUtil.getInstance().getBoolean("islogin", false)) {
            mPresenter.getCarWashDistance();
            mPresenter.getCarWashScope();
            mPresenter.getBannerData();
            //定位加载fragment
            mPresenter.getLoaction(mLoction);
        } else {
            loadAnimLoginActivity(this, 2);
            finish();
        }
    }


    @Override
    protected void initlister() {
        binding.toolbarInclude.toolbarExitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If MainActivity is still open, finishing is enough to return to it. Otherwise it
                // is started first so there is a screen to land on.
                if (AppManager.getInstance().existActivity(MainActivity.class)) {
                    CarWashNewActivity.this.finish();
                } else {
                    startActivity(new Intent(CarWashNewActivity.this, MainActivity.class));
                    CarWashNewActivity.this.finish();
                }
            }
        });

        binding.llFit.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                try {
                    // When cached JSON exists, the dialog gets a new list deserialized from it
                    // rather than the object it held before. With an empty cache the dialog keeps
                    // whatever data it already has.
                    if (!mDataFiltTag.isEmpty()) {
                        String s = mDataFiltTag.get(0);
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<FilterNewDataBean.DataBean>>() {
                        }.getType();
                        List<FilterNewDataBean.DataBean> temporaryList = gson.fromJson(s, type);
                        mCommoBottomFilterDialog.setData(temporaryList);
                    }
                    mCommoBottomFilterDialog.show(getSupportFragmentManager(), "tag");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mCommoBottomFilterDialog.setOnItemClickListener(new CommoBottomFilterDialog.OnItemClickListener() {
            @Override
            public void itemClick(HashMap<String, String> hashMap, int count) {
                // Snapshots the dialog's current data as JSON so the next open restores these
                // selections.
                List<FilterNewDataBean.DataBean> data = mCommoBottomFilterDialog.getData();
                String s = new Gson().toJson(data);
                mDataFiltTag.clear();
                mDataFiltTag.add(s);

                // The badge shows count as text, so 3 selected options display "3". A null or
                // empty map hides the badge and blanks it.
                if (hashMap == null || hashMap.size() == 0) {
                    binding.tvScreening.setVisibility(View.GONE);
                    binding.tvScreening.setText("");
                } else {
                    binding.tvScreening.setVisibility(View.VISIBLE);
                    binding.tvScreening.setText(count + "");
                }
                // Overwrites any service selection held in the shared map before posting the
                // filter choices.
                mSelectparam.clear();
                mSelectparam.putAll(hashMap);
                refreshFiltData(mSelectparam);
            }
        });


        binding.tvAdress.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Opens the picker against the address label, passing the stored status bar
                // height, the current region id and the last selection path. The trailing 1,
                // false, false are passed through unchanged.
                mAddressSelectView.showLocation(binding.tvAdress, SpUtil.getInstance().getInt("statusbarhight", 75), mRegionId,
                        mLatestStartaddressNewSelectBeanList, 1, false, false);
            }
        });

        mAddressSelectView.setOnAddressSelectItemClickListener(new OnAddressSelectItemClickListener() {
            @Override
            public void itemClick(Context context, String regionId, String regionName, int cityInt, List<AddressNewSelectBean> selection) {
                // The new path replaces the old one so the next open starts from it.
                mLatestStartaddressNewSelectBeanList.clear();
                mLatestStartaddressNewSelectBeanList.addAll(selection);
                // An empty regionId restores the default label instead of showing an empty region
                // name.
                if (TextUtils.isEmpty(regionId)) {
                    binding.tvAdress.setText(oldadres);
                } else {
                    binding.tvAdress.setText(regionName);
                }
                mRegionId = regionId;
                mRegionName = regionName;
                // Posted even when empty, so observers also learn that the region was cleared.
                refreshAddressData(mRegionId);
            }
        });

        binding.llServiceProject.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                try {
                    if (!mDataServcieTag.isEmpty()) {
                        String s = mDataServcieTag.get(0);
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<FilterNewDataBean.DataBean>>() {
                        }.getType();
                        List<FilterNewDataBean.DataBean> temporaryList = gson.fromJson(s, type);
                        mCommoBottomServiceDialog.setData(temporaryList);
                    }
                    mCommoBottomServiceDialog.show(getSupportFragmentManager(), "tag");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mCommoBottomServiceDialog.setOnItemClickListener(new CommoBottomFilterDialog.OnItemClickListener() {
            @Override
            public void itemClick(HashMap<String, String> hashMap, int count) {
                List<FilterNewDataBean.DataBean> data = mCommoBottomServiceDialog.getData();
                String s = new Gson().toJson(data);
                mDataServcieTag.clear();
                mDataServcieTag.add(s);

                if (hashMap == null || hashMap.size() == 0) {
                    binding.tvServiceNum.setVisibility(View.GONE);
                    binding.tvServiceNum.setText("");
                } else {
                    binding.tvServiceNum.setVisibility(View.VISIBLE);
                    binding.tvServiceNum.setText(count + "");
                }
                mSelectparam.clear();
                mSelectparam.putAll(hashMap);
                refreshServiceFiltData(mSelectparam);
            }
        });
    }

    /**
     * 刷新
     *
     * @param regionId
     */
    public void refreshAddressData(String regionId) {
        // Observers of carwash_filt_address receive the region id; it is empty when the picker
        // cleared the region.
        LiveDataBus.get().with("carwash_filt_address").postValue(regionId);
    }

    /**
     * 刷新
     *
     * @param slectedParms
     */
    public void refreshFiltData(HashMap<String, Object> slectedParms) {
        // Wraps the selection in a CarWashFiftBean and posts it on the filter channel. The service
        // variant below differs only by channel name.
        CarWashFiftBean carWashFiftBean = new CarWashFiftBean();
        carWashFiftBean.setmSelectparam(slectedParms);
        LiveDataBus.get().with("carwash_filt_parms").postValue(carWashFiftBean);
    }

    /**
     * 刷新
     *
     * @param slectedParms
     */
    public void refreshServiceFiltData(HashMap<String, Object> slectedParms) {
        CarWashFiftBean carWashFiftBean = new CarWashFiftBean();
        carWashFiftBean.setmSelectparam(slectedParms);
        LiveDataBus.get().with("carwash_filt_service_parms").postValue(carWashFiftBean);
    }

    /**
     * 加载地址
     *
     * @param mlatitude
     * @param mlongitude
     */
    @Override
    public void loctionData(double mlatitude, double mlongitude) {
        // Runs each time the presenter reports coordinates and builds a new adapter, replacing the
        // pages. Coordinates go in as decimal strings, so 31.2 becomes "31.2".
        mCarWashFragmentAdapter = new CarWashNewFragmentAdpter(getSupportFragmentManager(), String.valueOf(mlatitude), String.valueOf(mlongitude));
        binding.vpCarPager.setAdapter(mCarWashFragmentAdapter);
        // Setting the offscreen limit to the page count keeps every page alive, so switching pages
        // does not rebuild them.
        binding.vpCarPager.setOffscreenPageLimit(mCarWashFragmentAdapter.getCount());
        binding.vpCarPager.setCurrentItem(0);
    }

    /**
     * 广告
     *
     * @param dataList
     */
    @Override
    public void setBanerData(List<NewBannerBean.DataBean> dataList) {
        // The only place in this class that switches the load-state views to content, so the
        // screen stays in its loading state until banners arrive.
        showContent();
        binding.bannerView.setAdapter(mBannerViewPageAdapter).create(dataList);
    }

    /**
     * 服务项目  洗车范围
     *
     * @param dataList
     */
    @Override
    public void setWashScope(List<FilterNewDataBean.DataBean> dataList) {
        // Initial service options from the presenter: cached as JSON for later reopens and also
        // given directly to the dialog.
        mDataServcieTag.clear();
        String s = new Gson().toJson(dataList);
        mDataServcieTag.add(s);
        mCommoBottomServiceDialog.setData(dataList);
    }

    /**
     * 筛选
     *
     * @param dataList
     */
    @Override
    public void setWashDistance(List<FilterNewDataBean.DataBean> dataList) {
        // Initial distance filter options from the presenter, cached and applied the same way as
        // the service scope.
        mDataFiltTag.clear();
        String s = new Gson().toJson(dataList);
        mDataFiltTag.add(s);
        mCommoBottomFilterDialog.setData(dataList);
    }

    @Override
    public void setAdress(RegionDataBean.DataDTO dataList) {

    }

    @Override
    protected CarWashPresenter createPresenter() {
        return new CarWashPresenter(this);
    }

    /**
     * Builds a two-drawable indicator, one drawable for normal dots and one for the focused dot.
     * Its sizes come from the 6dp and 13dp dimension resources, with 2.5dp gaps.
     */
    private IIndicator getVectorDrawableIndicator() {
        int indicatorWidth = getResources().getDimensionPixelOffset(R.dimen._6dp);
        DrawableIndicator indicator = new DrawableIndicator(this);
        indicator.setIndicatorGap(getResources().getDimensionPixelOffset(R.dimen._2_5dp))
                .setIndicatorDrawable(R.drawable.banner_indicator_nornal, R.drawable.banner_indicator_focus)
                .setIndicatorSize(indicatorWidth,
                        indicatorWidth,
                        getResources().getDimensionPixelOffset(R.dimen._13dp), indicatorWidth);
        return indicator;
    }
}
