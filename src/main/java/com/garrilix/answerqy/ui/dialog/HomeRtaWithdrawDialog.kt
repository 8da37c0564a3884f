/*
 * Withdrawal popup that either sends the user through an Alipay binding step or asks for a
 * withdrawal directly, depending on ConfigManager.config.isIs_show_zfb_sign_in. onCreate binds a
 * ButtonHandler, picks the button label from that flag and observes the view model's withdraw
 * result. A click calls doWithdraw. While the flag is set, doWithdraw starts alipayHelper.login.
 * onAlipayBound then clears the flag and calls doWithdraw again, which now reaches
 * vm.requestWithdraw. Each emitted result marks rta as withdrawn, passes the money string to
 * successListener and dismisses. The companion show builds and displays the popup.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogHomeRtaWithdrawBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.answerqy.viewmodel.HomeRtaWithdrawViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.helper.ToastHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import unnamed.AlipayCallback
import unnamed.AlipayHelper
import unnamed.ConfigManager
import unnamed.ScreenUtils
import unnamed.StatisticsManager

//提现中心弹窗
@SuppressLint("ViewConstructor")
class HomeRtaWithdrawDialog(
    private val mActivity: Activity,
    private val successListener: (String) -> Unit,
    private val closeListener: () -> Unit
) : BaseCenterPopup(mActivity), AlipayCallback {

    /**
     * Both stay null until onCreate, so the callbacks and doWithdraw use safe calls.
     */
    private var binding: DialogHomeRtaWithdrawBinding? = null
    private var alipayHelper: AlipayHelper? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_home_rta_withdraw
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Clearing the flag before calling doWithdraw makes the second call request the withdrawal
     * instead of starting login again.
     */
    override fun onAlipayBound() {
        if (mActivity.isDestroyed) return
        StatisticsManager.getInstance().onEvent(AppConfig.instance, "cashpopup-alipay-success")
        ToastHelper.showToast("绑定支付宝成功")
        val appConfig = ConfigManager.config
        appConfig?.isIs_show_zfb_sign_in=false
        doWithdraw()
    }

    /**
     * On failure the user only gets a toast; the dialog stays open so they can retry.
     */
    override fun onAlipayFailed(errorMsg: String?) {
        if (mActivity.isDestroyed) return
        ToastHelper.showToast("支付宝绑定不成功，打款失败")
    }

    override fun onCreate() {
        super.onCreate()

        binding = DataBindingUtil.bind(popupImplView)
        alipayHelper = AlipayHelper(mActivity, this)

        binding?.also {
            // Uses the lazily created ButtonHandler, whose methods the layout calls for clicks.
            it.controller = controller
            val scaleAnimation =
                AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)

            it.btnWithdraw.animation = scaleAnimation
            val appConfig = ConfigManager.config

             // Reads the same flag that doWithdraw branches on, so the label matches what the
             // click will do.
             if (appConfig?.isIs_show_zfb_sign_in == true) {
                it.tvAction.text="立即提现至支付宝"
            }else{
                 it.tvAction.text="开心收下"
            }

        }
        observeWithdrawResult()

        StatisticsManager.getInstance().onEvent(AppConfig.instance, "cashpopup-show")
    }

    inner class ButtonHandler {
        fun onWithdrawButtonClick() {
            //立即提现至支付宝
            val appConfig = ConfigManager.config
            if (appConfig?.isIs_show_zfb_sign_in == true) {
                StatisticsManager.getInstance().onEvent(AppConfig.instance, "cashpopup-ljlq-click")
            }else{
                StatisticsManager.getInstance().onEvent(AppConfig.instance, "cashpopup-kxsx-click")
            }
            // Each click is logged with an event chosen by the flag and then goes to doWithdraw.
            doWithdraw()

        }

        fun onCloseClick() {
            StatisticsManager.getInstance().onEvent(AppConfig.instance, "cashpopup-close-click")
            // The dialog is dismissed first, and the caller is told through closeListener after
            // that.
            dismiss()
            closeListener.invoke()
        }

    }

    /**
     * Created on first use, which is observeWithdrawResult during onCreate.
     */
    private val vm by lazy {
        HomeRtaWithdrawViewModel()
    }
    private  val  controller by lazy {
        ButtonHandler()
    }


    /**
     * 处理打款操作的方法
     *
     * 该方法负责启动提现流程，分两种情况：
     * 1. 当appConfig中is_show_zfb_sign_in为true时，先进行支付宝绑定
     * 2. 否则通过视图模型vm请求提现
     *
     * 方法不接受任何参数，也不返回任何值。
     */
    private fun doWithdraw() {
        val appConfig = ConfigManager.config
        if (appConfig?.isIs_show_zfb_sign_in == true) {
            //支付宝
            AppConfig.instance.zfbSignInShown=true
            // Returns early, so the withdrawal request waits until onAlipayBound calls doWithdraw
            // again.
            alipayHelper?.login()
            return
        }
        vm.requestWithdraw()
    }


    /**
     * 处理提现结果
     */
    private fun onWithdrawSuccess(dialog: HomeRtaWithdrawDialog, result: TargetWithdrawResultBean?) {
        if (dialog.mActivity.isDestroyed) return
        StatisticsManager.getInstance().onEvent(AppConfig.instance, "cashpopup-withdraw-success")
        ConfigManager.config.isRta_is_tx = true
        // A null result or null money is passed on as an empty string.
        dialog.successListener.invoke(result?.money ?: "")
        dialog.dismiss()
    }


    private fun observeWithdrawResult() {
        // Each emission, including a null value, is handled as a successful withdrawal.
        vm.getWithdrawResultLiveData().observe(this) {
            onWithdrawSuccess(this, it)
        }
    }

    companion object {
        fun show(
            mActivity: Activity,
            successListener: (String) -> Unit,
            closeListener: () -> Unit
        ): BasePopupView {
            val builder =
                XPopup.Builder(mActivity)
            builder.maxWidth(ScreenUtils.getScreenWidth(mActivity))
            builder.popupWidth(ScreenUtils.getScreenHeight(mActivity))
            val customPopup: BasePopupView =
                HomeRtaWithdrawDialog(mActivity, { successListener(it) }, { closeListener() })
            builder.asCustom(customPopup)
            customPopup.show()
            // The popup is returned so the caller can keep a reference to it or dismiss it.
            return customPopup
        }
    }

}
