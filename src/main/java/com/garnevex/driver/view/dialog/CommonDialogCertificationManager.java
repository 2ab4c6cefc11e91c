/*
 * Wraps a non-cancelable AlertDialog whose single positive button passes the type given to
 * setMessage, 1 by default, to the registered listener; setMessage must run before show to supply
 * the text and the button.
 */
package com.garnevex.driver.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 认证结果弹窗: 一个按钮, 点击时把 setMessage 给的 type 作为 which 回调
 */
public class CommonDialogCertificationManager {

    private final AlertDialog dialog;
    private onDialogClickListener clickListener;

    public CommonDialogCertificationManager(Context context) {
        dialog = new AlertDialog.Builder(context).setCancelable(false).create();
    }

    public void setMessage(String title, String content, String btnText) {
        setMessage(title, content, btnText, 1);
    }

    public void setMessage(String title, String content, String btnText, int type) {
        dialog.setTitle(title);
        dialog.setMessage(content);
        // Each call replaces the positive button and captures this call's type. The listener is
        // read at click time, so it may be registered after setMessage, and with none registered a
        // click only closes the dialog.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, btnText, (d, which) -> {
            if (clickListener != null) {
                clickListener.onlClick(type);
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnDialogClickListener(onDialogClickListener listener) {
        clickListener = listener;
    }

    public interface onDialogClickListener {
        void onlClick(int which);
    }
}
