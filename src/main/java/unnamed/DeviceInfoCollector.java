package unnamed;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.garrilix.common.app.AppConfig;

/**
 * Reads the device's id, which the app sends with its config requests.
 */
public final class DeviceInfoCollector {

    private DeviceInfoCollector() {
    }

    @SuppressLint("HardwareIds")
    public static void collect() {
        String androidId = Settings.Secure.getString(AppConfig.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        UserInfoManager.getInstance().setDevice(androidId == null ? "" : androidId);
    }
}
