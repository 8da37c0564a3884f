/*
 * Shows a centered popup where the user picks WeChat or Alipay as the withdrawal channel, first
 * binding the account when the view model does not already mark it bound. onCreate registers with
 * EventBus, creates both helpers, binds the layout and picks the starting choice. Tapping a
 * channel either starts that helper's bind flow or just selects it. The helper callbacks then set
 * the matching view-model flag and the selection. The WeChat flow comes back as a MessageEvent
 * whose payload goes to bindWx. Confirm passes the stored phone and a channel code to
 * requestApplyWithdraw.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogSelectWithdrawWayBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.WechatBean
import com.garrilix.common.event.MessageEvent
import com.garrilix.common.event.EventCode
import com.garrilix.common.helper.ToastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlipayCallback
import unnamed.AlipayHelper
import unnamed.WxLoginCallback
import unnamed.WxLoginHelper

/**
 * 选择提现方式
 */
@SuppressLint("ViewConstructor")
class SelectWithdrawWayDialog(
    private val mActivity: Activity,
    private val mVm: AnswerHomeViewModel
) : BaseCenterPopupView(mActivity),
    WxLoginCallback,
    AlipayCallback {

    /**
     * Stays null until onCreate binds the layout, so every use goes through a null-safe call.
     */
    private var binding: DialogSelectWithdrawWayBinding? = null
    private var wxHelper: WxLoginHelper? = null
    private var zfbHelper: AlipayHelper? = null

    /**
     * 0  微信
     * 1  支付宝
     */
    private var selectedWay = -1

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_withdraw_way
    }

    /**
     * Delivered on the main thread. It acts only for events whose type matches the same
     * BIND_WECHAT string that onWechatBind passes to startWxLogin, and only when the payload is
     * non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: MessageEvent?) {
        // wxHelper is null before onCreate, and callbacks can still arrive after the activity is
        // gone.
        if (mActivity.isDestroyed || wxHelper == null || event == null)
            return

        if (!TextUtils.isEmpty(event.payload) && TextUtils.equals(
                event.type,
                EventCode.BIND_WECHAT.toString()
            )
        )
            wxHelper!!.bindWx(event.payload)
    }

    override fun onDestroy() {
        // Balances the register call in onCreate so events stop reaching this dialog once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onAlipayFailed(errMsg: String?) {
        if (mActivity.isDestroyed)
            return
        ToastHelper.showToast("绑定支付宝失败")
        // taskDoneLiveData counts as Alipay being bound, so setting it false stops a failed
        // attempt from later reading as bound.
        mVm.taskDoneLiveData.value = false
        val alreadyBindWX =
            mVm.answerHomeLiveData.value?.getData()?.bind_wx == true || mVm.verifiedLiveData.value == true
        // Falls back to WeChat if it is already bound. For example, bind_wx true gives 0, and
        // neither flag gives -1, which makes onConfirm refuse.
        selectedWay = if (alreadyBindWX) 0 else -1
        binding?.setSelectedWay(selectedWay)

    }

    override fun onAlipayBound() {
        if (mActivity.isDestroyed)
            return
        ToastHelper.showToast("绑定支付宝成功")
        mVm.taskDoneLiveData.value = true
        selectedWay = 1
        binding?.setSelectedWay(selectedWay)
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before any WeChat bind result can arrive. onDestroy undoes it.
        EventBus.getDefault().register(this)
        wxHelper = WxLoginHelper(mActivity, this)
        zfbHelper = AlipayHelper(mActivity, this)
        this.binding = DataBindingUtil.bind(popupImplView)

        binding?.run {
            setClickProxy(ClickProxy())

            val answerHomeBean = mVm.answerHomeLiveData.value
            val alreadyBindWX =
                answerHomeBean?.getData()?.bind_wx == true || mVm.verifiedLiveData.value == true
            val alreadyBindAliPay =
                answerHomeBean?.getData()?.bind_zfb == true || mVm.taskDoneLiveData.value == true
            // WeChat wins when both are bound. For example, bind_wx false, verified true and
            // bind_zfb true gives 0.
            selectedWay = if (alreadyBindWX) 0 else if (alreadyBindAliPay) 1 else -1
            setSelectedWay(selectedWay)
        }
    }

    override fun onWxLoginFailed(error: String?) {
        if (mActivity.isDestroyed)
            return
        ToastHelper.showToast("绑定微信失败")
        mVm.verifiedLiveData.value = false
        val alreadyBindZFB =
            mVm.answerHomeLiveData.value?.getData()?.bind_zfb == true || mVm.taskDoneLiveData.value == true
        selectedWay = if (alreadyBindZFB) 1 else -1
        binding?.setSelectedWay(selectedWay)
    }

    override fun onWxLoginSuccess(data: WechatBean?) {
        if (mActivity.isDestroyed)
            return
        ToastHelper.showToast("绑定微信成功")
        mVm.verifiedLiveData.value = true
        selectedWay = 0
        binding?.setSelectedWay(selectedWay)
    }

    inner class ClickProxy {

        fun onConfirm() {
            // -1 means nothing was chosen or bound, so no request is sent.
            if (selectedWay == -1) {
                ToastHelper.showToast("请选择提现方式授权绑定")
                return
            }
            // Channel code "1" is WeChat and "2" is Alipay. A missing phone is sent as an empty
            // string.
            mVm.requestApplyWithdraw(
                mVm.phoneLiveData.value ?: "",
                (if (selectedWay == 0) "1" else "2")
            )
        }

        fun onWechatBind() {
            // The choice is set before binding, but the view only shows it once binding succeeds.
            // A failure callback resets it.
            selectedWay = 0
            val alreadyBindWx =
                mVm.answerHomeLiveData.value?.getData()?.bind_wx == true || mVm.verifiedLiveData.value == true
            if (!alreadyBindWx)
                wxHelper?.startWxLogin(EventCode.BIND_WECHAT.toString())
            else
                binding?.setSelectedWay(selectedWay)
        }

        fun onAlipayBind() {
            // Same pattern as onWechatBind. Alipay reports back through onAlipayBound or
            // onAlipayFailed.
            selectedWay = 1
            val alreadyBindAlipay =
                mVm.answerHomeLiveData.value?.getData()?.bind_zfb == true || mVm.taskDoneLiveData.value == true
            if (!alreadyBindAlipay)
                zfbHelper?.login()
            else
                binding?.setSelectedWay(selectedWay)
        }

        fun onClose() {
            dismiss()
        }
    }
}
