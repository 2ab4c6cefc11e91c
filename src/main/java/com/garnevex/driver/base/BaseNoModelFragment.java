/*
 * Base for fragments that inflate their binding by reflection and then run initView, initData and
 * initListener in that order from onViewCreated. It owns one LoadingDialog and an optional LoadSir
 * LoadService wrapped around a view the subclass chooses. The show methods switch that service's
 * layout and do nothing until setLoadSir has been called. onDestroyView dismisses the dialog and
 * drops the service, so a new view must register again. Helpers open the login or identity pages
 * and hide the soft keyboard.
 */
package com.garnevex.driver.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.garnevex.driver.R;
import com.garnevex.driver.common.GenericsUtil;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.common.utils.loadsir.EmptyCallback;
import com.garnevex.driver.common.utils.loadsir.ErrorCallback;
import com.garnevex.driver.common.utils.loadsir.LoadingCallback;
import com.garnevex.driver.ui.login.LoginActivity;
import com.garnevex.driver.ui.mine.IdentificationCardActivity;
import com.garnevex.driver.view.LoadingDialog;
import com.garnevex.driver.view.dialog.DialogUtils;

import java.lang.reflect.Method;

/**
 * Fragment基类: 持有 ViewBinding、加载弹窗与状态布局
 */
public abstract class BaseNoModelFragment<VB extends ViewBinding> extends Fragment {

    protected VB binding;
    /**
     * Both context and activity are set in onAttach and stay null before the fragment is attached.
     */
    protected Context context;
    protected Activity activity;
    private LoadingDialog loadingDialog;
    private LoadService mLoadService;
    /**
     * Becomes true on the first showContent. After that, showFailure shows a toast instead of
     * covering content that is already visible.
     */
    private boolean isShowedContent = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Resolves VB's class through GenericsUtil from this subclass and the "databinding"
            // string. Generated bindings all expose a static inflate(LayoutInflater, ViewGroup,
            // boolean).
            Class<VB> clazz = (Class<VB>) GenericsUtil.get(getClass(), "databinding");
            Method method = clazz.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // attachToParent is false because the fragment manager attaches the returned root
            // itself. Passing true would give the view a parent twice.
            binding = (VB) method.invoke(null, inflater, container, false);
        } catch (Exception e) {
            // Any reflection failure, such as no resolvable VB or no inflate method, surfaces as
            // one IllegalStateException that keeps the cause.
            throw new IllegalStateException("Please set VB(ViewBinding).", e);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is closed with the view, and the service is nulled because it wraps a view
        // from the destroyed hierarchy.
        dismissDialog();
        mLoadService = null;
        isShowedContent = false;
    }

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void initListener();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    protected void showDialog(String message) {
        // Reuses a visible dialog and changes only its text, so repeated calls do not stack
        // dialogs.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setLoadingMsg(message);
            return;
        }
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setLoadingMsg(message);
        loadingDialog.show();
    }

    protected void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when not showing, so the next showDialog builds a fresh dialog.
        loadingDialog = null;
    }

    protected void showError(Object errMsg) {
        // Does nothing when the fragment is detached (context is null) or when there is no
        // message.
        if (context != null && errMsg != null) {
            Toast.makeText(context, errMsg.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 只注册一次, 重试时调用 onRetryBtnClick
     */
    public void setLoadSir(View root) {
        // Registers only once per view. onDestroyView resets the field so a new view can register.
        if (mLoadService == null) {
            mLoadService = LoadSir.getDefault().register(root, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    onRetryBtnClick();
                }
            });
        }
    }

    public void showContent() {
        if (mLoadService != null) {
            isShowedContent = true;
            mLoadService.showSuccess();
        }
    }

    public void showEmpty() {
        if (mLoadService != null) {
            mLoadService.showCallback(EmptyCallback.class);
        }
    }

    public void showLoading() {
        if (mLoadService != null) {
            mLoadService.showCallback(LoadingCallback.class);
        }
    }

    /**
     * 已显示过内容时只提示, 否则显示失败布局
     */
    public void showFailure(String message) {
        if (mLoadService != null) {
            if (!isShowedContent) {
                mLoadService.showCallback(ErrorCallback.class);
            } else {
                showError(message);
            }
        }
    }

    /**
     * Empty by default. Subclasses override it to reload when the retry on the error layout is
     * tapped.
     */
    protected void onRetryBtnClick() {

    }

    /**
     * Passes logintype as an extra and plays the bottom-in transition. requireActivity throws if
     * the fragment is detached.
     */
    public void loadAnimLoginActivity(Context context, int logintype) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("logintype", logintype);
        startActivity(intent);
        requireActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
    }

    /**
     * 已完成实名认证返回 true, 否则提示去认证
     */
    public boolean isAudit() {
        // Returns true only when the stored "authentication" is 2 and "audit" is not 2. Missing
        // keys read as 0 and lead to the dialog.
        if (SpUtil.getInstance().getInt("authentication", 0) == 2 && SpUtil.getInstance().getInt("audit", 0) != 2) {
            return true;
        }
        DialogUtils.showCommonTitleDialog(requireActivity(), true, "温馨提示", "发布货源前请先完成实名认证", "取消", "去认证",
                new DialogUtils.OnDialogClick() {
                    @Override
                    public void dialogInnerSure() {
                        // Calls this class's startActivity(Class) overload, which builds the
                        // Intent from the attached context.
                        startActivity(IdentificationCardActivity.class);
                    }

                    @Override
                    public void dialogInnerBack() {
                    }
                });
        return false;
    }

    public boolean hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Returns the InputMethodManager result. The method returns false when no view has
            // focus.
            return imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }
}
