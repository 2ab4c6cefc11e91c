/*
 * Keeps at most one loading dialog in a static field. show dismisses any current dialog before
 * creating a new one for the given context, and dismiss always clears the field.
 */
package com.garnevex.driver.view;

import android.app.Activity;
import android.content.Context;

/**
 * 全局唯一的加载中弹窗
 */
public class LoadingUtils {

    private static LoadingDialog loadingDialog;

    public static void show(Context context, String msg) {
        dismiss();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setLoadingMsg(msg);
        loadingDialog.show();
    }

    public static void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            Context context = loadingDialog.getContext();
            // Skips dismissing when the owning activity is already finishing; the reference is
            // dropped in every case.
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                loadingDialog.dismiss();
            }
        }
        loadingDialog = null;
    }
}
