// Stand-in for the GroMore ad SDK (com.bytedance.msdk): what one network answered to a load.
package com.bytedance.msdk.api;

public class AdLoadInfo {
    private final GMAdEcpmInfo bid;

    public AdLoadInfo(GMAdEcpmInfo bid) {
        this.bid = bid;
    }

    @Override
    public String toString() {
        return "AdLoadInfo{" + bid.getAdNetworkPlatformName() + ", rit " + bid.getAdNetworkRitId() + "}";
    }
}
