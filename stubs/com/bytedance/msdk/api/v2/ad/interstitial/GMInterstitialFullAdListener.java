// Stand-in for the GroMore ad SDK (com.bytedance.msdk): what happens while an interstitial shows.
package com.bytedance.msdk.api.v2.ad.interstitial;

public interface GMInterstitialFullAdListener {
    void onInterstitialFullShow();

    void onInterstitialFullClosed();
}
