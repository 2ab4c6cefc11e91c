/*
 * Static helpers that build and show AlertDialog confirmations on an Activity and route button
 * taps to OnDialogClick or OnOneBtnDialogClick. Most two-button variants forward to
 * showCommonTitleDialog with fixed titles and button texts, and differ only in wording and in
 * whether back presses or outside taps may close the dialog. The positive button calls
 * dialogInnerSure and the negative button calls dialogInnerBack. A dialog closed by back or an
 * outside tap calls neither, since no cancel listener is set.
 */
package com.garnevex.driver.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

/**
 * 通用的确认弹窗
 */
public class DialogUtils {

    /**
     * 登录提示: 去登录 / 取消
     */
    public static void showLoginDialog(Activity activity, String content, OnDialogClick onDialogClick) {
        showCommonTitleDialog(activity, true, "温馨提示", content, "取消", "去登录", onDialogClick);
    }

    /**
     * 申请权限前的说明; cancelText 为空时只有一个确定按钮
     */
    public static void showCommPermissionDialog(Activity activity, String msg, String cancelText, OnDialogClick onDialogClick) {
        // Not cancelable, so the user has to press a button; the callback is used without a null
        // check, so it must not be null.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("权限申请说明")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> onDialogClick.dialogInnerSure());
        // A null or empty cancelText leaves only the "确定" button, so dialogInnerBack can never be
        // called.
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, (dialog, which) -> onDialogClick.dialogInnerBack());
        }
        builder.show();
    }

    /**
     * 定位服务未开启: 去开启 / 取消
     */
    public static void showGPSPermissionDialog(Activity activity, String msg, OnDialogClick onDialogClick) {
        // Passes false, so unlike the login and notice dialogs this one cannot be closed by back
        // presses or outside taps.
        showCommonTitleDialog(activity, false, "开启定位服务", msg, "取消", "去开启", onDialogClick);
    }

    /**
     * 通知未开启: 去开启 / 暂不开启
     */
    public static void showNoticeDialog(Activity activity, OnDialogClick onDialogClick) {
        showCommonTitleDialog(activity, true, "开启通知", "开启通知后才能及时收到货源推送", "暂不开启", "去开启", onDialogClick);
    }

    /**
     * Single-button variant; if cancelable is true, the dialog can close without a tap and so
     * without any callback.
     */
    public static void showCommonOneBtnTitleDialog(Activity activity, boolean cancelable, String title, String content, String btnText, OnOneBtnDialogClick onDialogClick) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton(btnText, (dialog, which) -> onDialogClick.dialogInnerSure())
                .show();
    }

    public static void showCommonTitleDialog(Activity activity, boolean cancelable, String title, String content, String backText, String sureText, OnDialogClick onDialogClick) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton(sureText, (dialog, which) -> onDialogClick.dialogInnerSure())
                .setNegativeButton(backText, (dialog, which) -> onDialogClick.dialogInnerBack())
                .show();
    }

    public static void showCommonDialog(Activity activity, String content, String backText, String sureText, OnDialogClick onDialogClick) {
        showCommonTitleDialog(activity, true, "", content, backText, sureText, onDialogClick);
    }

    public static void showCommonTwoTipsDialog(Activity activity, String title, String content, String backText, String sureText, OnDialogClick onDialogClick) {
        showCommonTitleDialog(activity, true, title, content, backText, sureText, onDialogClick);
    }

    public interface OnDialogClick {
        void dialogInnerSure();

        void dialogInnerBack();
    }

    public interface OnOneBtnDialogClick {
        void dialogInnerSure();
    }
}
