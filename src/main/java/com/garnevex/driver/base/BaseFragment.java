/*
 * Fragment version of the view-model base class. In onViewCreated it creates the view model from
 * the subclass's generic type and binds the loading dialog and error toast to it. This happens
 * before the parent fragment's onViewCreated runs. Observers use the view lifecycle owner, so they
 * follow the fragment's view rather than the fragment itself.
 */
package com.garnevex.driver.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.garnevex.driver.common.GenericsUtil;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.lifecycle.BaseViewModel;
import com.garnevex.driver.view.dialog.DialogUtils;

import java.lang.reflect.Type;

public abstract class BaseFragment<VM extends BaseViewModel, VB extends ViewBinding> extends BaseNoModelFragment<VB> {

    protected VM viewModel;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewModel = createViewModel();
        initObserve();
        super.onViewCreated(view, savedInstanceState);
    }

    protected VM createViewModel() {
        Type type = GenericsUtil.get(getClass(), "");
        // Scoped to this fragment rather than its activity, so each fragment gets its own
        // instance.
        return new ViewModelProvider(this).get((Class<VM>) type);
    }

    private void initObserve() {
        if (viewModel == null) return;
        viewModel.getShowDialog(getViewLifecycleOwner(), loadState -> {
            if(loadState.isShow()) {
                showDialog(loadState.getMsg());
            } else {
                dismissDialog();
            }
        });
        viewModel.getError(getViewLifecycleOwner(), this::showError);
    }

    public boolean isLogin() {
        // The "islogin" preference defaults to false, so a fresh install counts as logged out. The
        // login dialog is then shown and false is returned at once, without waiting for the user's
        // choice.
        boolean islogin = SpUtil.getInstance().getBoolean("islogin", false);
        if (!islogin) {
            DialogUtils.showLoginDialog(getActivity(), "登录后可查看更多货源信息", new DialogUtils.OnDialogClick() {
                @Override
                public void dialogInnerSure() {
                    loadAnimLoginActivity(getActivity(), 2);
                }

                @Override
                public void dialogInnerBack() {
                }
            });
            return false;
        }
        return true;
    }
}
