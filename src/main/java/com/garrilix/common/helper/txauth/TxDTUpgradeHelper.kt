package com.garrilix.common.helper.txauth

import android.app.Activity
import androidx.activity.ComponentActivity
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.WechatBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestManager
import com.garrilix.common.network.ResultCallback
import unnamed.WxLoginCallback
import unnamed.WxLoginHelper

/**
 * The steps of an upgrade withdrawal, each told to the callback: WeChat's auth code binds the
 * payout account (2: the host checks the phone permission and calls continueWithdraw), 3: the host
 * opens MessageAuthActivity, and once the phone is verified the server pays the upgrade's money
 * (1 with the UserWithdrawResultBean).
 */
class TxDTUpgradeHelper(private val activity: Activity) {

    private var listener: (Int, Any?) -> Unit = { _, _ -> }
    private var bean: UserUpgradeBean? = null

    private val wxLogin = WxLoginHelper(activity, object : WxLoginCallback {
        override fun onWxLoginSuccess(bean: WechatBean?) = listener(2, null)

        override fun onWxLoginFailed(msg: String?) = ToastHelper.showToast("微信授权失败")
    })

    fun setCallback(callback: (Int, Any?) -> Unit) {
        listener = callback
    }

    /** Asks WeChat for an auth code, which the host hands to onWxAuthCode. */
    fun withdraw(bean: UserUpgradeBean) {
        this.bean = bean
        wxLogin.startWxLogin("TxDTUpgradeHelper")
    }

    fun onWxAuthCode(code: String) = wxLogin.bindWx(code)

    fun continueWithdraw() = listener(3, null)

    fun onUserVerified() {
        val owner = activity as? ComponentActivity ?: return
        RequestManager.get(owner).upgradeWithdraw(bean?.money ?: "", ResultCallback(
            { listener(1, it) },
            { ToastHelper.showToast(it.errMsg) }
        ))
    }
}
