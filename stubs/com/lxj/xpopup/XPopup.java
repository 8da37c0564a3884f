// Stand-in for XPopup's builder (com.lxj.xpopup, not served here), written for this project:
// the members the app calls, under the names it calls them.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class XPopup {
    /** Sizes and settings that a popup takes when it is handed to asCustom. */
    public static class Builder {
        private int maxWidth;
        private int popupWidth;
        private boolean dismissOnBackPressed = true;
        private int shadowBgColor = BasePopupView.SHADOW_BG_COLOR;
        private boolean destroyOnDismiss;

        public Builder(Context context) {
        }

        /** The popup is no wider than this. */
        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /** The popup's width. */
        public Builder popupWidth(int popupWidth) {
            this.popupWidth = popupWidth;
            return this;
        }

        /** The stand-in's popups do not animate. */
        public Builder popupAnimation(PopupAnimation popupAnimation) {
            return this;
        }

        /** Back dismisses the popup. */
        public Builder dismissOnBackPressed(boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        /** Whether a touch outside dismisses the popup; the stand-in's popups have no outside. */
        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            return this;
        }

        /** The popup is destroyed when it is dismissed. */
        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            this.destroyOnDismiss = destroyOnDismiss;
            return this;
        }

        /** Three of XPopup's switches (keyboard, drag, views), which the stand-in has not. */
        public Builder moveUpToKeyboard(boolean on) {
            return this;
        }

        public Builder enableDrag(boolean on) {
            return this;
        }

        public Builder isViewMode(boolean on) {
            return this;
        }

        /** The colour dimming the screen behind the popup. */
        public Builder shadowBgColor(int shadowBgColor) {
            this.shadowBgColor = shadowBgColor;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.maxWidth = maxWidth;
            popupView.popupWidth = popupWidth;
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.shadowBgColor = shadowBgColor;
            popupView.destroyOnDismiss = destroyOnDismiss;
            return popupView;
        }
    }
}
