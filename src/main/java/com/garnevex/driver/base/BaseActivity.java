/*
 * Adds a view model to the no-model base activity. The view model's class comes from the
 * subclass's generic types. The view model is created and its loading and error streams are
 * observed before the parent's onCreate runs. That parent onCreate calls the subclass init hooks,
 * so those hooks can already use viewModel.
 */
package com.garnevex.driver.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.garnevex.driver.R;
import com.garnevex.driver.common.GenericsUtil;
import com.garnevex.driver.lifecycle.BaseViewModel;
import com.garnevex.driver.ui.login.LoginActivity;

import java.lang.reflect.Type;

public abstract class BaseActivity<VM extends BaseViewModel, VB extends ViewBinding> extends BaseNoModelActivity<VB> {

    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //创建viewModel
        viewModel = createViewModel();
        //绑定通用Loading弹窗和Toast提示
        initObserve();
        super.onCreate(savedInstanceState);
    }

    protected VM createViewModel() {
        // Takes the type GenericsUtil yields for the runtime subclass and asks ViewModelProvider
        // for it. The instance is scoped to this activity and survives configuration changes.
        Type type = GenericsUtil.get(getClass(), "");
        return new ViewModelProvider(this).get((Class<VM>) type);
    }

    private void initObserve() {
        // A subclass may override createViewModel to return null; then no loading or error
        // observers are attached.
        if (viewModel == null) return;
        viewModel.getShowDialog(this, loadState -> {
            if(loadState.isShow()) {
                showDialog(loadState.getMsg());
            } else {
                dismissDialog();
            }
        });
        viewModel.getError(this, this::showError);
    }

    /**
     * logintype reaches LoginActivity as the "logintype" extra, and the result comes back through
     * the given launcher rather than onActivityResult.
     */
    public void loadAnimResultLoginActivity(Context context, int logintype, ActivityResultLauncher activityResultLauncher) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("logintype", logintype);
        activityResultLauncher.launch(intent);
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
    }

    @Override
    public boolean hasManageExternalStoragePermission() {
        // From API 30 (R) this checks all-files access; earlier releases only need
        // READ_EXTERNAL_STORAGE granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    @Override
    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

}
