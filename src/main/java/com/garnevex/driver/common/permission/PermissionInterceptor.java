/*
 * XXPermissions interceptor. When a request starts it toasts the optional purpose text. On denial
 * it passes the result to the callback, and if the denial is permanent it offers a dialog that
 * opens the app's system settings page.
 */
package com.garnevex.driver.common.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.view.dialog.DialogUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 权限申请拦截: 申请时提示用途, 被永久拒绝时引导去设置页开启
 */
public class PermissionInterceptor implements IPermissionInterceptor {

    /**
     * 权限用途说明
     */
    private String mDescription;

    /**
     * Without a description no toast is shown and the dialog leaves out the purpose prefix.
     */
    public PermissionInterceptor() {
    }

    public PermissionInterceptor(String description) {
        this.mDescription = description;
    }

    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        // 系统授权弹窗出现的同时提示用途
        if (!TextUtils.isEmpty(mDescription)) {
            Utils.showToast(mDescription);
        }
        // Passes itself as the interceptor, so the denial handling below applies to this request.
        XXPermissions.launch(activity, allPermissions, this, callback);
    }

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                        boolean never, OnPermissionCallback callback) {
        if (callback != null) {
            // The callback hears about the denial before any dialog appears; a null callback is
            // skipped.
            callback.onDenied(deniedPermissions, never);
        }
        // Only permanent denials get the dialog, since the system will not ask again for those.
        if (never && activity != null) {
            // The purpose text, a full-width comma and the fixed notice are joined; with no
            // description only the notice remains.
            String content = (TextUtils.isEmpty(mDescription) ? "" : mDescription + "，") + "权限已被拒绝，请在设置中手动开启";
            DialogUtils.showCommonTitleDialog(activity, true, "权限申请说明", content, "取消", "去设置", new DialogUtils.OnDialogClick() {
                @Override
                public void dialogInnerSure() {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Points the settings screen at this app's own package.
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                }

                @Override
                public void dialogInnerBack() {
                }
            });
        }
    }
}
