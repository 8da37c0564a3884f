// Stand-in for the GroMore ad SDK (com.bytedance.msdk): a splash ad. A load is answered by the
// stand-in's one network; a show puts the ad into the container and dismisses it after its 5 s.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.StandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    private static final long SHOW_MILLIS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash adSlot, GMSplashAdLoadCallback callback) {
        handler.post(() -> {
            if (StandIn.offline) {
                callback.onSplashAdLoadFail(StandIn.noNetwork());
            } else {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void showAd(ViewGroup container) {
        container.removeAllViews();
        container.addView(StandIn.placeholder(container.getContext(), "开屏广告"),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        handler.post(() -> listener.onAdShow());
        handler.postDelayed(() -> listener.onAdDismiss(), SHOW_MILLIS);
    }

    /** Drops what is still to come of the ad. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
