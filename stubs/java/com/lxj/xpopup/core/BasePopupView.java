// Stand-in for XPopup (no registry serves it): the popup members this app calls, built on Dialog.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.PartShadowPopupView;

/**
 * A popup is itself a FrameLayout holding the content inflated from {@link #getImplLayoutId()},
 * so findViewById works from {@link #onCreate()} on.
 *
 * <p>Window model: every show() opens a new full-screen, transparent {@link Dialog} on the
 * popup's context (an Activity). Its root fills the window, optionally dims it
 * ({@code hasShadowBg}), and places this view by kind: attach popups next to the anchor (below
 * it, or above when there is more room above), centred on it; bottom popups at the bottom at
 * full width; position popups at the top, {@code offsetY} down; part-shadow popups at full width
 * right under (or above) the anchor, dimming only that side; other popups in the centre. Every
 * kind respects {@link #getMaxHeight()} when it is above 0. A touch outside the popup, or Back,
 * dismisses it.
 *
 * <p>Lifecycle: onCreate() once, on the first show, before the window is visible; onShow() after
 * each show; onDismiss() right after each dismiss, synchronously; onDestroy() once, when the host
 * activity is destroyed (an open popup is dismissed first).
 */
public class BasePopupView extends FrameLayout {
    static final int KIND_CENTER = 0;
    static final int KIND_ATTACH = 1;
    static final int KIND_BOTTOM = 2;
    static final int KIND_POSITION = 3;
    static final int KIND_PART_SHADOW = 4;

    PopupInfo popupInfo = new PopupInfo();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean created;
    private boolean showing;
    private Dialog dialog;
    private PopupRoot root;
    private Runnable delayedDismiss;
    private Runnable afterDismiss;
    private LifecycleOwner host;
    private LifecycleEventObserver hostObserver;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Called by XPopup.Builder.asCustom. */
    public void setPopupInfo(PopupInfo info) {
        popupInfo = info != null ? info : new PopupInfo();
    }

    /** Layout inflated into this view on the first show; 0 means none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Largest height in pixels the popup may take; 0 or less means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public void onDestroy() {
    }

    /** The Activity behind this popup's context, or null. */
    public Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Opens the popup in a new Dialog window (does nothing while it is open). */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = getActivity();
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return this;
        }
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, this, true);
            }
            onCreate();
        }
        watchHost(activity);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        setTranslationY(0f);
        root = new PopupRoot(getContext(), this);
        root.addView(this);
        final Dialog d = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        d.setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = d.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        d.setCancelable(true);
        d.setCanceledOnTouchOutside(false);
        // Back key or any other way the window goes away.
        d.setOnDismissListener(di -> windowGone(d));
        dialog = d;
        showing = true;
        d.show();
        animateIn();
        onShow();
        return this;
    }

    /** Closes the window, then calls onDismiss(). Does nothing when not open. */
    public void dismiss() {
        cancelDelayedDismiss();
        if (!showing || dialog == null) {
            return;
        }
        Dialog d = dialog;
        try {
            d.dismiss();
        } catch (RuntimeException ignored) {
            // The host window is already gone.
        }
        windowGone(d);
    }

    /**
     * Dismisses after {@code delay} ms and then runs {@code runnable}. If the popup is closed
     * earlier (touch outside, Back, dismiss()), the runnable runs right after that close instead.
     * A later delayDismissWith replaces the pending one.
     */
    public void delayDismissWith(long delay, Runnable runnable) {
        cancelDelayedDismiss();
        if (!showing) {
            if (runnable != null) {
                handler.postDelayed(runnable, delay);
            }
            return;
        }
        afterDismiss = runnable;
        delayedDismiss = new Runnable() {
            @Override
            public void run() {
                delayedDismiss = null;
                dismiss();
            }
        };
        handler.postDelayed(delayedDismiss, delay);
    }

    int kind() {
        if (this instanceof BottomPopupView) {
            return KIND_BOTTOM;
        }
        if (this instanceof PositionPopupView) {
            return KIND_POSITION;
        }
        if (this instanceof AttachPopupView) {
            return KIND_ATTACH;
        }
        if (this instanceof PartShadowPopupView) {
            return KIND_PART_SHADOW;
        }
        return KIND_CENTER;
    }

    int maxHeight() {
        return getMaxHeight();
    }

    private void windowGone(Dialog d) {
        if (d != dialog) {
            return;
        }
        cancelDelayedDismiss();
        dialog = null;
        showing = false;
        animate().cancel();
        if (root != null) {
            root.removeView(this);
            root = null;
        }
        onDismiss();
        Runnable r = afterDismiss;
        afterDismiss = null;
        if (r != null) {
            r.run();
        }
    }

    private void cancelDelayedDismiss() {
        if (delayedDismiss != null) {
            handler.removeCallbacks(delayedDismiss);
            delayedDismiss = null;
        }
    }

    private void watchHost(Activity activity) {
        if (hostObserver != null || !(activity instanceof LifecycleOwner)) {
            return;
        }
        host = (LifecycleOwner) activity;
        hostObserver = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event != Lifecycle.Event.ON_DESTROY) {
                    return;
                }
                source.getLifecycle().removeObserver(this);
                hostObserver = null;
                host = null;
                afterDismiss = null;
                dismiss();
                onDestroy();
            }
        };
        host.getLifecycle().addObserver(hostObserver);
    }

    private void animateIn() {
        PopupAnimation anim = popupInfo.popupAnimation;
        if (anim == null) {
            anim = kind() == KIND_BOTTOM ? PopupAnimation.TranslateFromBottom : PopupAnimation.NoAnimation;
        }
        if (anim == PopupAnimation.NoAnimation) {
            return;
        }
        final boolean fromTop = anim == PopupAnimation.TranslateFromTop;
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                if (!showing || root == null) {
                    return true;
                }
                float start = fromTop ? -getBottom() : root.getHeight() - getTop();
                setTranslationY(start);
                animate().translationY(0f).setDuration(250).start();
                return true;
            }
        });
    }
}
