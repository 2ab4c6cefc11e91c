// Stand-in for XPopup (no registry serves it): a full-width popup under its anchor, dimming below.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Full width right under the atView anchor (above it when there is more room there); with a
 * shadow background only the side it opens on is dimmed.
 */
public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }
}
