// Stand-in for LoadSir (no registry serves it): swaps a wrapped target view and its status views.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.kingja.loadsir.callback.Callback;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * The target is moved into a FrameLayout that takes its place (same index and layout params) in
 * its parent. showCallback inflates the callback's layout once into that FrameLayout, shows it
 * and hides the target (INVISIBLE, so the size is kept); showSuccess does the reverse.
 */
public class LoadService {
    private final FrameLayout loadLayout;
    private final View targetView;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Class<? extends Callback> currentCallback;

    LoadService(Object target, Callback.OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
        ViewGroup parent;
        if (target instanceof Activity) {
            parent = ((Activity) target).findViewById(android.R.id.content);
            if (parent == null || parent.getChildCount() == 0) {
                throw new IllegalStateException("register(Activity) needs setContentView first");
            }
            targetView = parent.getChildAt(0);
        } else if (target instanceof View) {
            targetView = (View) target;
            if (!(targetView.getParent() instanceof ViewGroup)) {
                throw new IllegalArgumentException("the target view has no parent to be replaced in");
            }
            parent = (ViewGroup) targetView.getParent();
        } else {
            throw new IllegalArgumentException("target must be an Activity or a View: " + target);
        }
        loadLayout = new FrameLayout(targetView.getContext());
        int index = parent.indexOfChild(targetView);
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        parent.removeViewAt(index);
        // Siblings in id-based layouts position themselves against the target's id.
        if (targetView.getId() != View.NO_ID && positionsById(parent)) {
            loadLayout.setId(targetView.getId());
        }
        if (params != null) {
            parent.addView(loadLayout, index, params);
        } else {
            parent.addView(loadLayout, index);
        }
        loadLayout.addView(targetView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static boolean positionsById(ViewGroup parent) {
        if (parent instanceof RelativeLayout) {
            return true;
        }
        for (Class<?> c = parent.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getName().equals("androidx.constraintlayout.widget.ConstraintLayout")) {
                return true;
            }
        }
        return false;
    }

    private static Callback newCallback(Class<? extends Callback> cls) {
        try {
            Constructor<? extends Callback> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls.getName() + " needs a no-arg constructor", e);
        }
    }

    /** The FrameLayout that wraps the target and holds the status views. */
    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    /** The callback class shown now, or null when the target is shown. */
    public Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }

    /** Shows the target and hides every status view. May be called from any thread. */
    public void showSuccess() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                currentCallback = null;
                for (Callback cb : callbacks.values()) {
                    View v = cb.getRootView();
                    if (v != null) {
                        v.setVisibility(View.GONE);
                    }
                }
                targetView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the status view of callbackClass over the target. This service creates its own
     * instance of the class on first use (registered with LoadSir or not). May be called from
     * any thread.
     */
    public void showCallback(final Class<? extends Callback> callbackClass) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Callback shown = callbacks.get(callbackClass);
                if (shown == null) {
                    shown = newCallback(callbackClass);
                    callbacks.put(callbackClass, shown);
                }
                shown.setOnReloadListener(onReloadListener);
                View view = shown.obtainRootView(loadLayout);
                if (view.getParent() != loadLayout) {
                    loadLayout.addView(view, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                for (Callback cb : callbacks.values()) {
                    View v = cb.getRootView();
                    if (v != null && cb != shown) {
                        v.setVisibility(View.GONE);
                    }
                }
                view.setVisibility(View.VISIBLE);
                view.bringToFront();
                targetView.setVisibility(View.INVISIBLE);
                currentCallback = callbackClass;
            }
        });
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }
}
