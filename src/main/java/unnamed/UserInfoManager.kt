package unnamed

import android.content.Context
import com.garrilix.common.app.AppConfig

/**
 * The user's id, login token and device, kept across starts.
 */
class UserInfoManager private constructor() {

    private val prefs get() = AppConfig.instance.getSharedPreferences("user_info", Context.MODE_PRIVATE)

    var token: String
        get() = prefs.getString("token", "") ?: ""
        set(value) = prefs.edit().putString("token", value).apply()

    fun getUserId(): String = prefs.getString("user_id", "") ?: ""

    fun setUserId(userId: String) = prefs.edit().putString("user_id", userId).apply()

    /** The device's id, read by DeviceInfoCollector. */
    val deviceId: String
        get() = prefs.getString("device_id", "") ?: ""

    fun setDevice(deviceId: String) = prefs.edit().putString("device_id", deviceId).apply()

    /** Forgets the user, whose login the server no longer takes. */
    fun clear() = prefs.edit().remove("token").remove("user_id").apply()

    companion object {
        private val manager = UserInfoManager()

        @JvmStatic
        fun getInstance() = manager
    }
}
