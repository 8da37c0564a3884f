package unnamed

import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.ExitLoginBean
import com.garrilix.common.network.RequestManager

/**
 * Logs the user out on the server; once it has, the user's login token is forgotten.
 */
class ExitLoginPresenter(private val callback: ResultCallback<ExitLoginBean>) {

    fun requestExitLogin() {
        RequestManager.get(object : ViewModel() {}).exitLogin(com.garrilix.common.network.ResultCallback({
            UserInfoManager.getInstance().token = ""
            callback.onSuccess(it ?: ExitLoginBean(), 200)
        }) { callback.onFail(it.errMsg ?: "", it.errCode) })
    }
}
