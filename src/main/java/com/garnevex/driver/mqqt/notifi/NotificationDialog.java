/*
 * A dialog pinned to the top of the screen that shows the notification layout and closes itself.
 * showDialogAutoDismiss shows it and arms a 3-second dismiss on the main looper, and dismiss
 * always cancels that timer. A layout listener added after show keeps mHeight at the view's
 * height. onTouchEvent uses that height to tell a tap from a vertical swipe: a tap calls the click
 * listener, and either gesture dismisses the dialog.
 */
package com.garnevex.driver.mqqt.notifi;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.garnevex.driver.R;

public class NotificationDialog extends Dialog {
    private String title;
    private String content;
    private View mView;
    private float mStartY = 0;
    /**
     * Starts at 0, so isInsideDialog rejects every touch until the layout listener reports a real
     * height. The 40 fallback applies only when the value is null.
     */
    private Integer mHeight = 0;
    private OnNotificationClick mListener;
    private Handler mHandler;
    private Runnable mDismissRunnable;

    public NotificationDialog(Context context, String title, String content) {
        super(context, R.style.dialog_notifacation_top);
        this.title = title;
        this.content = content;
        mView = LayoutInflater.from(context).inflate(R.layout.layout_notifaction_toast, null);
        mHandler = new Handler(Looper.getMainLooper());
        mDismissRunnable = new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mView);
        getWindow().setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Assigning flags replaces any flags set by the style. FLAG_NOT_FOCUSABLE also lets
        // touches outside the window reach the activity behind and leaves key input with that
        // activity.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.dialog_animation);
        setCanceledOnTouchOutside(true);
        initData();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isInsideDialog(event)) {
                    mStartY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // mStartY above 0 means the press began inside. A move of 15 pixels or more counts
                // as a swipe: down at 30 and up at 10 (20 apart) dismisses without a click, while
                // down at 30 and up at 25 calls the listener and then dismisses.
                if (mStartY > 0 && isInsideDialog(event)) {
                    float inY = event.getY();
                    if (Math.abs(mStartY - inY) >= 15) {
                        dismiss();
                    } else {
                        if (mListener != null) {
                            mListener.onClick();
                        }
                    }
                    dismiss();
                }
                break;
        }
        return false;
    }

    private void initData() {
        //do nothing
    }

    private boolean isInsideDialog(MotionEvent event) {
        float y = event.getY();
        return (y > 0 && y <= (mHeight != null ? mHeight : 40));
    }

    private void setDialogSize() {
        mView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> mHeight = v.getHeight());
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
            setDialogSize();
        }
    }

    public void showDialogAutoDismiss() {
        if (!isShowing()) {
            show();
            setDialogSize();
            mHandler.removeCallbacks(mDismissRunnable);
            // Removing any pending runnable first keeps at most one timer armed. Because of the
            // isShowing guard, a second call while the dialog is showing neither re-shows it nor
            // restarts the 3 seconds.
            mHandler.postDelayed(mDismissRunnable, 3000);
        }
    }

    public void setOnNotificationClickListener(OnNotificationClick listener) {
        mListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mHandler.removeCallbacks(mDismissRunnable);
    }

    public interface OnNotificationClick {
        void onClick();
    }
}
