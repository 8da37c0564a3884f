package unnamed

import androidx.activity.ComponentActivity
import com.garrilix.common.app.AppConfig
import com.garrilix.common.network.RequestManager
import com.garrilix.common.network.ResultCallback

/**
 * Asks the server whether the user is a target of the withdrawal campaign; a user who has not
 * logged in is sent to log in first.
 */
class RtaChecker(private val listener: LoginListener) {

    fun check() {
        if (!AppConfig.isLogin()) {
            listener.onLoginRequired("请先登录")
            return
        }
        val owner = listener as? ComponentActivity ?: return
        RequestManager.get(owner).rtaIsTarget(ResultCallback(
            { listener.onRtaResult(it) },
            { listener.onRtaResult(null) }
        ))
    }
}
