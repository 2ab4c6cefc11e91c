// Stand-in for XPopup (no registry serves it): the full-window root that dims and places a popup.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/** Fills the popup's Dialog window; see BasePopupView for the placement rules. */
class PopupRoot extends FrameLayout {
    /**
     * Any touch outside the popup dismisses it in this stub. XPopup lets the builder turn that off
     * with dismissOnTouchOutside(false), and this stub has no such option.
     */
    private static final int SHADOW_COLOR = 0x7F000000;

    private final BasePopupView popup;
    private final Paint shadowPaint = new Paint();
    private final Rect shadowRect = new Rect();

    PopupRoot(Context context, BasePopupView popup) {
        super(context);
        this.popup = popup;
        shadowPaint.setColor(SHADOW_COLOR);
        setWillNotDraw(false);
        setClipChildren(false);
    }

    /** The anchor's bounds relative to this root (both windows are measured on screen). */
    private Rect anchorRect() {
        View anchor = popup.popupInfo.atView;
        if (anchor == null || !anchor.isAttachedToWindow()) {
            return null;
        }
        int[] a = new int[2];
        int[] r = new int[2];
        anchor.getLocationOnScreen(a);
        getLocationOnScreen(r);
        int left = a[0] - r[0];
        int top = a[1] - r[1];
        return new Rect(left, top, left + anchor.getWidth(), top + anchor.getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        Rect a = anchorRect();
        int off = popup.popupInfo.offsetY;
        int kind = popup.kind();
        int widthSpec;
        int limit;
        switch (kind) {
            case BasePopupView.KIND_BOTTOM:
                widthSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
                limit = h;
                break;
            case BasePopupView.KIND_PART_SHADOW:
                widthSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
                limit = a == null ? h : Math.max(h - a.bottom, a.top);
                break;
            case BasePopupView.KIND_ATTACH:
                widthSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST);
                limit = a == null ? h : Math.max(h - a.bottom - off, a.top - off);
                break;
            case BasePopupView.KIND_POSITION:
                widthSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST);
                limit = h - off;
                break;
            default:
                widthSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST);
                limit = h;
                break;
        }
        int max = popup.maxHeight();
        if (max > 0) {
            limit = Math.min(limit, max);
        }
        popup.measure(widthSpec, MeasureSpec.makeMeasureSpec(Math.max(0, limit), MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        int pw = popup.getMeasuredWidth();
        int ph = popup.getMeasuredHeight();
        Rect a = anchorRect();
        int off = popup.popupInfo.offsetY;
        int left = (w - pw) / 2;
        int top;
        shadowRect.set(0, 0, w, h);
        switch (popup.kind()) {
            case BasePopupView.KIND_BOTTOM:
                top = h - ph;
                break;
            case BasePopupView.KIND_POSITION:
                top = off;
                break;
            case BasePopupView.KIND_PART_SHADOW:
                left = 0;
                if (a == null) {
                    top = 0;
                } else if (h - a.bottom >= ph || h - a.bottom >= a.top) {
                    top = a.bottom;
                    shadowRect.set(0, a.bottom, w, h);
                } else {
                    top = a.top - ph;
                    shadowRect.set(0, 0, w, a.top);
                }
                break;
            case BasePopupView.KIND_ATTACH:
                if (a == null) {
                    // With no attached anchor, this stub centres an attach popup. XPopup instead
                    // throws when an attach popup is shown with neither atView nor a touch point.
                    top = (h - ph) / 2;
                } else {
                    int below = h - a.bottom - off;
                    int above = a.top - off;
                    top = (ph <= below || below >= above) ? a.bottom + off : a.top - off - ph;
                    left = Math.max(0, Math.min(a.centerX() - pw / 2, w - pw));
                }
                break;
            default:
                top = (h - ph) / 2 + off;
                break;
        }
        popup.layout(left, top, left + pw, top + ph);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (popup.popupInfo.hasShadowBg) {
            canvas.drawRect(shadowRect, shadowPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached when no view of the popup took the touch; only a touch outside it dismisses.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float x = event.getX() - popup.getTranslationX();
            float y = event.getY() - popup.getTranslationY();
            boolean inside = x >= popup.getLeft() && x < popup.getRight()
                    && y >= popup.getTop() && y < popup.getBottom();
            if (!inside) {
                popup.dismiss();
            }
        }
        return true;
    }
}
