/*
 * Turns a link from a list or menu entry into an action from the given activity: a login-gated web
 * page, a named in-app screen, a share sheet, a toast, or the font-size dialog. jumpToActivity
 * branches first on linkType and then, for type 2, on the route name. The "washing" route checks
 * in order that location services are on, that both location permissions are granted, and that a
 * fix exists (cached in IApp or freshly requested through LocationGpsUtils). Only then does it
 * open the car-wash screen with a "longitude,latitude" extra. The font dialog keeps the pending
 * choice in the static fontSizeScale until OK hands it to IApp.setAppFontSize.
 */
package com.garnevex.driver.common.utils;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.garnevex.driver.IApp;
import com.garnevex.driver.R;
import com.garnevex.driver.buycar.CarUsedActivity;
import com.garnevex.driver.carwash.CarWashMerchantsActivity;
import com.garnevex.driver.carwash.CarWashNewActivity;
import com.garnevex.driver.carwash.CarWashStoreActivity;
import com.garnevex.driver.carwash.CarWashStoreStausActivity;
import com.garnevex.driver.common.DensityUtils;
import com.garnevex.driver.common.HttpUtils;
import com.garnevex.driver.common.Location.ICallback;
import com.garnevex.driver.common.Location.LocationData;
import com.garnevex.driver.common.Location.LocationGpsUtils;
import com.garnevex.driver.common.ShareUtils;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.permission.PermissionInterceptor;
import com.garnevex.driver.ui.FeedBackActivity;
import com.garnevex.driver.ui.HistoryGoodsActivity;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.web.WebViewActivity;
import com.garnevex.driver.view.dialog.DialogUtils;

import java.util.List;

public class RouteUitls {
    /**
     * Pending scale for the font dialog. It is set from IApp.getFontScale when the dialog opens,
     * overwritten by each row tap (1.2, 1.1, 1.0 or 0.9), and read only by the OK handler. Being
     * static, there is one value for the whole process rather than one per dialog.
     */
    private static float fontSizeScale;

