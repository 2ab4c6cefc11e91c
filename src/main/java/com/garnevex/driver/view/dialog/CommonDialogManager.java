/*
 * Wraps a non-cancelable AlertDialog. One setMessage overload sets the title, the text and a
 * positive button that calls the registered listener; the other also adds a negative button that
 * only closes the dialog. One of them must be called before show.
 */
package com.garnevex.driver.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 确认弹窗: 标题、内容、确定按钮, 可选取消按钮
 */
public class CommonDialogManager {

    private final AlertDialog dialog;
    private onDialogPositiveClickListener positiveClickListener;

    public CommonDialogManager(Context context) {
        dialog = new AlertDialog.Builder(context).setCancelable(false).create();
    }

    /**
     * 确定与取消两个按钮
     */
    public void setMessage(String title, String content, String positiveText, String negativeText) {
        setMessage(title, content, positiveText, 1);
        // The cancel button calls no listener. It stays on the dialog even if the one-button
        // overload is called afterwards, since that overload replaces only the positive button.
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, negativeText, (d, which) -> dialog.dismiss());
    }

    /**
     * 只有确定按钮
     */
    public void setMessage(String title, String content, String positiveText, int type) {
        dialog.setTitle(title);
        dialog.setMessage(content);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveText, (d, which) -> {
            if (positiveClickListener != null) {
                positiveClickListener.onClick();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnDialogPositiveClickListener(onDialogPositiveClickListener listener) {
        positiveClickListener = listener;
    }

    public interface onDialogPositiveClickListener {
        void onClick();
    }
}
