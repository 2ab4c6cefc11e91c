// Stand-in for XPopup (no registry serves it): a popup placed next to its atView anchor.
package com.lxj.xpopup.core;

import android.content.Context;

/** Shown below the anchor (above it when there is more room there), centred on it. */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }
}
