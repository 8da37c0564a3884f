// Stand-in for the Alipay SDK's sign-in (com.alipay.sdk, not served here), written for this
// project: the members the app calls. Alipay answers at once, as a user who agrees would.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static int codes;

    public AuthTask(Activity activity) {
    }

    /**
     * Signs the user in: resultStatus 9000 and an auth code for the target the request names, or
     * 6001 (cancelled) when it names none.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        String target = authInfo.replaceAll(".*target_id=([^&]*).*", "$1");
        if (target.isEmpty() || target.equals(authInfo)) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
            return result;
        }
        synchronized (AuthTask.class) {
            codes++;
        }
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=zfb" + target + "_" + codes);
        return result;
    }
}
