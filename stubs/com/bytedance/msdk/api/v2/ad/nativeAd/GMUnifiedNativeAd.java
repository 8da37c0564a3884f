// Stand-in for the GroMore ad SDK (com.bytedance.msdk): loads feed ads from the stand-in's one
// network.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.StandIn;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

/**
 * It drops the ad unit id, so every load here serves the same ads; the SDK loads ads for that
 * unit.
 */
public class GMUnifiedNativeAd {
    private final Context context;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
    }

    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        StandIn.post(() -> {
            if (StandIn.offline) {
                callback.onAdLoadedFail(StandIn.noNetwork());
                return;
            }
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.getAdCount(); i++) {
                ads.add(new GMNativeAd(context));
            }
            callback.onAdLoaded(ads);
        });
    }
}
