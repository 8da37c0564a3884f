package unnamed

import android.app.Activity
import androidx.activity.ComponentActivity
import com.garrilix.common.network.RequestManager
import com.garrilix.common.network.ResultCallback
import com.quateto.shenguanji.R
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat login: startWxLogin asks WeChat for an auth code, which comes back to the app's
 * WXEntryActivity; bindWx hands that code to the server, which binds the WeChat user and returns
 * the login token that is kept.
 */
class WxLoginHelper(private val activity: Activity?, private val callback: WxLoginCallback) {

    fun startWxLogin(type: String) {
        val activity = activity ?: return
        val appId = activity.getString(R.string.wx_app_id)
        val api = WXAPIFactory.createWXAPI(activity, appId, true)
        api.registerApp(appId)
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = type
        })
    }

    fun bindWx(code: String?) {
        val owner = activity as? ComponentActivity ?: return
        RequestManager.get(owner).bindWx(code ?: "", ResultCallback(
            {
                it?.token?.let { token -> UserInfoManager.getInstance().token = token }
                callback.onWxLoginSuccess(it)
            },
            { callback.onWxLoginFailed(it.errMsg) }
        ))
    }
}
