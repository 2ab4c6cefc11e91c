/*
 * Base activity that inflates the subclass's view binding by reflection and sets it as the content
 * view. It adds the activity to ActivityUtil and AppManager, then calls onCreate(View, Bundle),
 * initView, initData and initlister in that order. It keeps one reusable loading dialog, one
 * reused toast and an optional LoadSir service, whose empty, loading, shimmer, error and content
 * layouts the show methods switch between. Each resume may read the clipboard and offer to open
 * the copied text in MainActivity, gated by a stored login flag. It also handles double-back exit
 * for MainActivity, message popups or notifications, and WeChat customer service.
 */
package com.garnevex.driver.base;

import static com.tencent.mm.opensdk.constants.Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.garnevex.driver.IApp;
import com.garnevex.driver.R;
import com.garnevex.driver.common.ActivityUtil;
import com.garnevex.driver.common.GenericsUtil;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.livedatas.LiveDataBus;
import com.garnevex.driver.common.utils.AppManager;
import com.garnevex.driver.common.utils.StatusBarUtil;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.common.utils.loadsir.EmptyCallback;
import com.garnevex.driver.common.utils.loadsir.ErrorCallback;
import com.garnevex.driver.common.utils.loadsir.LoadingCallback;
import com.garnevex.driver.common.utils.loadsir.SearchEmptyCallback;
import com.garnevex.driver.common.utils.loadsir.ShimmerCallback;
import com.garnevex.driver.constant.AppConfig;
import com.garnevex.driver.mqqt.NotificationToast;
import com.garnevex.driver.mqqt.bean.MqqtBean;
import com.garnevex.driver.mqqt.notifi.NotificationControlManager;
import com.garnevex.driver.ui.MainActivity;
import com.garnevex.driver.ui.login.LoginActivity;
import com.garnevex.driver.view.LoadingDialog;
import com.garnevex.driver.view.dialog.CommonDialogCopyManager;
import com.garnevex.driver.view.dialog.DialogUtils;

import java.lang.reflect.Method;

/**
 * Activity基类, 所有Activity 都要继承于此
 */
public abstract class BaseNoModelActivity<VB extends ViewBinding> extends AppCompatActivity {

    private static final String TAG = "BaseNoModelActivity";

    /**
     * Becomes true the first time showContent runs and is never reset. After that, failures show a
     * toast instead of replacing loaded content with the error layout.
     */
    private boolean isShowedContent = false;
    /**
     * Holds a dialog only while one is showing; dismissDialog clears it so the next showDialog
     * builds a new one.
     */
    private LoadingDialog loadingDialog;
    protected Context context;
    /**
     * Registered at most once by setLoadSir; every show method for state layouts does nothing
     * while this is null.
     */
    protected LoadService mLoadService;
    /**
     * One toast is shared by all showToast calls, so a new message replaces the text on screen
     * instead of queuing behind it.
     */
    private Toast toast;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 until the first
     * one.
     */
    private long lastBackClick = 0;
    /**
     * Inflated in onCreate and cleared in onDestroy.
     */
    protected VB binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("onCreate", "savedInstanceState:" + savedInstanceState);
        // When the activity is recreated from saved state, the whole app process is restarted
        // through ProcessPhoenix instead of restoring this screen.
        if (savedInstanceState != null) {
            Log.e("onCreate", "savedInstanceState:" + savedInstanceState);
            ProcessPhoenix.triggerRebirth(IApp.getInstance());
        }
        context = this;
        fitSystemBar();
        //状态栏使用深色模式
        StatusBarUtil.darkMode(this, true);
        // The activity is added to both trackers here and removed from both in onDestroy.
        ActivityUtil.getInstance().addActivity(this);
        AppManager.getInstance().addActivity(this);

        // The order matters: the binding must exist before setContentView, and the subclass's
        // onCreate(View, Bundle) runs before the three init hooks.
        binding = createBinding();
        setContentView(binding.getRoot());
        onCreate(binding.getRoot(), savedInstanceState);

