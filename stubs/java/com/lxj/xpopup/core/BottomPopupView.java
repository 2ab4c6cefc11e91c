// Stand-in for XPopup (no registry serves it): a popup at the bottom of the screen, full width.
package com.lxj.xpopup.core;

import android.content.Context;

/** Full width at the bottom, as tall as its content up to getMaxHeight(); slides up. */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }
}
