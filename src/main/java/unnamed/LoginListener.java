/*
 * RtaChecker calls onLoginRequired with a message before login, and otherwise onRtaResult, with
 * null when the request fails.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.common.bean.RtaIsTargetBean;

/**
 * RtaChecker's answer.
 */
public interface LoginListener {
    void onLoginRequired(@NonNull String msg);

    void onRtaResult(@Nullable RtaIsTargetBean data);
}
