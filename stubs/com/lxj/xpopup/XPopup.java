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
        // Settings kept as set, which the stand-in needs not: its popups do not animate, have no
        // outside to touch and are always destroyed on dismiss; ம, ᕰ and ᚳ are three of XPopup's
        // switches (keyboard, drag, views), off by default.
        private PopupAnimation popupAnimation;
        private boolean dismissOnTouchOutside = true, destroyOnDismiss, switch1, switch2, switch3;

        public Builder(Context context) {
        }

        /** The popup is no wider than this. */
        public Builder ᇒ(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /** The popup's width. */
        public Builder ಜ(int popupWidth) {
            this.popupWidth = popupWidth;
            return this;
        }

        public Builder popupAnimation(PopupAnimation popupAnimation) {
            this.popupAnimation = popupAnimation;
            return this;
        }

        /** Back dismisses the popup. */
        public Builder Ꮡ(boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        /** A touch outside dismisses the popup. */
        public Builder ᔗ(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /** The popup is destroyed when it is dismissed. */
        public Builder ቸ(boolean destroyOnDismiss) {
            this.destroyOnDismiss = destroyOnDismiss;
            return this;
        }

        public Builder ம(boolean on) {
            switch1 = on;
            return this;
        }

        public Builder ᕰ(boolean on) {
            switch2 = on;
            return this;
        }

        public Builder ᚳ(boolean on) {
            switch3 = on;
            return this;
        }

        /** The colour dimming the screen behind the popup. */
        public Builder ᅂ(int shadowBgColor) {
            this.shadowBgColor = shadowBgColor;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.maxWidth = maxWidth;
            popupView.popupWidth = popupWidth;
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            popupView.shadowBgColor = shadowBgColor;
            return popupView;
        }
    }
}
