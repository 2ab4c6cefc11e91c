/*
 * Attached popup offering two ways to reach customer service: a phone line and a WeChat
 * customer-service chat. The phone and hours rows are hidden when the passed data has no phone.
 * Tapping phone shows a confirm dialog that starts the call, asking for call permission first when
 * it has not been granted. Tapping WeChat opens the chat through the WeChat SDK when the installed
 * app supports it. Either tap closes this popup straight afterwards.
 */
package com.garnevex.driver.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.core.AttachPopupView;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.garnevex.driver.IApp;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.kefuInfoBean;
import com.garnevex.driver.common.Keys;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.utils.AppManager;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.constant.AppConfig;
import com.garnevex.driver.ui.listener.CustomClickListener;

import java.util.List;

public class KeFuDialog extends AttachPopupView {
    private Context mContext;
    /**
     * Only its phone is read here, to decide whether the phone rows show; it must be non-null
     * because onCreate calls getPhone() on it.
     */
    private kefuInfoBean.DataDTO DataDTO;

    public KeFuDialog(Context mContext, kefuInfoBean.DataDTO DataDTO) {
        super(mContext);
        this.DataDTO = DataDTO;
        this.mContext = mContext;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_customer_service;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout tell_customer_service_ll = findViewById(R.id.tell_customer_service_ll);
        LinearLayout wx_customer_service_ll = findViewById(R.id.wx_customer_service_ll);
        LinearLayout ll_time = findViewById(R.id.ll_time);
        // TextUtils.isEmpty treats null and an empty string alike, so a missing phone hides both
        // the phone row and the hours row.
        if (TextUtils.isEmpty(DataDTO.getPhone())) {
            tell_customer_service_ll.setVisibility(View.GONE);
            ll_time.setVisibility(View.GONE);
        } else {
            tell_customer_service_ll.setVisibility(View.VISIBLE);
            ll_time.setVisibility(View.VISIBLE);
        }

        tell_customer_service_ll.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Checked on each tap, so a grant given earlier skips the explanation dialog and
                // goes straight to the call prompt.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    // The cast requires the popup to have been built with an Activity context; any
                    // other Context throws ClassCastException here.
                    DialogUtils.showCommonOneBtnTitleDialog(((Activity) mContext), true, "联系客服", "客服热线：" + SpUtil.getInstance().getString("telphone") + SpUtil.getInstance().getString("desc"), "拨打", new DialogUtils.OnOneBtnDialogClick() {
                        @Override
                        public void dialogInnerSure() {
                            Utils.callingPhone(mContext, Keys.CUSTOMER_SERVICE_PHONE);
                        }
                    });
                } else {
                    // Explains why the permission is needed. Only its confirm button starts the
                    // system request, and its back button does nothing.
                    DialogUtils.showCommPermissionDialog(((Activity) mContext), mContext.getResources().getString(R.string.open_calling_listener_permission), "", new DialogUtils.OnDialogClick() {
                        @Override
                        public void dialogInnerSure() {
                            // The request goes through the topmost activity and asks for
                            // READ_PHONE_STATE together with CALL_PHONE.
                            XXPermissions.with(AppManager.getInstance().getTopActivity())
                                    .permission(Manifest.permission.CALL_PHONE)
                                    .permission(Manifest.permission.READ_PHONE_STATE)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                                            // all is false when only some of the requested
                                            // permissions were granted. In that case no call
                                            // dialog appears and the user must tap again.
                                            if (!all) {
                                                return;
                                            }
                                            DialogUtils.showCommonOneBtnTitleDialog(getActivity(), true, "联系客服", "客服热线：" + SpUtil.getInstance().getString("telphone") + SpUtil.getInstance().getString("desc"), "拨打", new DialogUtils.OnOneBtnDialogClick() {
                                                @Override
                                                public void dialogInnerSure() {
                                                    Utils.callingPhone(mContext, Keys.CUSTOMER_SERVICE_PHONE);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                                            // Denial is left to the interface's default handling.
                                            OnPermissionCallback.super.onDenied(permissions, never);
                                        }
                                    });
                        }

                        @Override
                        public void dialogInnerBack() {

                        }
                    });
                }
                // Runs right after the first dialog is shown, not after it is answered, so this
                // popup closes in every branch.
                dismiss();
            }

        });
        wx_customer_service_ll.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // 判断当前微信的版本是否支持拉起微信客服的功能
                if (IApp.mApi.getWXAppSupportAPI() >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = AppConfig.CORP_ID; // 企业ID
                    req.url = AppConfig.CUSTOMER_SERVICE_URL; // 客服URL
                    IApp.mApi.sendReq(req);
                }

                // With a WeChat version that lacks support, no request is sent and the popup
                // simply closes.
                dismiss();
            }
        });
    }
}
