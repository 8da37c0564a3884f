// Stand-in for XPopup's PopupAnimation (com.lxj.xpopup, not served here), written for this project:
// the one animation the app asks for; the stand-in's popups do not animate.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
