/*
 * WxLoginHelper passes the server's bind answer here, or the failure's message.
 */
package unnamed

import com.garrilix.common.bean.WechatBean

interface WxLoginCallback {
    fun onWxLoginSuccess(bean: WechatBean?)
    fun onWxLoginFailed(msg: String?)
}
