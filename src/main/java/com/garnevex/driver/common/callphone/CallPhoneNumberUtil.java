/*
 * Builds and drives the flow for phoning a cargo owner from a supply listing. Each constructor
 * copies the numbers and immediately asks the server (driver/prepare_phone) whether another call
 * is allowed. Code 0 opens a bottom sheet of numbers, and any other code opens a blocking dialog
 * that leads to the member or activity center. Picking a number stores it in the phone field,
 * checks the call and phone-state permissions (asking for them if needed), and logs the call with
 * driver/phone_log. Only after that log succeeds does it dial directly and start the app-wide
 * telephone listener.
 */
package com.garnevex.driver.common.callphone;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.garnevex.driver.IApp;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.CommmenBean;
import com.garnevex.driver.common.utils.AppManager;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.task.ActiveCenterActivity;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.member.MemberCenterActivity;
import com.garnevex.driver.view.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CallPhoneNumberUtil {
    private Activity mContext;
    private Dialog mCallPhoneDialog = null;
    private CallingSupplysGoodsAdapter callingAdapter = null;
    /**
     * Both constructors clear this list and copy the caller's numbers into it, so changes to the
     * caller's list afterwards do not reach the dialog.
     */
    private List<String> mPhoneBeans = new ArrayList<>();
    /**
     * phone holds the number the user tapped, so the permission callback, which runs later, can
     * still read it.
     */
    private String contact_number_tv01, number_visitors_tv01, phone, supplyId;
    private boolean isDetail;
    private Date now;
    private CallStateListener callStateListener;

    private Dialog soldOutDailog; //满额后的
    private Dialog dialog;  // 普通的

    /**
     * Reuses a dialog owned by the caller. Construction alone starts the network check, so the
     * dialog appears asynchronously and no other call is needed.
     */
    public CallPhoneNumberUtil(Activity context, Dialog dialog, String supplyId, List<String> phoneBeans, boolean isDetail) {
        this.mContext = context;
        this.supplyId = supplyId;
        this.isDetail = isDetail;
        mPhoneBeans.clear();
        mPhoneBeans.addAll(phoneBeans);
        callStateListener = new CallStateListener(context);
        this.dialog = dialog;
        // 判断电话拨打状态
        checkCallPhone();
    }

    public CallPhoneNumberUtil(Activity context, String supplyId, List<String> phoneBeans, boolean isDetail) {
        this.mContext = context;
        this.supplyId = supplyId;
        this.isDetail = isDetail;
        mPhoneBeans.clear();
        mPhoneBeans.addAll(phoneBeans);
        callStateListener = new CallStateListener(context);

        // The dialog is built on the current top activity, not on the activity that was passed in.
        dialog = new Dialog(AppManager.getInstance().getTopActivity(), R.style.Translucent_NoTitle);
        // 判断电话拨打状态
        checkCallPhone();
    }

    // 拨号dialog
    public void showCallingDialog() {
        // A fresh layout is inflated and set as the content on every call, so listeners and texts
        // are rebuilt rather than accumulated.
        View v = AppManager.getInstance().getTopActivity().getLayoutInflater().inflate(R.layout.dialog_calling_layout, null);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        dialog.setContentView(v);
        dialog.show();

        Display display = AppManager.getInstance().getTopActivity().getWindowManager().getDefaultDisplay();// 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Stretches the window to the full display width so the bottom-anchored sheet spans the
        // screen.
        lp.width = display.getWidth(); // 宽度
        dialog.getWindow().setAttributes(lp);

        dialogWindow.setWindowAnimations(R.style.dialog_style); // 添加动画

        final TextView number_visitors_tv = v.findViewById(R.id.number_visitors_tv);
        number_visitors_tv.setText(number_visitors_tv01);
        final TextView contact_number_tv = v.findViewById(R.id.contact_number_tv);
        contact_number_tv.setText(contact_number_tv01);

        TextView cancel_call_tv_btn = v.findViewById(R.id.cancel_call_tv_btn);
        cancel_call_tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        LinearLayout marqueeLl = v.findViewById(R.id.marquee_ll);
        RecyclerView contactRV = v.findViewById(R.id.supply_of_goods_details_calling_list);

        TextView tvCallName = v.findViewById(R.id.tv_call_name);
        TextView tvTips = v.findViewById(R.id.tv_tips);
        // With two or more numbers, a list with tips is shown. For example, three numbers give
        // rows labelled 1 to 3. With one number or none, a single button is shown instead.
        if (mPhoneBeans.size() > 1) {
            tvCallName.setVisibility(View.GONE);
            contactRV.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.VISIBLE);

            contactRV.setLayoutManager(new LinearLayoutManager(mContext));
            callingAdapter = new CallingSupplysGoodsAdapter(mContext, mPhoneBeans);
            contactRV.setAdapter(callingAdapter);
            callingAdapter.notifyDataSetChanged();
            callingAdapter.setOnItemCallingClickListener(new OnItemCallingClickListener() {
                @Override
                public void itemClick(Context context, String phoneNumber) {
                    // The number is saved before the dismiss and the permission check, because
                    // callPhone reads it from the field rather than from a parameter.
                    phone = phoneNumber;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    callPhone();
                }
            });
        } else {
            tvCallName.setVisibility(View.VISIBLE);
            contactRV.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);

            tvCallName.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    // With an empty list, the single button is shown but tapping it does nothing.
                    if (mPhoneBeans != null && !mPhoneBeans.isEmpty()) {
                        phone = mPhoneBeans.get(0);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        callPhone();
                    }
                }
            });
        }
    }

    // 预检查电话拨号
    public void checkCallPhone() {
        HashMap<String, Object> params = new HashMap<>();

        // The request carries no parameters. Its only result is the yes/no decision carried in the
        // response code.
        OkGoUtils.httpGetRequest(AppManager.getInstance().getTopActivity(), "driver/prepare_phone", true, params, new GsonResponseHandler<CommmenBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed request only shows a toast, so neither dialog appears.
                Utils.showToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CommmenBean responses) {
                if (responses.getCode() == 0) { // 正常拨号
                    // 拨号弹窗
                    showCallingDialog();
                } else {
                    // 满额弹窗
                    showNewCallBalanceTipsDialog();
                }
            }
        });
    }

    // 点击拨号后的  本月拨打次数已用完 弹出框
    public void showNewCallBalanceTipsDialog() {
        // The check looks at the top activity, yet the dialog and its layout are built on
        // mContext.
        if (AppManager.getInstance().getTopActivity() != null) {
            soldOutDailog = new Dialog(mContext, R.style.Translucent_NoTitle);
            View view = mContext.getLayoutInflater().inflate(R.layout.dialog_vip_number_finish_layout, null);

            soldOutDailog.setContentView(view);
            // Back presses and outside taps cannot close this dialog. Each of the two buttons
            // opens an activity and then cancels the dialog.
            soldOutDailog.setCanceledOnTouchOutside(false);
            soldOutDailog.setCancelable(false);

            soldOutDailog.show();

            LinearLayout into_vip_ll = view.findViewById(R.id.ll_into_vip);
            LinearLayout cancel_btn = view.findViewById(R.id.ll_close);

            into_vip_ll.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    Intent intent = new Intent(mContext, MemberCenterActivity.class);
                    mContext.startActivity(intent);
                    soldOutDailog.cancel();

                }
            });
            cancel_btn.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    Intent intent = new Intent(mContext, ActiveCenterActivity.class);
                    mContext.startActivity(intent);
                    soldOutDailog.cancel();
                }
            });
        }
    }

    // 预拨号
    private void callPhone() {
        // Both permissions must already be granted to skip the prompt. If either is missing, an
        // explanation dialog is shown first.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            callMethod(phone);
        } else {
            DialogUtils.showCommPermissionDialog(mContext, mContext.getResources().getString(R.string.open_calling_listener_permission), "", new DialogUtils.OnDialogClick() {
                @Override
                public void dialogInnerSure() {
                    XXPermissions.with(AppManager.getInstance().getTopActivity())
                            .permission(Manifest.permission.CALL_PHONE)
                            .permission(Manifest.permission.READ_PHONE_STATE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // A partial grant ends here without dialing. The call goes
                                    // ahead only when every requested permission was granted.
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
        }
    }

    // 不带动画 的拨号
    private void callingPhone(String callingPhoneStr) {
        // The supply id is put on the app singleton before dialing and before the telephone
        // listener starts.
        IApp.getInstance().setmSupplyId(supplyId);
        // ACTION_CALL places the call without the dialer's confirmation step, which is why
        // CALL_PHONE is checked in callPhone.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + callingPhoneStr);
        intent.setData(data);
        AppManager.getInstance().getTopActivity().startActivity(intent);

        IApp.getInstance().startTelePhoneListener();

    }

    private void callMethod(String phoneStr) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phoneStr);
        params.put("supply_id", supplyId);

        // The phone number and supply id are sent as a JSON body. The call is placed only when the
        // response code is 0; otherwise the server's message is toasted and nothing is dialed.
        OkGoUtils.httpPostUpString(mContext, "driver/phone_log", true, new Gson().toJson(params), new GsonResponseHandler<CommmenBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Utils.showToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CommmenBean response) {
                if (response.getCode() == 0) {
                    callingPhone(phoneStr);
                } else {
                    Utils.showToast(response.getMsg());
                }
            }
        });
    }

}
