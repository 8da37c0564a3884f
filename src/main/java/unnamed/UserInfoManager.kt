package unnamed

import android.content.Context
import com.garrilix.common.app.AppConfig

/**
 * The signed-in user's login token and id, kept across starts.
 */
class UserInfoManager private constructor() {

    private val prefs by lazy { AppConfig.instance.getSharedPreferences("user_info", Context.MODE_PRIVATE) }

    var token: String
        get() = prefs.getString("token", "") ?: ""
        set(value) = prefs.edit().putString("token", value).apply()

    fun getUserId(): String = prefs.getString("user_id", "") ?: ""

    companion object {
        private val manager = UserInfoManager()

        @JvmStatic
        fun getInstance() = manager
    }
}
