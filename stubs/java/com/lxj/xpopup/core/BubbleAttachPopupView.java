// Stand-in for XPopup (no registry serves it): an attach popup on a rounded, shadowed bubble.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

/** The bubble is a rounded background with an elevation shadow (no arrow). */
public class BubbleAttachPopupView extends AttachPopupView {
    private final GradientDrawable bubble = new GradientDrawable();

    public BubbleAttachPopupView(Context context) {
        super(context);
        bubble.setColor(Color.WHITE);
        bubble.setCornerRadius(6 * context.getResources().getDisplayMetrics().density);
        setBackground(bubble);
        setClipToOutline(true);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubble.setColor(color);
        invalidate();
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowSize(int size) {
        setElevation(size);
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowColor(int color) {
        if (Build.VERSION.SDK_INT >= 28) {
            setOutlineAmbientShadowColor(color);
            setOutlineSpotShadowColor(color);
        }
        return this;
    }
}
