// Stand-in for XPopup (no registry serves it): the Builder options this app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;

public final class XPopup {
    private XPopup() {
    }

    /** Collects options and gives them to the popup passed to {@link #asCustom}. */
    public static class Builder {
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            // The popup's own context hosts the window; the builder needs none.
        }

        public Builder atView(View view) {
            info.atView = view;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            info.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder hasStatusBarShadow(boolean hasStatusBarShadow) {
            info.hasStatusBarShadow = hasStatusBarShadow;
            return this;
        }

        public Builder offsetY(int offsetY) {
            info.offsetY = offsetY;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            info.popupAnimation = animation;
            return this;
        }

        public Builder isViewMode(boolean viewMode) {
            info.isViewMode = viewMode;
            return this;
        }

        public Builder enableDrag(boolean enableDrag) {
            info.enableDrag = enableDrag;
            return this;
        }

        /** Gives the collected options to the popup and returns it, ready for show(). */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setPopupInfo(info);
            return popupView;
        }
    }
}
