/*
 * Base for ViewModels. It holds LiveData channels for the loading dialog and error text that
 * screens observe, and it collects Rx subscriptions so they are disposed when the ViewModel is
 * cleared.
 */
package com.garnevex.driver.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * ViewModel 基类
 */
public abstract class BaseViewModel extends ViewModel {

    protected DialogLiveData showDialog = new DialogLiveData();
    protected MutableLiveData<String> error = new MutableLiveData<>();
    protected MutableLiveData<String> errorInfo = new MutableLiveData<>();
    private   CompositeDisposable     compositeDisposable;

    /**
     * Creates a new container when none exists or the old one is disposed. A disposed
     * CompositeDisposable disposes anything added to it at once.
     */
    protected void addDisposable(Disposable disposable) {
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void getShowDialog(LifecycleOwner owner, Observer<LoadState> observer) {
        showDialog.observe(owner, observer);
    }

    public void getError(LifecycleOwner owner, Observer<String> observer) {
        error.observe(owner, observer);
    }

    public MutableLiveData<String> getErrorInfo() {
        return errorInfo;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        // Once these fields are null, calling getShowDialog or getError on a cleared ViewModel
        // throws a NullPointerException. errorInfo is left set.
        showDialog = null;
        error      = null;
    }
}
