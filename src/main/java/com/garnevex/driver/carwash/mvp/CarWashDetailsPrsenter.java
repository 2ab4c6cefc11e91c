/*
 * Supports the car wash detail screen by fetching the location, loading the store's details, and
 * offering bottom-sheet dialogs for calling and navigation. getLoaction first checks that location
 * services are on. It then either reuses the app-wide IApp.locationData or gets a fresh fix,
 * asking for location permission when needed, and passes longitude and latitude to the view.
 * getData sends those coordinates with the store id and gives the returned details to setDetails.
 * The call dialog leads through a permission check, which differs by SDK level, to a direct
 * ACTION_CALL. The navigation dialog either opens an installed map app or copies the address to
 * the clipboard.
 */
package com.garnevex.driver.carwash.mvp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.garnevex.driver.IApp;
import com.garnevex.driver.R;
import com.garnevex.driver.base.mvp.BasePresenter;
import com.garnevex.driver.carwash.adapter.CallPhoneAdapter;
import com.garnevex.driver.carwash.bean.CarWashDetailBean;
import com.garnevex.driver.carwash.mvp.view.CarWashDetailsView;
import com.garnevex.driver.common.Location.ICallback;
import com.garnevex.driver.common.Location.LocationData;
import com.garnevex.driver.common.Location.LocationGpsUtils;
import com.garnevex.driver.common.permission.PermissionInterceptor;
import com.garnevex.driver.common.utils.AppManager;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.view.dialog.DialogUtils;

import java.util.HashMap;
import java.util.List;

public class CarWashDetailsPrsenter extends BasePresenter<CarWashDetailsView> {
    /**
     * Declared as Activity so that dialogs, the permission requests and startActivity get an
     * Activity. It hides the mContext that the base class makes visible.
     */
    private Activity mContext;

