// Stand-in for LoadSir (no registry serves it): a status view (empty, error, loading...) shown in place of a target view.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Subclasses give the layout in onCreateView() and need a public no-arg constructor: LoadSir
 * creates one instance per LoadService by class.
 */
public abstract class Callback {
    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    /** The layout resource id of the status view. */
    protected abstract int onCreateView();

    /**
     * Called when the status view is tapped, before the reload listener. Return true to consume
     * the tap (the listener is then not called).
     */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Called once, after the status view has been inflated. */
    protected void onViewCreate(Context context, View view) {
    }

    public Context getContext() {
        return context;
    }

    /** The inflated status view, or null before it was first shown. */
    public View getRootView() {
        return rootView;
    }

    /** Used by LoadService: sets the listener a tap on the status view calls. */
    public void setOnReloadListener(OnReloadListener listener) {
        this.onReloadListener = listener;
    }

    /** Used by LoadService: inflates the status view on first use (into parent's context) and returns it. */
    public View obtainRootView(ViewGroup parent) {
        if (rootView == null) {
            context = parent.getContext();
            rootView = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReloadEvent(context, rootView)) {
                        return;
                    }
                    if (onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                }
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
