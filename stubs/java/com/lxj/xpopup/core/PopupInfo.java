// Stand-in for XPopup (no registry serves it): the options XPopup.Builder hands to a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Options set through {@link com.lxj.xpopup.XPopup.Builder}. A popup shown without the builder
 * uses these defaults.
 */
public class PopupInfo {
    /** Anchor for attach and part-shadow popups. */
    public View atView;
    /** Dims the screen behind the popup (for part-shadow popups: only the side it opens on). */
    public boolean hasShadowBg = true;
    /** Accepted; the stand-in never tints the status bar. */
    public boolean hasStatusBarShadow = false;
    /** Position popups: distance from the top. Attach popups: gap to the anchor. */
    public int offsetY;
    /** Null means the default for the popup kind. */
    public PopupAnimation popupAnimation;
    /** Accepted; the stand-in always shows the popup in its own Dialog window. */
    public boolean isViewMode;
    /** Accepted; the stand-in has no drag-to-close. */
    public boolean enableDrag = true;
}
