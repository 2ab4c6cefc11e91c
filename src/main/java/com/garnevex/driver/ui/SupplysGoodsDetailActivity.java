/*
 * Shows the details of one cargo supply listing and lets its owner take it down or republish it,
 * while other users can call the listed phone numbers. The supply id arrives as the "id" extra,
 * either in initData or in onNewIntent. getCheckLoction first makes sure location services and
 * both location permissions are available. It then gets coordinates, from the app-wide cached
 * location or a fresh fix, and getSupplyDetails sends them with the id to the view model. LiveData
 * observers registered once in initData render the result through setdata, switch the owner's
 * buttons after take-down or republish, or close the screen on errors. onResume opens a feedback
 * screen after the user returns from calling this supply's owner.
 */
package com.garnevex.driver.ui;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.garnevex.driver.IApp;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseActivity;
import com.garnevex.driver.bean.SupplyDetailBean;
import com.garnevex.driver.bean.SupplyDetailBean.DataDTO;
import com.garnevex.driver.common.Location.ICallback;
import com.garnevex.driver.common.Location.LocationData;
import com.garnevex.driver.common.Location.LocationGpsUtils;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.TimeUtil;
import com.garnevex.driver.common.callphone.CallPhoneNumberUtil;
import com.garnevex.driver.common.glide.GlideUtils;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.common.utils.AppManager;
import com.garnevex.driver.common.utils.RouteUitls;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.constant.MoneyType;
import com.garnevex.driver.databinding.ActivityNewSupplyGoodsDetailBinding;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.viewmodel.SupplysGoodsDetailViewModel;
import com.garnevex.driver.view.dialog.CommonDialogManager;
import com.garnevex.driver.view.dialog.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The inherited viewModel and binding fields typed by these generics are what every method below
 * reads and writes.
 */
public class SupplysGoodsDetailActivity extends BaseActivity<SupplysGoodsDetailViewModel, ActivityNewSupplyGoodsDetailBinding> {
    /**
     * Used only as the request parameter name for the supply id; the launching extra uses the key
     * "id" instead.
     */
    public static final String SUPPLY_ID = "supply_id";
    public static final String location = "location";
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Last rendered detail, kept so the map click listeners can read the from and to names at
     * click time.
     */
    private DataDTO mDataDTO;

    @Override
    protected void onCreate(View view, Bundle savedInstanceState) {
        binding.statusBarLl.getLayoutParams().height = SpUtil.getInstance().getInt("statusbarhight", 75);
        binding.toolBar.toolbarTitle.setText("货源详情");
        binding.toolBar.toolbarExitBtn.setVisibility(View.VISIBLE);
        binding.toolBar.toolbarRightBtn.setVisibility(View.VISIBLE);
        binding.toolBar.toolbarRightBtnImg.setImageResource(R.mipmap.public_nav_share_white_icon);
        binding.toolBar.toolbarRightBtnImg.setVisibility(View.GONE);
    }

