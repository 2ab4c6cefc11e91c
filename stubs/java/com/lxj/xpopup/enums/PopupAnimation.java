// Stand-in for XPopup (no registry serves it): the show animations a popup can be given.
package com.lxj.xpopup.enums;

/**
 * How a popup enters. Without one, bottom popups slide up from the bottom and the others appear
 * without animation.
 */
public enum PopupAnimation {
    NoAnimation,
    TranslateFromTop,
    TranslateFromBottom
}
