// Stand-in for the GroMore ad SDK (com.bytedance.msdk): a reward video. A load is answered by
// the stand-in's one network (ad load, then cached); a show plays the video on a full screen:
// shown, video complete, reward verified, closed, or, with StandIn.skipVerify, shown, skipped,
// closed.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.app.Dialog;

import com.bytedance.msdk.StandIn;
import com.bytedance.msdk.api.AdLoadInfo;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.ArrayList;
import java.util.List;

public class GMRewardAd {
    private final String adUnitId;
    private GMRewardedAdListener listener;
    private GMAdEcpmInfo bid;
    private boolean cached;
    private boolean shown;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        StandIn.post(() -> {
            if (StandIn.offline) {
                callback.onRewardVideoLoadFail(StandIn.noNetwork());
                return;
            }
            bid = StandIn.bid(adUnitId);
            callback.onRewardVideoAdLoad();
            StandIn.post(() -> {
                cached = true;
                callback.onRewardVideoCached();
            });
        });
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return cached && !shown && !StandIn.offline;
    }

    public void showRewardAd(Activity activity) {
        shown = true;
        boolean verify = !StandIn.skipVerify;
        Dialog screen = StandIn.fullScreen(activity, "激励视频广告");
        StandIn.post(() -> {
            screen.show();
            listener.onRewardedAdShow();
        });
        if (verify) {
            StandIn.post(() -> listener.onVideoComplete());
            StandIn.post(() -> listener.onRewardVerify(new RewardItem() {
            }));
        } else {
            StandIn.post(() -> listener.onSkippedVideo());
        }
        StandIn.post(() -> {
            screen.dismiss();
            listener.onRewardedAdClosed();
        });
    }

    public void destroy() {
        cached = false;
    }

    /** The bid of the ad shown, or null before the show. */
    public GMAdEcpmInfo getShowEcpm() {
        return shown ? bid : null;
    }

    public GMAdEcpmInfo getBestEcpm() {
        return bid;
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        List<GMAdEcpmInfo> bids = new ArrayList<>();
        if (bid != null) {
            bids.add(bid);
        }
        return bids;
    }

    public List<AdLoadInfo> getAdLoadInfoList() {
        List<AdLoadInfo> infos = new ArrayList<>();
        if (bid != null) {
            infos.add(new AdLoadInfo(bid));
        }
        return infos;
    }

    /** -2 until an ad is loaded, as the SDK answers. */
    public int getAdNetworkPlatformId() {
        return bid != null ? bid.getAdNetworkPlatformId() : -2;
    }

    public String getAdNetworkRitId() {
        return bid != null ? bid.getAdNetworkRitId() : null;
    }

    public String getPreEcpm() {
        return bid != null ? bid.getPreEcpm() : null;
    }
}