        // The three hooks share one try block. An exception in one skips the hooks after it and is
        // only printed, so the activity stays open.
        try {
            initView();
            initData();
            initlister();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private VB createBinding() {
        try {
            // Uses the type GenericsUtil yields for this class with the "databinding" key. That
            // binding class's static inflate(LayoutInflater) is found by reflection and invoked
            // with a null receiver, since it is static.
            Class<VB> clazz = (Class<VB>) GenericsUtil.get(getClass(), "databinding");
            Method method = clazz.getMethod("inflate", LayoutInflater.class);
            return (VB) method.invoke(null, getLayoutInflater());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Please set VB(ViewBinding).");
            return null;
        }
    }

    protected abstract void onCreate(View view, @Nullable Bundle savedInstanceState);

    /**
     * Subclasses return false to skip the clipboard check that onResume posts.
     */
    public boolean isClip() {
        return true;
    }

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 初始化监听器
     */
    protected abstract void initlister();

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    /**
     * The bundle's entries are copied into the intent only when the bundle is non-null; otherwise
     * the activity starts with no extras.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void showDialog(String message) {
        // While a dialog is already showing, only its message changes, so repeated loading events
        // never stack dialogs.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setLoadingMsg(message);
            return;
        }
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setLoadingMsg(message);
        loadingDialog.show();
    }

    protected void dismissDialog() {
        // Nulling the field after dismissal makes the next showDialog create a fresh dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void showError(Object errMsg) {
        // The error is shown through its toString, so any object the view model posts can be
        // displayed.
        Toast.makeText(context, errMsg.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, while its window still exists.
        dismissDialog();
        super.onDestroy();
        binding = null;
        AppManager.getInstance().removeActivity(this);
        ActivityUtil.getInstance().removeActivity(this);
    }

    private void fitSystemBar() {
        // When no status bar height is found, the window keeps its default status bar setup.
        if (getSystemBarHeight() > 0) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); //布局延伸到状态栏下
            Utils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false); //清除半透明状态栏标志
            getWindow().setStatusBarColor(Color.TRANSPARENT);//设置全透明
        }
    }

    public int getSystemBarHeight() {
        // Looks up the framework's status_bar_height dimension by name. A resource id of 0 means
        // it does not exist, and the height is then reported as 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only MainActivity intercepts back, and it always consumes the event so default back
        // handling never finishes it. Only the first down event of a press counts toward exit;
        // auto-repeats do not.
        if (this instanceof MainActivity && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出应用程序
     */
    private void exit() {
        // Two presses within 2200 ms exit the app. Example: a press at t=10000 shows the hint and
        // stores 10000; a press at 11500 is 1500 ms later and exits. A press at 13000 instead is
        // 3000 ms later and shows the hint again. Since lastBackClick starts at 0, the first press
        // always shows the hint.
        if (System.currentTimeMillis() - lastBackClick > 2200) {
            showToast(getString(R.string.exit_procedure));
            lastBackClick = System.currentTimeMillis();
        } else {
            IApp.getInstance().exit();
        }
    }

    // 设置并显示状态布局
    public void setLoadSir(View root) {
        // Registers only once; later calls, even with another root, keep the first registration.
        // Tapping reload on a state layout calls onRetryBtnClick.
        if (mLoadService == null) {
            mLoadService = LoadSir.getDefault().register(root, new
                    Callback.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            onRetryBtnClick();
                        }
                    });
        }
    }

    // 设置并显示状态布局
    public void setLoadSir(Activity root) {
        // Same as the View overload, but the activity's content is wrapped.
        if (mLoadService == null) {
            mLoadService = LoadSir.getDefault().register(root, new
                    Callback.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            onRetryBtnClick();
                        }
                    });
        }
    }

    /**
     * 显示成功布局
     */
    public void showContent() {
        if (mLoadService != null) {
            // Marks that real content has been shown, which changes how showFailure reports later
            // errors.
            isShowedContent = true;
            mLoadService.showSuccess();
        }
    }

    /**
     * 显示空布局
     */
    public void showEmpty() {
        if (mLoadService != null) {
            mLoadService.showCallback(EmptyCallback.class);
        }
    }

    /**
     * 显示搜索空布局
     */
    public void showSearchEmpty() {
        if (mLoadService != null) {
            mLoadService.showCallback(SearchEmptyCallback.class);
        }
    }

    /**
     * 显示失败布局
     */
    public void showFailure(String s) {
        if (mLoadService != null) {
            // Before any content has been shown, the error layout replaces the page. Afterwards s
            // is only toasted, so loaded data stays visible.
            if (!isShowedContent)
                mLoadService.showCallback(ErrorCallback.class);
            else
                showToast(s);
        }
    }

    /**
     * 显示动画布局
     */
    public void showShimmer() {
        if (mLoadService != null) {
            mLoadService.showCallback(ShimmerCallback.class);
        }
    }

    /**
     * 显示加载布局
     */
    public void showLoading() {
        if (mLoadService != null) {
            mLoadService.showCallback(LoadingCallback.class);
        }
    }


    public boolean isLogin() {
        // Treated as logged out when the "islogin" preference is absent or false. The dialog then
        // offers login, and false is returned at once without waiting for the choice.
        boolean islogin = SpUtil.getInstance().getBoolean("islogin", false);
        if (!islogin) {
            DialogUtils.showLoginDialog(this, "登录后可查看更多货源信息", new DialogUtils.OnDialogClick() {
                @Override
                public void dialogInnerSure() {
                    loadAnimLoginActivity(BaseNoModelActivity.this, 2);
                }

                @Override
                public void dialogInnerBack() {
                }
            });
            return false;
        }
        return true;
    }

    public void loadAnimLoginActivity(Context context, int logintype) {
        // Opens LoginActivity from this activity with no extras and slides it in with bottom_in.
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
    }

    public void showToast(int text) {
        // -1 works as a no-message value and shows nothing.
        if (text == -1) {
            return;
        }
        showToast(getString(text));
    }

    public void showToast(String text) {
        // Null or empty text shows nothing and leaves any visible toast as it is.
        if (text == null || text.equals("")) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showToastLong(int text) {
        if (text == -1) {
            return;
        }
        showToastLong(getString(text));
    }

    public void showToastLong(String text) {
        if (text == null || text.equals("")) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
        } else {
            toast.setText(text);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public boolean hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Returns false when nothing has focus, since there is then no window token to hide the
        // keyboard from.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            return imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isClip()) {
            // Posted to the current thread's message queue, so the clipboard is read only after
            // onResume has returned.
            new Handler().post(new Runnable() {
                public void run() {
                    getClipboardContent();
                }
            });
        }
    }

    public void getClipboardContent() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item's text is used; an absent clip, a non-text item or empty text ends
        // the check without a dialog.
        if (!clipboard.hasPrimaryClip()) {
            return;
        }
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData == null) {
            return;
        }
        if (clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item == null) {
                return;
            }
            // 非文本剪贴内容(如图片、链接)没有文字
            CharSequence text = item.getText();
            if (text == null) {
                return;
            }
            String content = text.toString();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            copyDialog(clipboard, content);
        }
    }


    public void copyDialog(ClipboardManager clipboard, String content) {
        CommonDialogCopyManager manager = new CommonDialogCopyManager(this);
        manager.setMessage("检测到一条货源信息", content);
        manager.show();
        manager.setOnDialogCanceClickListener(new CommonDialogCopyManager.onDialogCancelClickListener() {
            @Override
            public void onCancelClick() {
                // Replacing the clip with empty plain text means the same content will not trigger
                // this dialog again on the next resume.
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
            }
        });
        manager.setOnDialogPositiveClickListener(new CommonDialogCopyManager.onDialogPositiveClickListener() {
            @Override
            public void onClick() {
                // When logged in, the copied text is posted on the "BitchGoods" bus key with a
                // marker on "BitchChildGoods". MainActivity then opens with "1" and the clipboard
                // is cleared. When logged out, the clipboard is cleared first and a login prompt
                // is shown instead.
                boolean islogin = SpUtil.getInstance().getBoolean("islogin", false);
                if (islogin) {
                    LiveDataBus.get().with("BitchGoods").setValue(content);
                    LiveDataBus.get().with("BitchChildGoods").setValue("子页面跳转");
                    MainActivity.startActivity(BaseNoModelActivity.this, "1");
                    manager.dismiss();
                    clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
                } else {
                    clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
                    Utils.showLoginDialog(BaseNoModelActivity.this, "登录后可查看更多信息", new Utils.OnDialogClick() {
                        @Override
                        public void dialogInnerSure() {
                            Utils.loadAnimLoginActivity(BaseNoModelActivity.this, 2);
                        }

                        @Override
                        public void dialogInnerBack() {
                        }
                    });
                }
            }
        });
    }

    /**
     * From API 30 (R) all-files access is required; earlier releases only check
     * READ_EXTERNAL_STORAGE.
     */
    public boolean hasManageExternalStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }


    public void showNotification(MqqtBean bean) {
        Logger.e("MQTTManagershowNotification" + IApp.getInstance().isFront);
        // The work is moved onto the UI thread, so this method may be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If isFront is 1, an in-app popup slides in from the top, 20 dp down, and closes
                // itself after 5000 ms. Any other value posts a system notification titled
                // from->to, with the description as its text and the id as a string.
                if (IApp.getInstance().isFront == 1) {
                    NotificationToast canDragView = new NotificationToast(BaseNoModelActivity.this, bean);
                    new XPopup.Builder(BaseNoModelActivity.this)
                            .hasShadowBg(false)
                            .offsetY(Utils.dp2px(BaseNoModelActivity.this, 20))
                            .popupAnimation(PopupAnimation.TranslateFromTop)
                            .asCustom(canDragView).show().delayDismissWith(5000
                            , new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                } else {
                    NotificationControlManager.getInstance().notify(bean.getFrom() + "->" + bean.getTo(), bean.getDescription(), bean.getId() + "", null);
                }
            }
        });

    }

    public void wxKefu() {
        // Sends the customer service chat request only when the installed WeChat supports that API
        // level; otherwise nothing happens.
        if (IApp.mApi.getWXAppSupportAPI() >= SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = AppConfig.CORP_ID;
            req.url = AppConfig.CUSTOMER_SERVICE_URL;
            IApp.mApi.sendReq(req);
        }
    }


    /**
     * Empty by default; subclasses override it to reload when the user taps retry on a LoadSir
     * state layout.
     */
    protected void onRetryBtnClick() {

    }

}
