/*
 * Shows a login popup that offers Alipay or WeChat and receives both helpers' results through its
 * own callback methods. Clicking either option closes the popup and starts that helper's login.
 * For WeChat, the returned code comes back as a MessageEvent on EventBus and is forwarded to
 * bindWx only when this dialog started the login and the event type matches. A successful login
 * runs refreshListener and shows a toast, while a failure only shows a toast. The dialog registers
 * on EventBus in onCreate and unregisters in onDestroy.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogLoginBinding
import com.garrilix.common.bean.WechatBean
import com.garrilix.common.event.EventCode
import com.garrilix.common.event.MessageEvent
import com.garrilix.common.helper.ToastHelper
import com.lxj.xpopup.core.CenterPopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Action0
import unnamed.AlipayCallback
import unnamed.AlipayHelper
import unnamed.WxLoginCallback
import unnamed.WxLoginHelper

/*
 * 登录Dialog
 */
@SuppressLint("ViewConstructor")
class LoginDialog(
    private val mActivity: Activity,
    private val refreshListener: Action0<Unit>,
) : CenterPopupView(mActivity), WxLoginCallback, AlipayCallback {

    private var binding: DialogLoginBinding? = null
    /**
     * Both helpers stay null until onCreate, so the click handlers' safe calls do nothing before
     * then.
     */
    private var wechatHelper: WxLoginHelper? = null
    private var alipayHelper: AlipayHelper? = null
    /** This dialog started a WeChat login whose code has not come back yet. */
    private var wechatStarted = false

    override fun getImplLayoutId(): Int = R.layout.dialog_login


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: MessageEvent?) {
        if (mActivity.isDestroyed) {
            return
        }
        // Codes for a login that this dialog did not start are dropped: a dismissed dialog lives on
        // until its activity is destroyed.
        if (!wechatStarted || event == null) {
            return
        }
        // The event type must equal the LOGIN_TYPE string that onWechatClick passes to
        // startWxLogin, and the payload must be non-empty.
        if (TextUtils.isEmpty(event.payload) || !TextUtils.equals(event.type, "" + EventCode.LOGIN_TYPE)) {
            return
        }
        // The flag is cleared before binding, so a duplicate event for the same login is ignored.
        wechatStarted = false
        wechatHelper?.bindWx(event.payload)
    }

    override fun onCreate() {
        super.onCreate()
        // The isRegistered check stops EventBus from rejecting a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding = DataBindingUtil.bind(popupImplView)
        binding?.clickHandler = ClickHandler()
        alipayHelper = AlipayHelper(mActivity, this@LoginDialog)
        wechatHelper = WxLoginHelper(mActivity, this@LoginDialog)

    }

    override fun onWxLoginSuccess(bean: WechatBean?) {
        // Every callback returns early once the host activity is destroyed, because results can
        // arrive after the popup has closed.
        if (mActivity.isDestroyed) {
            return
        }
        refreshListener.invoke()
        ToastHelper.showToast("微信登录成功")
    }

    override fun onDestroy() {
        // Unregistering here stops events from reaching the dialog after it is torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onWxLoginFailed(msg: String?) {
        if (mActivity.isDestroyed) {
            return
        }
        ToastHelper.showToast("微信登录失败")
    }


    override fun onAlipayBound() {
        if (mActivity.isDestroyed) {
            return
        }
        refreshListener.invoke()
        ToastHelper.showToast("支付宝登录成功")

    }

    override fun onAlipayFailed(msg: String?) {
        if (mActivity.isDestroyed) {
            return
        }
        ToastHelper.showToast("支付宝登录失败")

    }

    inner class ClickHandler {

        fun onCloseClick() {
            // Closing leaves wechatStarted as it is, so a pending WeChat code is still accepted.
            dismiss()
        }

        fun onAlipayClick() {
            // The dialog is dismissed before login starts. Results return through the callbacks
            // passed to the helpers in onCreate.
            dismiss()
            alipayHelper?.login()
        }

        fun onWechatClick() {
            dismiss()
            // The flag is set before the login starts, so the returning event is accepted by
            // onBindWXEvent.
            wechatStarted = true
            wechatHelper?.startWxLogin("" + EventCode.LOGIN_TYPE)
        }
    }
}
