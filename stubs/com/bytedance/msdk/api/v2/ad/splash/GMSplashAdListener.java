// Stand-in for the GroMore ad SDK (com.bytedance.msdk): what happens while a splash ad shows.
package com.bytedance.msdk.api.v2.ad.splash;

public interface GMSplashAdListener {
    void onAdShow();

    void onAdDismiss();
}
