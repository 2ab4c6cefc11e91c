/*
 * Gates app entry behind a one-time agreement dialog, then routes to the guide or main screen.
 * When the stored "isreadagrement" flag is unset, initView shows a non-cancelable dialog whose two
 * inline links open web pages and whose buttons either record consent and continue or clear it and
 * exit the app. Once consent exists, mThread is posted to handler with a 100 ms delay, and it
 * picks GuideActivity or MainActivity from the "guide" flag before finishing this activity.
 * initData separately makes the status bar transparent, stores its height for other screens and
 * shows a version label.
 */
package com.garnevex.driver.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garnevex.driver.IApp;
import com.garnevex.driver.R;
import com.garnevex.driver.base.BaseWelcomeActivity;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.databinding.ActivitySplashBinding;
import com.garnevex.driver.ui.web.WebViewCommonActivity;
import com.garnevex.driver.ui.welcome.GuideActivity;

public class SplashActivity extends BaseWelcomeActivity {

    /**
     * Assigned in getViewBinding; initData reads tvVersion through it, so it must be set before
     * initData runs.
     */
    private ActivitySplashBinding binding;

    @Override
    protected ViewBinding getViewBinding() {
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        return binding;
    }

    /**
     * Created during construction, so it binds to the looper of the thread that builds the
     * activity; mThread is only ever posted here, never started.
     */
    private final Handler handler = new Handler();

    /**
     * Used as a plain Runnable: postDelayed calls run on the handler's thread, so startActivity
     * and finish happen there and no separate thread begins.
     */
    private final Thread mThread = new Thread() {
        @Override
        public void run() {
            // "guide" defaults to true, so with nothing stored the guide screen opens; nothing in
            // this class writes that key.
            if (SpUtil.getInstance().getBoolean("guide", true)) {
                //第一次启动
                Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
                startActivity(intent);
            } else {
                //不是第一次启动
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
            }
            // Removes the splash from the back stack so Back from the next screen does not return
            // here.
            finish();
        }
    };

