/*
 * Shows the loading layout in a translucent, untitled dialog that ignores outside touches, with an
 * optional message line.
 */
package com.garnevex.driver.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garnevex.driver.R;

/**
 * 加载中弹窗
 */
public class LoadingDialog extends Dialog {

    private final TextView tvMsg;

    public LoadingDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        tvMsg = findViewById(R.id.tv_loading_msg);
    }

    public void setLoadingMsg(String msg) {
        tvMsg.setText(msg);
        // A null or empty message hides the text view, so only the rest of the loading layout
        // shows.
        tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }
}
