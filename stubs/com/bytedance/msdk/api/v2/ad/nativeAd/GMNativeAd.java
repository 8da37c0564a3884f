// Stand-in for the GroMore ad SDK (com.bytedance.msdk): a feed ad whose view the SDK renders.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.StandIn;

public class GMNativeAd {
    private final Context context;
    private GMNativeExpressAdListener listener;
    private View expressView;

    GMNativeAd(Context context) {
        this.context = context;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        StandIn.post(() -> {
            View view = StandIn.placeholder(context, "信息流广告");
            view.setMinimumHeight((int) (120 * context.getResources().getDisplayMetrics().density));
            expressView = view;
            listener.onRenderSuccess(-1, -2);
        });
    }

    /** The rendered view, or null before render. */
    public View getExpressView() {
        return expressView;
    }
}