    @Override
    protected void initView() throws Exception {
        // Consent is read fresh on every launch; only the confirm button in the dialog sets it to
        // true.
        if (!SpUtil.getInstance().getBoolean("isreadagrement", false)) {
            showReadAgreementDialog(this, "欢迎使用示例应用！我们将通过《用户服务协议》和《隐私政策》，帮助你了解我们为你提供的服务，及收集、处理个人信息的方式。");
        } else {
            // Returning users skip the dialog; the 100 ms delay lets this activity finish its
            // setup before navigation.
            handler.postDelayed(mThread, 100);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest launch rather than
        // the first.
        setIntent(intent);
    }

    @Override
    protected void initData() throws Exception {

        fitSystemBar();

        // The label is the element at index 1 of IApp.SERVER_BODY_ADDRESS followed directly by the
        // version name, with no separator added.
        binding.tvVersion.setText(IApp.SERVER_BODY_ADDRESS[1] + Utils.getVersionName(this));

    }

    private void fitSystemBar() {
        //获取状态栏高度
        int statusBarHeight = getSystemBarHeight();
        // A height of 0 means the platform dimension was not found; then the window is left
        // untouched and no height is saved, so readers fall back to their own default.
        if (statusBarHeight > 0) {
            //让内容延伸到状态栏下方，状态栏透明
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            Utils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // Persisted for other screens; SupplyFeedbackActivity sizes its status bar spacer from
            // this key, defaulting to 75 when it was never stored.
            SpUtil.getInstance().putInt("statusbarhight", statusBarHeight);
        }
    }

    @Override
    public int getSystemBarHeight() {
        int result = 0;

        // getIdentifier returns 0 when the platform has no such dimension, which leaves result at
        // 0.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void showReadAgreementDialog(Context mContext, String content) {
        final AlertDialog uDialog = new AlertDialog.Builder(mContext).create();
        // The custom layout is installed after show(), so it is what the shown window displays;
        // findViewById below depends on that layout being in place.
        uDialog.show();
        Window window = uDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);//修改边框成无边框
        //设置内容区
        window.setContentView(R.layout.show_readagreement_dialog);
        // Back and outside taps cannot close it, so the user must press confirm or cancel.
        uDialog.setCancelable(false);
        TextView tip_content_tv = uDialog.findViewById(R.id.content_tip);
        tip_content_tv.setText(content);

        TextView tv = window.findViewById(R.id.yinsixieyi_tv);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Starts from the text already in the layout so the spans below can be laid over it
        // without retyping it.
        ssb.append(tv.getText());
        // Without a link movement method the ClickableSpans would draw but never receive taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());  //设置点击事件
        // Opens WebViewCommonActivity with the article id=2 URL, the title and wv_type 1; both
        // branches build the same intent, so the flag does not change the result.
        ClickableSpan clickableSpan1 = new ClickableSpan() {  //继承自ClickableSpan
            @Override
            public void onClick(View widget) {
                if (!SpUtil.getInstance().getBoolean("isreadagrement", false)) {
                    Intent intent1 = new Intent(SplashActivity.this, WebViewCommonActivity.class);
                    intent1.putExtra("url", "https://api.app.example/article/detail?id=2");
                    intent1.putExtra("title", "隐私政策");
                    intent1.putExtra("wv_type", 1);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(SplashActivity.this, WebViewCommonActivity.class);
                    intent1.putExtra("url", "https://api.app.example/article/detail?id=2");
                    intent1.putExtra("title", "隐私政策");
                    intent1.putExtra("wv_type", 1);
                    startActivity(intent1);
                }
            }
        };

        // Same as clickableSpan1 but for the article id=1 URL with its own title.
        ClickableSpan clickableSpan2 = new ClickableSpan() {  //继承自ClickableSpan
            @Override
            public void onClick(View widget) {
                if (!SpUtil.getInstance().getBoolean("isreadagrement", false)) {
                    Intent intent1 = new Intent(SplashActivity.this, WebViewCommonActivity.class);
                    intent1.putExtra("url", "https://api.app.example/article/detail?id=1");
                    intent1.putExtra("title", "用户协议");
                    intent1.putExtra("wv_type", 1);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(SplashActivity.this, WebViewCommonActivity.class);
                    intent1.putExtra("url", "https://api.app.example/article/detail?id=1");
                    intent1.putExtra("title", "用户协议");
                    intent1.putExtra("wv_type", 1);
                    startActivity(intent1);
                }
            }
        };
        //设置部分文字点击事件，开始位置，结束位置，和Flags标志
        ssb.setSpan(clickableSpan1, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Spans use exclusive ends: characters 8 to 13 and 15 to 20, six each, with character 14
        // left plain between them; the layout text must be at least 21 characters long or setSpan
        // throws.
        ssb.setSpan(clickableSpan2, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Colours exactly the same two ranges as the click spans so the tappable parts are
        // visible.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#438FFE"));
        ssb.setSpan(foregroundColorSpan, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#438FFE"));
        ssb.setSpan(foregroundColorSpan2, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置内容
        tv.setText(ssb);
        window.findViewById(R.id.myinf_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uDialog.dismiss();
                // Written before branching so consent is saved even when this instance just
                // finishes.
                SpUtil.getInstance().putBoolean("isreadagrement", true);
                // When another activity sits below this one in the task, the launch flow is left
                // to that task and this screen simply closes.
                if (!isTaskRoot()) {
                    // 当前Activity不是任务栈的根Activity时直接finish，否则继续启动流程
                    finish();
                } else {
                    // Same delayed routing as for returning users in initView.
                    handler.postDelayed(mThread, 100);
                }
            }
        });

        window.findViewById(R.id.myinf_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uDialog.dismiss();
                // Stored as false so the dialog appears again on the next launch.
                SpUtil.getInstance().putBoolean("isreadagrement", false);
                IApp.getInstance().exit();
            }
        });
    }

}
