package unnamed

import androidx.lifecycle.ViewModelStoreOwner
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.network.RequestManager
import com.garrilix.common.network.ResultCallback

/**
 * Loads the app's configuration and the user from the server and holds them. load() answers a
 * splash: onFail with the server's code, or onAdError once the config is in, which lets the splash
 * ad load. start() answers the agreement page: onFail for a failed attempt, onStartFailed once the
 * config is in.
 */
class ConfigManager private constructor(
    private val loadListener: AdLoadListener?,
    private val failCallback: FailCallback?
) {

    constructor(listener: AdLoadListener) : this(listener, null)

    constructor(callback: FailCallback) : this(null, callback)

    fun load() {
        request({ loadListener?.onAdError(0, "") }, { code, msg -> loadListener?.onFail(code, msg) })
    }

    fun start() {
        request({ failCallback?.onStartFailed(0, "") }, { code, msg -> failCallback?.onFail(code, msg) })
    }

    private fun request(onLoaded: () -> Unit, onFail: (Int, String?) -> Unit) {
        val owner = (loadListener ?: failCallback) as ViewModelStoreOwner
        RequestManager.get(owner).config(UserInfoManager.getInstance().deviceId, ResultCallback({ bean ->
            bean?.let { applyConfig(it) }
            onLoaded()
        }, { onFail(it.errCode, it.errMsg) }))
    }

    companion object {
        @JvmField
        var config = AppConfigBean()

        /** The config has come from the server since the app started. */
        @JvmStatic
        var isLoaded = false
            private set

        @JvmStatic
        fun getUserData(): AppConfigBean.UserDataBean = config.userData

        private fun applyConfig(bean: AppConfigBean) {
            config = bean
            isLoaded = true
            UserInfoManager.getInstance().setUserId(bean.userData.user_id)
            SpHelper.putInt("KEY_TO_MAIN_ACTIVITY", bean.main_type)
        }
    }
}
