// Stand-in for the GroMore ad SDK (com.bytedance.msdk): a network's bid for an ad.
package com.bytedance.msdk.api;

/**
 * Its custom platform name, level tag and error message are always empty and its bidding type
 * always 1, whatever the bid; the SDK fills these per bid.
 */
public class GMAdEcpmInfo {
    private final String platformName;
    private final int platformId;
    private final String ritId;
    private final String preEcpm;
    private final String requestId;

    public GMAdEcpmInfo(String platformName, int platformId, String ritId, String preEcpm, String requestId) {
        this.platformName = platformName;
        this.platformId = platformId;
        this.ritId = ritId;
        this.preEcpm = preEcpm;
        this.requestId = requestId;
    }

    public String getAdNetworkPlatformName() {
        return platformName;
    }

    public String getCustomAdNetworkPlatformName() {
        return "";
    }

    public int getAdNetworkPlatformId() {
        return platformId;
    }

    public String getAdNetworkRitId() {
        return ritId;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public String getRequestId() {
        return requestId;
    }

    /** 1: a bidding network. */
    public int getReqBiddingType() {
        return 1;
    }

    public String getLevelTag() {
        return "";
    }

    public String getErrorMsg() {
        return "";
    }
}
