// Stand-in for LoadSir (no registry serves it): the registry of status callbacks and the register call that wraps a target.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * LoadSir.beginBuilder().addCallback(new X()).setDefaultCallback(X.class).commit() sets the
 * default; getDefault().register(target, listener) then wraps the target (a View with a parent,
 * or an Activity's content view) and gives a LoadService. Only the classes of the added
 * callbacks are kept: each LoadService creates its own instances (public no-arg constructor).
 */
public class LoadSir {
    private static volatile LoadSir defaultInstance;

    private final List<Class<? extends Callback>> callbackClasses;
    private final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        this.callbackClasses = Collections.unmodifiableList(new ArrayList<>(builder.callbackClasses));
        this.defaultCallback = builder.defaultCallback;
    }

    public static LoadSir getDefault() {
        if (defaultInstance == null) {
            synchronized (LoadSir.class) {
                if (defaultInstance == null) {
                    defaultInstance = new Builder().build();
                }
            }
        }
        return defaultInstance;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** target is an android.app.Activity or a View that has a parent. */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        LoadService service = new LoadService(target, onReloadListener);
        if (defaultCallback != null) {
            service.showCallback(defaultCallback);
        } else {
            service.showSuccess();
        }
        return service;
    }

    public static class Builder {
        private final List<Class<? extends Callback>> callbackClasses = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        /** Registers the callback's class; services create their own instances of it. */
        public Builder addCallback(Callback callback) {
            if (callback != null && !callbackClasses.contains(callback.getClass())) {
                callbackClasses.add(callback.getClass());
            }
            return this;
        }

        /** The callback shown right after register (otherwise the target is shown). */
        public Builder setDefaultCallback(Class<? extends Callback> callbackClass) {
            this.defaultCallback = callbackClass;
            return this;
        }

        /** Makes this configuration the one getDefault() returns. */
        public void commit() {
            synchronized (LoadSir.class) {
                defaultInstance = build();
            }
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
