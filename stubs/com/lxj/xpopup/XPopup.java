// Stand-in for XPopup's builder (com.lxj.xpopup, not served here), written for this project:
// the members the app calls, under the names it calls them.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    /** Sizes that a popup takes when it is handed to asCustom. */
    public static class Builder {
        private int maxWidth;
        private int popupWidth;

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

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.maxWidth = maxWidth;
            popupView.popupWidth = popupWidth;
            return popupView;
        }
    }
}
