// Stand-in for the GroMore ad SDK (com.bytedance.msdk): a full-screen interstitial. A load is
// answered by the stand-in's one network (ad load, then cached); a show puts the ad on a full
// screen, and the user closes it.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;
import android.app.Dialog;

import com.bytedance.msdk.StandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd {
    private GMInterstitialFullAdListener listener;
    private boolean cached;
    private boolean shown;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, GMInterstitialFullAdLoadCallback callback) {
        StandIn.post(() -> {
            if (StandIn.offline) {
                callback.onInterstitialFullLoadFail(StandIn.noNetwork());
                return;
            }
            callback.onInterstitialFullAdLoad();
            StandIn.post(() -> {
                cached = true;
                callback.onInterstitialFullCached();
            });
        });
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return cached && !shown && !StandIn.offline;
    }

    public void showAd(Activity activity) {
        shown = true;
        Dialog screen = StandIn.fullScreen(activity, "插屏广告");
        StandIn.post(() -> {
            screen.show();
            listener.onInterstitialFullShow();
        });
        StandIn.post(() -> {
            screen.dismiss();
            listener.onInterstitialFullClosed();
        });
    }
}