    public CarWashDetailsPrsenter(Activity context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Has three outcomes. If location services are off, a dialog leads to the settings. If
     * wash_log is non-empty, the stored IApp.locationData is used without a new fix. Otherwise a
     * fix is requested, after a permission dialog when permission is missing.
     */
    public void getLoaction(String wash_log) {
        // 判断是否已经打开了GPS
        if (!Utils.isLocationEnabled(mContext)) {
            // In this branch the view is not called, and nothing retries after the user returns
            // from the settings.
            DialogUtils.showCommPermissionDialog(mContext, mContext.getResources().getString(R.string.location_permission),
                    "取消",
                    new DialogUtils.OnDialogClick() {
                        @Override
                        public void dialogInnerSure() {
                            Utils.openGpsSettings(mContext);
                        }

                        @Override
                        public void dialogInnerBack() {

                        }
                    });

        } else {// 已打开gps定位功能
            if (!TextUtils.isEmpty(wash_log)) {
                if (getView() != null) {
                    // No fix is requested here. The coordinates are whatever IApp.locationData
                    // holds at this moment.
                    getView().loctionData(IApp.locationData.getLongitude(), IApp.locationData.getLatitude());
                }
            } else {

                // 权限判断是否开启
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Missing either the coarse or the fine permission leads here. The request
                    // asks for both again.
                    DialogUtils.showCommPermissionDialog(mContext, mContext.getResources().getString(R.string.setting_location_pernission)
                            , "", new DialogUtils.OnDialogClick() {
                        @Override
                        public void dialogInnerSure() {
                            XXPermissions.with(mContext)
                                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .interceptor(new PermissionInterceptor())
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // With only part of the permissions granted, the
                                            // method returns without asking for a location and
                                            // without telling the view.
                                            if (!all) {
                                                return;
                                            }
                                            LocationGpsUtils.getLocation(new ICallback() {
                                                @Override
                                                public void onLocationData(LocationData locationData) {
                                                    // 经度，维度
                                                    if (getView() != null) {
                                                        getView().loctionData(locationData.getLongitude(), locationData.getLatitude());
                                                    }
                                                }

                                                // The view shows that no fix arrived, as in the
                                                // branch that already has permission.
                                                @Override
                                                public void onLocationError(String code, String msg) {
                                                    if (getView() != null) {
                                                        getView().showError("定位失败，请重试");
                                                    }
                                                }

                                            });
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // A denial gets only the library's default handling,
                                            // and the view gets no callback.
                                            OnPermissionCallback.super.onDenied(permissions, never);
                                        }
                                    });
                        }

                        @Override
                        public void dialogInnerBack() {

                        }
                    });
                } else {
                    // Both permissions are already held, so the fix is requested at once. The
                    // callbacks match those of the permission branch above.
                    LocationGpsUtils.getLocation(new ICallback() {
                        @Override
                        public void onLocationData(LocationData locationData) {
                            // 经度，维度
                            String locationStr = String.valueOf(locationData.getLongitude())
                                    + "," + String.valueOf(locationData.getLatitude());
                            if (getView() != null) {
                                getView().loctionData(locationData.getLongitude(), locationData.getLatitude());
                            }
                        }

                        @Override
                        public void onLocationError(String code, String msg) {
                            if (getView() != null) {
                                getView().showError("定位失败，请重试");
                            }
                        }

                    });
                }

            }

        }
    }


    /**
     * The log argument is sent as the "lon" parameter, and all three values are sent as the
     * strings given.
     */
    public void getData(String log, String lat, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("lon", log);
        params.put("lat", lat);
        params.put("id", id);
        OkGoUtils.httpGetRequest(mContext, "car_wash/get_wash_detail", true, params, new GsonResponseHandler<CarWashDetailBean>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Utils.showToast(errorMessage);

            }

            @Override
            public void onSuccess(int code, CarWashDetailBean responseBean) {
                if (responseBean.getCode() == 0) {
                    CarWashDetailBean.DataDTO dto = responseBean.getData();
                    if (getView() != null) {
                        getView().setDetails(dto);
                    }
                } else if (getView() != null) {
                    // A nonzero reply code goes to showError, but a transport failure above only
                    // shows a toast.
                    getView().showError(responseBean.getMsg());
                }
            }
        });

    }

    /**
     * Lists the given phone numbers in a bottom sheet. The cancel button closes the sheet, and
     * tapping a number closes it and goes on to callPhone.
     */
    public void showCallingDialog(List<String> sellerDetail) {
        BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_calling_car_wash_layout, null);
        dialog.setContentView(view);
        TextView cancelBtn = view.findViewById(R.id.cancel_call_tv_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView list = view.findViewById(R.id.supply_of_goods_details_calling_list);
        list.setVisibility(View.VISIBLE);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        CallPhoneAdapter adapter = new CallPhoneAdapter();
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setList(sellerDetail);
        adapter.setOnItemClickListener((itemAdapter, itemView, position) -> {
            // The tapped row's item is cast to String, so the list handed to the adapter must
            // contain only strings.
            String phone = (String) itemAdapter.getItem(position);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // 打电话弹窗提醒
            callPhone(phone);
        });

        dialog.show();
    }

    /**
     * 拨打电话
     */
    private void callPhone(String phone) {
        // 权限判断是否开启
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and later, both CALL_PHONE and READ_PHONE_STATE must be held to call
            // directly. Below that level only CALL_PHONE is checked, though both are requested.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                DialogUtils.showCommPermissionDialog(mContext, mContext.getResources().getString(R.string.open_calling_listener_permission)
                        , "", new DialogUtils.OnDialogClick() {
                    @Override
                    public void dialogInnerSure() {
                        // The request is tied to the top activity from AppManager rather than to
                        // mContext.
                        XXPermissions.with(AppManager.getInstance().getTopActivity())
                                //支持单个或多个权限申请
                                .permission(Manifest.permission.CALL_PHONE)
                                .permission(Manifest.permission.READ_PHONE_STATE)
                                .interceptor(new PermissionInterceptor())
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // The call is placed only when every requested permission
                                        // was granted.
                                        if (!all) {
                                            return;
                                        }
                                        callMethod(phone);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        OnPermissionCallback.super.onDenied(permissions, never);
                                    }
                                });
                    }

                    @Override
                    public void dialogInnerBack() {

                    }
                });

            } else {
                callMethod(phone);
            }
        } else {
            // 判读权限是否已经被用户授权
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Below Android 12, CALL_PHONE alone decides whether the permission dialog
                // appears.
                DialogUtils.showCommPermissionDialog(mContext, mContext.getResources().getString(R.string.open_calling_listener_permission)
                        , "", new DialogUtils.OnDialogClick() {
                    @Override
                    public void dialogInnerSure() {
                        XXPermissions.with(AppManager.getInstance().getTopActivity())
                                .permission(Manifest.permission.CALL_PHONE)
                                .permission(Manifest.permission.READ_PHONE_STATE)
                                .interceptor(new PermissionInterceptor()).request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    return;
                                }
                                callMethod(phone);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                OnPermissionCallback.super.onDenied(permissions, never);
                            }
                        });
                    }

                    @Override
                    public void dialogInnerBack() {

                    }
                });
            } else {
                //拥有权限，直接拨打电话
                callMethod(phone);
            }
        }

    }

    /**
     * ACTION_CALL dials at once without a confirmation screen, which is why callPhone makes sure
     * CALL_PHONE is held first. For example, phone "12345" becomes the URI tel:12345.
     */
    private void callMethod(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri uri = Uri.parse("tel:" + phone);
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    /**
     * @param log  经度
     * @param lat  维度
     * @param name 地址
     */
    public void showNaviDialog(String log, String lat, String name) {
        // Offers two actions in a bottom sheet. One passes the coordinates and name on to
        // carWashAmap. The other copies the name to the clipboard. Each action closes the sheet
        // before acting.
        BottomSheetDialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_nav_car_wash_item, null);

        dialog.setContentView(view);
        TextView cancelBtn = view.findViewById(R.id.cancel_call_tv_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView nav = view.findViewById(R.id.tv_gd);
        nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The coordinates are passed in longitude, latitude order, matching carWashAmap's
                // parameters.
                carWashAmap(log + "", lat + "", name);
            }
        });
        TextView copy = view.findViewById(R.id.tv_copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ClipboardUtils.copyText(name);
                Utils.showToast("已复制到剪贴板");

            }
        });
        dialog.show();
    }

    // 调用高德导航
    public void carWashAmap(String lon, String lat, String name) {
        // Navigation is offered only when the app with this package name is installed. If it is
        // not, only a toast suggests installing it.
        if (Utils.isAvilible(mContext, "com.autonavi.minimap")) {
            // 高德地图，直接使用高德地图导航
            Utils.showToast("即将用高德地图打开导航");
            // Note the argument order: goToNaviActivity receives name, then latitude, then
            // longitude, while this method takes longitude first.
            Utils.goToNaviActivity(mContext, name, lat, lon);
        } else {
            Utils.showToast("请安装高德地图可使用导航");
        }
    }

}