    /**
     * linkType 0 and 1 both open url in WebViewActivity with wv_type 1 for a logged-in user and
     * otherwise show the login prompt. Type 2 picks an action by ruteName, while type 3 and any
     * unlisted type do nothing. Besides types 0 and 1, url is also read by the "invite" route.
     */
    public static void jumpToActivity(final Activity activity, int linkType, String url, String ruteName, int msgId, String... args) {
        if (linkType == 1) {
            // The login flag is read from SpUtil under "islogin" with default false, so a missing
            // key counts as logged out.
            if (SpUtil.getInstance().getBoolean("islogin", false)) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("wv_type", 1);
                activity.startActivity(intent);
            } else {
                // Confirming starts the login screen through Utils.loadAnimLoginActivity with
                // argument 2. Nothing here reopens the page once login finishes, so the user has
                // to tap the entry again.
                Utils.showLoginDialog(activity, "登录后可查看更多信息", new Utils.OnDialogClick() {
                    @Override
                    public void dialogInnerSure() {
                        Utils.loadAnimLoginActivity(activity, 2);
                    }

                    @Override
                    public void dialogInnerBack() {

                    }
                });
            }
        } else if (linkType == 2) {
            // ruteName is the receiver of equals, so it must be non-null whenever linkType is 2. A
            // name matching none of the branches falls through and nothing happens.
            if (ruteName.equals("history")) {
                HistoryGoodsActivity.actionStart(activity);
            } else if (ruteName.equals("feedback")) {
                FeedBackActivity.actionStart(activity);
            } else if (ruteName.equals("big_font")) {
                showSetFontSizeDialog(activity);
            } else if (ruteName.equals("wechat")) {
                // "wechat" and "other" show the same short toast and navigate nowhere.
                ToastUtils.showShort("暂未开放,敬请期待");
            } else if (ruteName.equals("other")) {
                ToastUtils.showShort("暂未开放,敬请期待");
            } else if (ruteName.equals("invite")) {
                // The share link is url with the stored user_id appended directly and no
                // separator. For example, a url ending in "?uid=" with user_id 42 ends in
                // "?uid=42". The listener only defers to the base onResult.
                ShareUtils.share(activity, url + SpUtil.getInstance().getInt("user_id"), "易途", "快来加入易途，一起赚钱吧！", new ShareUtils.SimpleShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        super.onResult(share_media);
                    }
                });
                //自助洗车
            } else if (ruteName.equals("washing")) {
                //判断是否开启了定位
                boolean locationEnabled = Utils.isLocationEnabled(activity);
                // Returning after the settings dialog means nothing resumes on coming back; the
                // user has to tap the entry again.
                if (!locationEnabled) {
                    // Confirming opens the system GPS settings through Utils.openGpsSettings, and
                    // the second button does nothing.
                    DialogUtils.showCommPermissionDialog(activity, activity.getResources().getString(R.string.location_permission), "取消", new DialogUtils.OnDialogClick() {
                        @Override
                        public void dialogInnerSure() {
                            Utils.openGpsSettings(activity);
                        }

                        @Override
                        public void dialogInnerBack() {

                        }
                    });
                    // Stopping here means no permission check or location request runs while
                    // location services are off.
                    return;
                }
                //判断是否已授予定位权限
                int coarseResult = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
                int fineResult = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
                // Both coarse and fine permissions must be granted to skip the request, so a user
                // who granted only coarse location still gets the dialog.
                if (!(coarseResult == PERMISSION_GRANTED && fineResult == PERMISSION_GRANTED)) {
                    // Only the confirm button requests permissions: both location permissions go
                    // through XXPermissions, with PermissionInterceptor run around the request.
                    DialogUtils.showCommPermissionDialog(activity, activity.getResources().getString(R.string.setting_location_pernission), "", new DialogUtils.OnDialogClick() {
                        @Override
                        public void dialogInnerSure() {
                            //申请定位权限
                            XXPermissions.with(activity)
                                    .permission(Permission.ACCESS_COARSE_LOCATION)
                                    .permission(Permission.ACCESS_FINE_LOCATION)
                                    .interceptor(new PermissionInterceptor())
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean allGranted) {
                                            // With a partial grant, such as coarse only, the
                                            // method returns without requesting a location, so no
                                            // screen opens until the entry is tapped again.
                                            if (!allGranted) {
                                                return;
                                            }
                                            // A fresh fix is requested right after the grant.
                                            // Longitude comes first, so 116.4 and 39.9 give the
                                            // extra "116.4,39.9".
                                            LocationGpsUtils.getLocation(new ICallback() {
                                                @Override
                                                public void onLocationData(LocationData locationData) {
                                                    String location = String.valueOf(locationData.getLongitude()) + "," + String.valueOf(locationData.getLatitude());
                                                    Intent intent = new Intent(activity, CarWashNewActivity.class);
                                                    intent.putExtra("location", location);
                                                    activity.startActivity(intent);
                                                }

                                                @Override
                                                public void onLocationError(String code, String errInfo) {
                                                    // Confirming this failure dialog retries once
                                                    // through startcarWash. The failure dialog there has
                                                    // no retry action, so further attempts need a new
                                                    // tap on the entry.
                                                    DialogUtils.showCommPermissionDialog(activity, "定位失败请重试", "取消", new DialogUtils.OnDialogClick() {
                                                        @Override
                                                        public void dialogInnerSure() {
                                                            startcarWash(activity);
                                                        }

                                                        @Override
                                                        public void dialogInnerBack() {

                                                        }
                                                    });
                                                }
                                            });
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                            // Denial only runs the interface's default onDenied;
                                            // no dialog is shown from here.
                                            OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                                        }
                                    });

                        }

                        @Override
                        public void dialogInnerBack() {

                        }
                    });
                } else {
                    // The cached fix in IApp.locationData is used only when both coordinates are
                    // non-zero. A zero in either is treated as "no fix yet", so a position exactly
                    // on the equator or the prime meridian always triggers a fresh request.
                    if (IApp.locationData.latitude != 0.0 && IApp.locationData.longitude != 0.0) {
                        String location = String.valueOf(IApp.locationData.getLongitude()) + "," + String.valueOf(IApp.locationData.getLatitude());
                        Intent intent = new Intent(activity, CarWashNewActivity.class);
                        intent.putExtra("location", location);
                        activity.startActivity(intent);
                    } else {
                        // With no cached fix, a fresh one is requested. A location error on this
                        // path shows nothing, unlike the failure dialog on the permission path.
                        LocationGpsUtils.getLocation(new ICallback() {
                            @Override
                            public void onLocationData(LocationData locationData) {
                                String location = String.valueOf(locationData.getLongitude()) + "," + String.valueOf(locationData.getLatitude());
                                Intent intent = new Intent(activity, CarWashNewActivity.class);
                                intent.putExtra("location", location);
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onLocationError(String code, String errInfo) {
                            }
                        });
                    }
                }
            } else if (ruteName.equals("car_wash")) {
                // The screen is chosen from the status string passed back by
                // HttpUtils.getWashStoreInfo: "0" or "-1" opens CarWashMerchantsActivity, "1", "3"
                // or "4" opens CarWashStoreStausActivity, and "2" or "5" opens
                // CarWashStoreActivity. When status is false, or the string is any other value,
                // nothing opens.
                HttpUtils.getWashStoreInfo(activity, new HttpUtils.OnWashStoreStatusListener() {
                    @Override
                    public void WashStoreStatus(boolean status, String string) {
                        if (status) {
                            // The string is the receiver of equals, so it must be non-null
                            // whenever status is true.
                            if (string.equals("0") || string.equals("-1")) {
                                Intent intent = new Intent(activity, CarWashMerchantsActivity.class);
                                activity.startActivity(intent);
                            } else if (string.equals("1") || string.equals("3") || string.equals("4")) {
                                Intent intent = new Intent(activity, CarWashStoreStausActivity.class);
                                activity.startActivity(intent);
                            } else if (string.equals("5") || string.equals("2")) {
                                Intent intent = new Intent(activity, CarWashStoreActivity.class);
                                activity.startActivity(intent);
                            }
                        }
                    }
                });
            } else if (ruteName.equals("car_business")) {
                // Unlike linkType 0 and 1, this route opens its screen without checking the login
                // flag.
                Intent intent = new Intent(activity, CarUsedActivity.class);
                activity.startActivity(intent);
            }
        } else if (linkType == 3) {
            // 此类型无需跳转
        } else if (linkType == 0) {
            // Type 0 behaves exactly like type 1: the same login check, extras and prompt.
            if (SpUtil.getInstance().getBoolean("islogin", false)) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("wv_type", 1);
                activity.startActivity(intent);
            } else {
                Utils.showLoginDialog(activity, "登录后可查看更多信息", new Utils.OnDialogClick() {
                    @Override
                    public void dialogInnerSure() {
                        Utils.loadAnimLoginActivity(activity, 2);
                    }

                    @Override
                    public void dialogInnerBack() {

                    }
                });
            }
        }
    }

    /**
     * 重新请求定位
     */
    private static void startcarWash(Activity context) {
        // Called only from the retry button on the permission path. Success builds the same
        // "longitude,latitude" extra and starts CarWashNewActivity.
        LocationGpsUtils.getLocation(new ICallback() {
            @Override
            public void onLocationData(LocationData locationData) {
                String location = String.valueOf(locationData.getLongitude()) + "," + String.valueOf(locationData.getLatitude());
                Intent intent = new Intent(context, CarWashNewActivity.class);
                intent.putExtra("location", location);
                context.startActivity(intent);
            }

            @Override
            public void onLocationError(String code, String errInfo) {
                // Both buttons of this second failure dialog do nothing, so the retry chain ends
                // here.
                DialogUtils.showCommPermissionDialog(context, "定位失败请重试", "取消", new DialogUtils.OnDialogClick() {
                    @Override
                    public void dialogInnerSure() {

                    }

                    @Override
                    public void dialogInnerBack() {

                    }
                });
            }
        });
    }

    /**
     * Builds the font dialog from layout_dialog_font_size, marks the row for the current scale,
     * sizes the preview text, and wires four row handlers plus cancel and OK. Touches outside the
     * dialog do not close it.
     */
    public static void showSetFontSizeDialog(Activity activity) {
        Dialog alertDialog = new Dialog(activity, R.style.Translucent_NoTitle);
        View view = activity.getLayoutInflater().inflate(R.layout.layout_dialog_font_size, null);
        alertDialog.setContentView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        ImageView large_font_img = view.findViewById(R.id.large_font_img);
        ImageView middle_font_img = view.findViewById(R.id.middle_font_img);
        ImageView standard_font_img = view.findViewById(R.id.standard_font_img);
        ImageView small_font_img = view.findViewById(R.id.small_font_img);

        TextView font_sample_tv = view.findViewById(R.id.font_sample_tv);

        //1  1.1 1.2
        float curScale = IApp.getFontScale();
        // Seeding the field here means the OK button reapplies the current scale when no row was
        // tapped.
        fontSizeScale = curScale;
        // These are exact float comparisons, so a row is marked only if IApp returns exactly 1.0f,
        // 1.1f or 1.2f. There is no branch for 0.9, so on opening with that scale the radio images
        // stay as the layout defines them.
        if (curScale == 1.0f) {
            large_font_img.setImageResource(R.mipmap.d_public_radio_unchecked);
            middle_font_img.setImageResource(R.mipmap.d_public_radio_unchecked);
            standard_font_img.setImageResource(R.mipmap.public_radio_button_select);
            small_font_img.setImageResource(R.mipmap.d_public_radio_unchecked);
        } else if (curScale == 1.2f) {
            large_font_img.setImageResource(R.mipmap.public_radio_button_select);
            middle_font_img.setImageResource(R.mipmap.d_public_radio_unchecked);
            standard_font_img.setImageResource(R.mipmap.d_public_radio_unchecked);
            small_font_img.setImageResource(R.mipmap.d_public_radio_unchecked);
        } else if (curScale == 1.1f) {
            large_font_img.setImageResource(R.mipmap.d_public_radio_unchecked);
            middle_font_img.setImageResource(R.mipmap.public_radio_button_select);
            standard_font_img.setImageResource(R.mipmap.d_public_radio_unchecked);
            small_font_img.setImageResource(R.mipmap.d_public_radio_unchecked);
        }

        // The preview is 15 sp converted by sp2px and back by px2sp, truncated to int, then
        // scaled. For example, a round trip of 15 with scale 1.1 gives 16.5. A round trip of 14.9
        // would truncate to 14 and give 15.4. setTextSize(float) takes sp units.
        font_sample_tv.setTextSize((int) DensityUtils.px2sp(activity, DensityUtils.sp2px(activity, 15)) * curScale);

        // Each row handler marks its own image as selected and the other three as unchecked. It
        // then stores its scale and redraws the preview. Nothing is applied to the app until OK.
        view.findViewById(R.id.large_font_rl).setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                large_font_img.setImageResource(R.mipmap.public_radio_button_select);
                middle_font_img.setImageResource(R.mipmap.d_public_radio_unchecked);
                standard_font_img.setImageResource(R.mipmap.d_public_radio_unchecked);
                small_font_img.setImageResource(R.mipmap.d_public_radio_unchecked);
                // fontSizeScale starts at the scale in use each time the dialog opens.
                fontSizeScale = 1.2f;
                font_sample_tv.setTextSize((int) DensityUtils.px2sp(activity, DensityUtils.sp2px(activity, 15)) * fontSizeScale);

            }
        });
        // The middle row stores 1.1, the value the opening branch above matches for this row.
        view.findViewById(R.id.middle_font_rl).setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                large_font_img.setImageResource(R.mipmap.d_public_radio_unchecked);
                middle_font_img.setImageResource(R.mipmap.public_radio_button_select);
                standard_font_img.setImageResource(R.mipmap.d_public_radio_unchecked);
                small_font_img.setImageResource(R.mipmap.d_public_radio_unchecked);
                fontSizeScale = 1.1f;
                font_sample_tv.setTextSize((int) DensityUtils.px2sp(activity, DensityUtils.sp2px(activity, 15)) * fontSizeScale);
            }
        });
        // The standard row stores 1.0, which the opening code also treats as the standard size.
        view.findViewById(R.id.standard_font_rl).setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                large_font_img.setImageResource(R.mipmap.d_public_radio_unchecked);
                middle_font_img.setImageResource(R.mipmap.d_public_radio_unchecked);
                standard_font_img.setImageResource(R.mipmap.public_radio_button_select);
                small_font_img.setImageResource(R.mipmap.d_public_radio_unchecked);
                fontSizeScale = 1.0f;
                font_sample_tv.setTextSize((int) DensityUtils.px2sp(activity, DensityUtils.sp2px(activity, 15)) * fontSizeScale);
            }
        });
        // The small row stores 0.9, the one value the opening branches do not match.
        view.findViewById(R.id.small_font_rl).setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                large_font_img.setImageResource(R.mipmap.d_public_radio_unchecked);
                middle_font_img.setImageResource(R.mipmap.d_public_radio_unchecked);
                standard_font_img.setImageResource(R.mipmap.d_public_radio_unchecked);
                small_font_img.setImageResource(R.mipmap.public_radio_button_select);
                fontSizeScale = 0.9f;
                font_sample_tv.setTextSize((int) DensityUtils.px2sp(activity, DensityUtils.sp2px(activity, 15)) * fontSizeScale);
            }
        });
        // Cancel discards the pending choice: the value stays in fontSizeScale until the next
        // opening overwrites it.
        view.findViewById(R.id.cancel_button).setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                alertDialog.cancel();
            }
        });
        view.findViewById(R.id.ok_button).setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Applies the row chosen in this dialog, or the scale in use when none was.
                // Cancel leaves the app scale unchanged.
                IApp.setAppFontSize(fontSizeScale);
                // The dialog is closed only after the new scale has been handed to IApp.
                alertDialog.cancel();
            }
        });

    }

}
