// Stand-in for the GroMore ad SDK (com.bytedance.msdk): told when a feed ad's view is rendered.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMNativeExpressAdListener {
    void onRenderSuccess(float width, float height);
}
