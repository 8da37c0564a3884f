package unnamed

import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.RequestManager

/**
 * Asks the server to double the gold of a task the user was rewarded for. The answer comes with
 * the server's code, its message in the bean when the code is not 200; a request that fails on
 * the way reaches onFail.
 */
class GoldRequest(private val callback: ResultCallback<GoldBean?>) {

    fun request(userId: String, deviceId: String, taskId: String) {
        RequestManager.get(object : ViewModel() {}).doubleGold(userId, deviceId, taskId,
            com.garrilix.common.network.ResultCallback({ callback.onSuccess(it, 200) }) { error ->
                if (error.errCode == -1) {
                    callback.onFail(error.errMsg ?: "", error.errCode)
                } else {
                    callback.onSuccess(GoldBean(msg = error.errMsg ?: ""), error.errCode)
                }
            })
    }
}
