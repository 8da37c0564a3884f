// Stand-in for the GroMore ad SDK (com.bytedance.msdk): the mediation config. It is not loaded
// until the first callback is registered; then it loads and tells each registered callback once.
package com.bytedance.msdk.api.v2;

import com.bytedance.msdk.StandIn;

import java.util.LinkedHashSet;
import java.util.Set;

public class GMMediationAdSdk {
    private static boolean configLoaded;
    private static final Set<GMSettingConfigCallback> callbacks = new LinkedHashSet<>();

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        callbacks.add(callback);
        StandIn.post(() -> {
            configLoaded = true;
            Set<GMSettingConfigCallback> waiting = new LinkedHashSet<>(callbacks);
            callbacks.clear();
            for (GMSettingConfigCallback each : waiting) {
                each.configLoad();
            }
        });
    }
}
