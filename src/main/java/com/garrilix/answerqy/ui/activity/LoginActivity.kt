/*
 * Runs a one-screen login. The WeChat and Alipay buttons start a login only when the agreement box
 * is checked, and all four helper callbacks funnel into onLogin. WeChat's auth code comes back as
 * a MessageEvent tagged with LOGIN_TYPE and is handed to the helper to bind. A success, or the
 * skip button, opens the answer home with the configured money and did as red pocket extras, then
 * closes this page.
 */
package com.garrilix.answerqy.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.ActivityLoginBinding
import com.garrilix.common.bean.WechatBean
import com.garrilix.common.event.EventCode
import com.garrilix.common.event.MessageEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.web.WebActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlipayCallback
import unnamed.AlipayHelper
import unnamed.ConfigManager
import unnamed.RouterNavigator
import unnamed.SpHelper
import unnamed.WxLoginCallback
import unnamed.WxLoginHelper
import unnamed.click

/**
 * The flow mode's login page for a new user with money: shows the user's red packet and signs in
 * with WeChat or Alipay once the user agreement is ticked, or skips; both go on to the answer home.
 */
@Route(path = "/b_answer_qy/LoginActivity")
class LoginActivity : BaseDbActivity<BaseViewModel, ActivityLoginBinding>(), WxLoginCallback, AlipayCallback {

    /**
     * Read from the config once, on first use, and reused for both the label and the navigation
     * extras.
     */
    private val money by lazy { ConfigManager.config.userData.money }

    private val wxLoginHelper by lazy { WxLoginHelper(this, this) }

    override fun layoutId() = R.layout.activity_login

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // Registered before any login starts so the WeChat answer is not missed.
        EventBus.getDefault().register(this)
        mDatabind.tvMoney.text = "${money}元"
        mDatabind.sclWechatLogin.click {
            if (agreed()) wxLoginHelper.startWxLogin(LOGIN_TYPE)
        }
        mDatabind.dctvAlipayLogin.click {
            if (agreed()) AlipayHelper(this, this).login()
        }
        mDatabind.tvBtnJump.click {
            // Skipping stores a flag and moves on without a login.
            SpHelper.putBoolean("KEY_IS_JUMP_LOGIN_PAGE", true)
            goToAnswerHome()
        }
        mDatabind.tvProtocolName.click {
            val url = ConfigManager.config.user_agreement_url
            // An empty or missing agreement URL makes the link do nothing.
            if (!url.isNullOrEmpty()) startActivity(Intent(this, WebActivity::class.java).putExtra("web_url", url))
        }
    }

    private fun agreed(): Boolean {
        // Reads the checkbox twice: an unchecked box shows a toast and returns false.
        if (!mDatabind.cbAgreeProtocol.isChecked) ToastHelper.showToast("请先阅读并同意用户协议")
        return mDatabind.cbAgreeProtocol.isChecked
    }

    private fun goToAnswerHome() {
        // The keys match AnswerHomeActivity's injected fields, so the home queues its red pocket
        // popup when the money is not empty.
        val pocket = bundleOf("newer_red_pocket_money" to money, "newer_red_pocket_did" to ConfigManager.config.userData.did)
        RouterNavigator.navigate("/b_answer_qy/AnswerHomeActivity", pocket)
        // Finishing removes this page from the back stack.
        finish()
    }

    private fun onLogin(success: Boolean) {
        ToastHelper.showToast(if (success) "登录成功" else "登录失败")
        // A failed login only shows a toast and leaves the page open for another try.
        if (success) goToAnswerHome()
    }

    /** WeChat's answer to this page's request: the auth code, which the server binds. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxAuthEvent(event: MessageEvent) {
        // Events of other types, or with no payload, are ignored.
        if (event.type == LOGIN_TYPE && !event.payload.isNullOrEmpty()) wxLoginHelper.bindWx(event.payload)
    }

    override fun onWxLoginSuccess(bean: WechatBean?) = onLogin(true)

    override fun onWxLoginFailed(msg: String?) = onLogin(false)

    override fun onAlipayBound() = onLogin(true)

    override fun onAlipayFailed(errorMsg: String?) = onLogin(false)

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /** The state of this page's WeChat request, which its answer carries back. */
        private const val LOGIN_TYPE = "${EventCode.LOGIN_TYPE}"
    }
}