    /**
     * Stores the id under "id", the same key initData and onNewIntent read back.
     */
    public static void actionStartActivity(Context context, String id) {
        Intent intent = new Intent(context, SupplysGoodsDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Stays null until an intent supplies it; the detail request, the call button, take-down,
     * republish and the feedback check in onResume all use it.
     */
    private String supplyId;

    @Override
    protected void initView() {
        // The content scroll view is handed to setLoadSir; the detail observer later calls
        // showContent() once a non-null detail arrives.
        setLoadSir(binding.nsContent);
    }

    /**
     * Both default to 0.0 and are only filled from a fresh location fix, just before the detail
     * request is sent.
     */
    private double mLatitude = 0.0;
    private double mLongitude = 0.0;
    /**
     * Replaced on each setdata call; while it is empty the call button does nothing.
     */
    private ArrayList<String> phones = new ArrayList();

    @Override
    protected void initData() {
        if (getIntent() != null) {
            supplyId = getIntent().getStringExtra("id");
            Log.e("supplyId", supplyId);
        }
        // The detail request is only sent once coordinates are known, so if the user declines the
        // location dialogs nothing is loaded.
        getCheckLoction();
        // The banner is requested on its own and does not wait for location.
        viewModel.getBannerData(this);

        viewModel.getmSupplyDetailInfo().observe(this, new Observer<DataDTO>() {
            @Override
            public void onChanged(DataDTO dataDTO) {
                // A null detail means the supply was not found: a toast says so and the screen
                // closes.
                if (dataDTO != null) {
                    showContent();
                    setdata(dataDTO);

                } else {
                    Utils.showToast("货源不存在");
                    finish();
                }
            }
        });
        viewModel.getBannerListData().observe(this, bannerBeans -> {
            // Only the first banner is used; its mode, link, android_use and id are kept for the
            // click handler on the banner image.
            if (bannerBeans != null && bannerBeans.size() > 0) {
                binding.cvBanner.setVisibility(View.VISIBLE);
                mMode = bannerBeans.get(0).getModel();
                mLink = bannerBeans.get(0).getLink();
                mAndroid_use = bannerBeans.get(0).getAndroid_use();
                mBanner_id=String.valueOf(bannerBeans.get(0).getId());
                // Exceptions from image loading are caught and printed so that a bad banner image
                // does not end the screen.
                try {
                    GlideUtils.loadImage(this, bannerBeans.get(0).getImg(),
                            binding.ivBanner);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                binding.cvBanner.setVisibility(View.GONE);
            }
        });
        viewModel.getSupplyOffline().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // After a successful take-down the call and take-down buttons are hidden and
                // republish is shown. The "GoodsStatus" bus key is then set so that its observers
                // elsewhere are notified.
                binding.supplyGoodsDetailCallBtn.setVisibility(View.GONE);
                binding.tvDelist.setVisibility(View.GONE);
                binding.tvReport.setVisibility(View.VISIBLE);
                LiveDataBus.get().with("GoodsStatus").setValue("status");

            }
        });
        // Any error reported by the view model is shown as a toast and closes the screen.
        viewModel.getError(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Utils.showToast(s);
                finish();
            }
        });
        viewModel.getSupply_copy().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // After a successful republish the take-down button comes back and republish is
                // hidden, mirroring the take-down observer, and the same bus key is notified.
                binding.supplyGoodsDetailCallBtn.setVisibility(View.GONE);
                binding.tvDelist.setVisibility(View.VISIBLE);
                binding.tvReport.setVisibility(View.GONE);
                LiveDataBus.get().with("GoodsStatus").setValue("status");


            }
        });
        binding.ivBanner.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Routing uses the fields captured by the banner observer; before that observer
                // runs they are still null or 0.
                RouteUitls.jumpToActivity(SupplysGoodsDetailActivity.this, mMode, mLink, mAndroid_use, 13,"");

            }
        });

    }

    @Override
    protected void initlister() {
        binding.toolBar.toolbarExitBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // If MainActivity is still in AppManager's stack, the screen simply closes.
                // Otherwise MainActivity is started first, so leaving this screen still ends on
                // the main screen.
                isTestActivityFound = AppManager.getInstance().existActivity(MainActivity.class);
                if (isTestActivityFound) {
                    finish();
                } else {
                    startActivity(new Intent(SupplysGoodsDetailActivity.this, MainActivity.class));
                    finish();

                }
                finish();
            }
        });
        binding.supplyGoodsDetailCallBtn.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // With no phone numbers loaded yet, the tap is ignored. The supply id is passed
                // along, and onResume later compares IApp's stored supply id against this one.
                if (phones != null && phones.size() > 0) {
                    new CallPhoneNumberUtil(SupplysGoodsDetailActivity.this, supplyId, phones, true);
                }
            }
        });
        binding.tvDelist.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Asks for confirmation before the take-down. Only the positive button calls
                // supplyOffline, and the button changes happen in the getSupplyOffline observer,
                // not here.
                CommonDialogManager commonDialogManager = new CommonDialogManager(SupplysGoodsDetailActivity.this);
                commonDialogManager.setMessage("下架该条货源信息", "下架后该条货源将不会展示", "确定", "取消");
                commonDialogManager.show();
                commonDialogManager.setOnDialogPositiveClickListener(new CommonDialogManager.onDialogPositiveClickListener() {
                    @Override
                    public void onClick() {
                        viewModel.supplyOffline(SupplysGoodsDetailActivity.this, supplyId);
                        commonDialogManager.dismiss();

                    }
                });
            }
        });
        binding.tvReport.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Confirms a republish; supplyCopy's outcome is handled by the getSupply_copy
                // observer registered in initData.
                CommonDialogManager commonDialogManager = new CommonDialogManager(SupplysGoodsDetailActivity.this);
                commonDialogManager.setMessage("重新发布", "是否重新发布该货源信息", "确定", "取消");
                commonDialogManager.show();
                commonDialogManager.setOnDialogPositiveClickListener(new CommonDialogManager.onDialogPositiveClickListener() {
                    @Override
                    public void onClick() {
                        viewModel.supplyCopy(SupplysGoodsDetailActivity.this, supplyId);
                        commonDialogManager.dismiss();

                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 拨打本货源货主电话回来后, 请司机反馈
        if (supplyId != null && supplyId.equals(IApp.getInstance().getmSupplyId())) {
            // Clearing the stored id before starting feedback keeps the feedback screen from
            // reopening on every later resume.
            IApp.getInstance().setmSupplyId(null);
            Intent intent = new Intent(this, SupplyFeedbackActivity.class);
            intent.putExtra("id", supplyId);
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls see the new id, and the new supply's details are
        // requested as on the first start.
        setIntent(intent); // 更新当前的 intent
        supplyId = getIntent().getStringExtra("id");
        Log.e("supplysGoodsonNewIntent", "---->" + supplyId);
        // The observers registered in initData stay attached, so the new supply's result renders
        // through them without registering again.
        getCheckLoction();
    }

    /**
     * Has three outcomes. If location services are off, a dialog offers system settings or closes
     * the screen. If a location permission is missing, an explanation dialog leads to a permission
     * request. Otherwise coordinates are taken from the cache or a fresh fix, and the detail
     * request follows.
     */
    public void getCheckLoction() {

        if (!Utils.isLocationEnabled(this)) {
            // Confirming opens system location settings, and onActivityResult runs this check
            // again. Backing out shows a toast and closes the screen.
            DialogUtils.showGPSPermissionDialog(this, "易途检测到定位服务已关闭，请开启定位服务使用以下功能", new DialogUtils.OnDialogClick() {
                @Override
                public void dialogInnerSure() {
                    openGpsSettings();
                }

                @Override
                public void dialogInnerBack() {
                    Utils.showToast("请打开定位服务");
                    finish();
                }
            });
        } else {
            // Both coarse and fine location must be granted; lacking either one takes this branch.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {


                DialogUtils.showCommPermissionDialog(this, getResources().getString(R.string.phone_location_permission), "", new DialogUtils.OnDialogClick() {
                    @Override
                    public void dialogInnerSure() {
                        XXPermissions.with(SupplysGoodsDetailActivity.this)
                                .permission(Permission.ACCESS_COARSE_LOCATION)
                                .permission(Permission.ACCESS_FINE_LOCATION).request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // When only some of the requested permissions are granted, nothing
                                // further happens and no details are loaded.
                                if (!all) {
                                    return;
                                } else {
                                    LocationGpsUtils.getLocation(new ICallback() {
                                        @Override
                                        public void onLocationData(LocationData locationData) {
                                            mLatitude = locationData.getLatitude();
                                            mLongitude = locationData.getLongitude();
                                            getSupplyDetails(mLatitude, mLongitude);

                                        }

                                        // When locating fails, the detail request is not made
                                        // and the screen closes as on its other failures.
                                        @Override
                                        public void onLocationError(String code, String error) {
                                            Utils.showToast("定位失败，请重试");
                                            finish();
                                        }
                                    });
                                }


                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Denial is left to the library's default handling; no location is
                                // fetched and no request is sent.
                                OnPermissionCallback.super.onDenied(permissions, never);


                            }
                        });
                    }

                    // Backing out of the explanation dialog leaves the screen open without loading
                    // details.
                    @Override
                    public void dialogInnerBack() {


                    }
                });
            } else {
                // The app-wide cached location is used only when both coordinates are nonzero. A
                // cached value with either coordinate at exactly 0 counts as missing and forces a
                // fresh fix. Fixes obtained here are stored in this activity's fields, not in
                // IApp.locationData.
                if (IApp.locationData.getLatitude() != 0.0 && IApp.locationData.getLongitude() != 0) {
                    getSupplyDetails(IApp.locationData.getLatitude(), IApp.locationData.getLongitude());
                } else {
                    LocationGpsUtils.getLocation(new ICallback() {
                        @Override
                        public void onLocationData(LocationData locationData) {
                            mLatitude = locationData.getLatitude();
                            mLongitude = locationData.getLongitude();
                            getSupplyDetails(mLatitude, mLongitude);


                        }

                        @Override
                        public void onLocationError(String code, String error) {
                            Utils.showToast("定位失败，请重试");
                            finish();
                        }
                    });
                }
            }

        }


    }

    private void getSupplyDetails(double mLatitude, double mLongitude) {
        // The parameters shadow the fields of the same names. The location string puts longitude
        // first, for example latitude 30.5 and longitude 114.3 give "114.3,30.5".
        String location = String.valueOf(mLongitude) + "," + String.valueOf(mLatitude);
        HashMap<String, Object> params = new HashMap<>();
        params.put(SUPPLY_ID, supplyId);
        params.put("location", location);
        viewModel.getSupplysGoodsDetail(this, params);


    }

    /**
     * The owner is detected by comparing the detail's uid with the stored "user_id". Status 2 is
     * handled as taken down: the owner gets the republish button, while anyone else gets a
     * one-button dialog that leaves the screen. For non-owners the call button's visibility is not
     * changed here.
     */
    private void setdata(DataDTO dataDTO) {
        if (dataDTO.getUid() == SpUtil.getInstance().getInt("user_id")) {
            if (dataDTO.getStatus() == 2) {
                binding.tvReport.setVisibility(View.VISIBLE);
                binding.tvDelist.setVisibility(View.GONE);
                binding.supplyGoodsDetailCallBtn.setVisibility(View.GONE);
            } else {
                binding.tvReport.setVisibility(View.GONE);
                binding.tvDelist.setVisibility(View.VISIBLE);
                binding.supplyGoodsDetailCallBtn.setVisibility(View.GONE);
            }
        } else {
            binding.tvReport.setVisibility(View.GONE);
            binding.tvDelist.setVisibility(View.GONE);
            if (dataDTO.getStatus() == 2) {
                DialogUtils.showCommonOneBtnTitleDialog(this, false, "温馨提示", "该货源已下架", "返回", new DialogUtils.OnOneBtnDialogClick() {
                    @Override
                    public void dialogInnerSure() {
                        // Same return logic as the toolbar exit button: MainActivity is started
                        // only when it is not already in the stack.
                        isTestActivityFound = AppManager.getInstance().existActivity(MainActivity.class);
                        if (isTestActivityFound) {
                            finish();
                        } else {
                            startActivity(new Intent(SupplysGoodsDetailActivity.this, MainActivity.class));
                            finish();
                        }

                    }
                });
            }
        }
        mDataDTO = dataDTO;
        // The list is cleared before adding, so repeated renders, such as after onNewIntent, do
        // not pile up numbers.
        phones.clear();
        phones.addAll(dataDTO.getPhone());
        binding.tvFrom.setText(dataDTO.getFrom());
        binding.tvTo.setText(dataDTO.getTo());
        // A money value of exactly "0" shows only the name for money_type. Any other value shows
        // the amount followed by that name, for example "500" plus the type name.
        if (!dataDTO.getMoney().equals("0")) {
            binding.tvMoney.setText(dataDTO.getMoney() + MoneyType.getName(dataDTO.getMoney_type()));
        } else {
            binding.tvMoney.setText(MoneyType.getName(dataDTO.getMoney_type()));
        }
        // Captured once per render; the click listeners below read these, while the names come
        // from mDataDTO at click time.
        DataDTO.StartLocationDTO start_location = dataDTO.getStart_location();
        DataDTO.EndLocationDTO end_location = dataDTO.getEnd_location();
        //起点详细地址
        binding.llStartDistanceDetail.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (start_location != null && start_location.getCoordinates() != null) {
                    List<Double> start_coordinates = start_location.getCoordinates();

                    if (!start_coordinates.isEmpty()) {
                        // Element 0 is read as latitude and element 1 as longitude. OpenGdAmap
                        // receives them longitude first, with the origin name as the label.
                        double start_latitude = start_coordinates.get(0);
                        double start_longitude = start_coordinates.get(1);
                        Utils.OpenGdAmap(SupplysGoodsDetailActivity.this,
                                String.valueOf(start_longitude), String.valueOf(start_latitude), mDataDTO.getFrom());


                    }
                }
            }
        });
        //终点地址

        binding.llEndDistanceDetail.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (end_location != null && end_location != null) {

                    // Both points need coordinates, and the method returns if either list is
                    // empty. OpenGdAmapBetween receives latitude before longitude for each point,
                    // the opposite order from OpenGdAmap above.
                    if (start_location != null && end_location != null && start_location.getCoordinates() != null && end_location.getCoordinates() != null) {
                        List<Double> start_coordinates = start_location.getCoordinates();
                        List<Double> end_coordinates = end_location.getCoordinates();
                        if (start_coordinates == null || start_coordinates.isEmpty() || end_coordinates == null || end_coordinates.isEmpty()) {
                            return;
                        }
                        double start_latitude = start_coordinates.get(0);
                        double start_longitude = start_coordinates.get(1);
                        double end_latitude = end_coordinates.get(0);
                        double end_longitude = end_coordinates.get(1);
                        Utils.OpenGdAmapBetween(SupplysGoodsDetailActivity.this, String.valueOf(start_latitude),
                                String.valueOf(start_longitude), mDataDTO.getFrom(),


                                String.valueOf(end_latitude), String.valueOf(end_longitude), mDataDTO.getTo());
                    }


                }
            }
        });
        // The loading-date row appears only when do_date is non-empty.
        if (!TextUtils.isEmpty(dataDTO.getDo_date())) {
            binding.incItemGoods.rrDoTime.setVisibility(View.VISIBLE);
            binding.incItemGoods.tvDoTime.setText(dataDTO.getDo_date());

        } else {
            binding.incItemGoods.rrDoTime.setVisibility(View.GONE);
        }
        // An empty goods name hides its row.
        if (!TextUtils.isEmpty(dataDTO.getGoods_name_name())) {
            binding.incItemGoods.tvGoodsType.setText(dataDTO.getGoods_name_name());

        } else {
            binding.incItemGoods.rrGoodsType.setVisibility(View.GONE);
        }
        // A car count of 0 hides the row; otherwise 3, for example, becomes "3辆" (3 vehicles).
        if (dataDTO.getCar_num() == 0) {
            binding.incItemGoods.rrCarNum.setVisibility(View.GONE);

        } else {
            binding.incItemGoods.tvCarNum.setText(dataDTO.getCar_num() + "辆");
            binding.incItemGoods.rrCarNum.setVisibility(View.VISIBLE);

        }
        List<String> ask_names = dataDTO.getAsk_name();
        // Joins the requirement names with "、" and then cuts the trailing separator. For example,
        // ["A","B"] becomes "A、B". Cutting one character is enough because the separator is a
        // single character.
        StringBuilder sb = new StringBuilder();
        if (ask_names != null && ask_names.size() > 0) {
            binding.incItemGoods.rrAsk.setVisibility(View.VISIBLE);
            for (String a : ask_names) {
                sb.append(a).append("、");
            }
            String result = sb.substring(0, sb.length() - 1);
            binding.incItemGoods.tvAsk.setText(result);

        } else {
            binding.incItemGoods.rrAsk.setVisibility(View.GONE);

        }
        // Requirement and description rows are each shown only with non-empty text.
        if (TextUtils.isEmpty(dataDTO.getRequirement())) {
            binding.incItemGoods.rrRequirement.setVisibility(View.GONE);
        } else {
            binding.incItemGoods.tvRequirement.setText(dataDTO.getRequirement());
            binding.incItemGoods.rrRequirement.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(dataDTO.getDescription())) {
            binding.incItemGoods.rrDes.setVisibility(View.VISIBLE);
            binding.incItemGoods.tvDes.setText(dataDTO.getDescription());

        } else {
            binding.incItemGoods.rrDes.setVisibility(View.GONE);

        }
        // The numeric id, view count and phone-call count are turned into text by concatenation
        // before display.
        binding.incItemOtherInfo.supplyGoodsNumberTv.setText(dataDTO.getId() + "");
        // create_time is in seconds and is turned into milliseconds, computed in long so it does
        // not overflow int.
        binding.incItemOtherInfo.tvSupplyGoodsPublishTime.setText(TimeUtil.yyyyMMddHHmmss(dataDTO.getCreate_time() * 1000L));
        binding.tvLookNumber.setText(dataDTO.getLook_num() + "");
        binding.tvPhoneNumber.setText(dataDTO.getPhone_num() + "");



    }

    /**
     * Written by the banner observer and read by the banner click handler.
     */
    private String mBanner_id;
    private int mMode;
    private String mLink;
    private String mAndroid_use;
    /**
     * Ties the location settings launch to the matching branch in onActivityResult.
     */
    private static final int REQUESTCODE = 100;

    /**
     * Opens the system location source settings so that returning there triggers a new check.
     */
    public void openGpsSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, REQUESTCODE);

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Regardless of resultCode, returning from settings reruns the whole check. If location is
        // still off, the GPS dialog appears again.
        if (requestCode == REQUESTCODE) {
            getCheckLoction();
        }
    }

    /**
     * Holds whether MainActivity was found in AppManager's stack. It is overwritten by the exit
     * button and the taken-down dialog right before each use.
     */
    private boolean isTestActivityFound = false;
    public void test() {
        Intent intent = new Intent();
        intent.setComponent(
                new ComponentName("com.ship.yitu", "com.garnevex.driver.ui.SupplysGoodsDetailActivity"));
        intent.setAction("com.garnevex.detailaction");
        Bundle bundle = new Bundle();
        bundle.putString("id", "137");
        bundle.putString("msg", "137");
        bundle.putString("openType", "137");
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // 获取并记录 Intent 的 URI
        String intentUri = intent.toUri(Intent.URI_INTENT_SCHEME);
        Log.e("TestActivity", "intentUri:" + intentUri);
    }
}
