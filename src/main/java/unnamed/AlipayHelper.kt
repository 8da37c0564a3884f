package unnamed

import android.app.Activity
import androidx.activity.ComponentActivity
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.network.RequestManager
import com.garrilix.common.network.ResultCallback
import kotlin.concurrent.thread

/**
 * Alipay sign-in: Alipay's auth task gives an auth code for the user, which the server binds to
 * the user's account; the login token it returns is kept.
 */
class AlipayHelper(private val activity: Activity, private val callback: AlipayCallback) {

    fun login() {
        val authInfo = "scope=auth_user&target_id=" + UserInfoManager.getInstance().getUserId()
        thread {
            val result = AuthTask(activity).authV2(authInfo, true)
            val code = result["result"]?.split("&")?.firstOrNull { it.startsWith("auth_code=") }?.substringAfter("=")
            activity.runOnUiThread {
                if (result["resultStatus"] != "9000" || code == null) {
                    callback.onAlipayFailed(result["memo"])
                } else {
                    RequestManager.get(activity as ComponentActivity).bindZfb(code, ResultCallback({
                        it?.token?.let { token -> UserInfoManager.getInstance().token = token }
                        callback.onAlipayBound()
                    }) {
                        callback.onAlipayFailed(it.errMsg)
                    })
                }
            }
        }
    }
}
