/*
 * Builds a non-cancelable AlertDialog in the constructor with a negative "取消" button and a
 * positive "去发布" button, so the caller only supplies text through setMessage, sets listeners and
 * calls show. Each button looks up its listener at click time, so the listeners may be set in any
 * order before the click. With a listener unset, that button just closes the dialog.
 */
package com.garnevex.driver.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 剪贴板识别到货源时的确认弹窗: 取消 / 去发布
 */
public class CommonDialogCopyManager {

    private final AlertDialog dialog;
    private onDialogCancelClickListener cancelClickListener;
    private onDialogPositiveClickListener positiveClickListener;

    public CommonDialogCopyManager(Activity activity) {
        // Not cancelable, so back presses and outside taps do not close it; one of the two buttons
        // has to.
        dialog = new AlertDialog.Builder(activity).setCancelable(false).create();
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", (d, which) -> {
            if (cancelClickListener != null) {
                cancelClickListener.onCancelClick();
            }
        });
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "去发布", (d, which) -> {
            if (positiveClickListener != null) {
                positiveClickListener.onClick();
            }
        });
    }

    public void setMessage(String title, String content) {
        dialog.setTitle(title);
        dialog.setMessage(content);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnDialogCanceClickListener(onDialogCancelClickListener listener) {
        cancelClickListener = listener;
    }

    public void setOnDialogPositiveClickListener(onDialogPositiveClickListener listener) {
        positiveClickListener = listener;
    }

    public interface onDialogCancelClickListener {
        void onCancelClick();
    }

    public interface onDialogPositiveClickListener {
        void onClick();
    }
}
