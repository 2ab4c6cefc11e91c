// Stand-in for XPopup (no registry serves it): a popup at the top, offsetY down, centred.
package com.lxj.xpopup.core;

import android.content.Context;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }
}
