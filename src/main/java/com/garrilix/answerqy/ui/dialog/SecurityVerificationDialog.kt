/*
 * Binds a mobile number with an SMS code inside a centered popup. The number and code are read
 * from the view model's phoneLiveData and codeLiveData. Get-code checks the number, swaps the
 * button for a pending label and calls requestSendVerifyCode; the sendCodeLiveData observer then
 * starts a 60-second countdown or brings the button back. Confirm checks both fields, runs
 * SecurityGuard.check on the activity, then calls requestBindMobile. The timer is cancelled before
 * each start and on dismiss.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogSecurityVerificationBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.helper.ToastHelper
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.FeatureSwitch
import unnamed.PhoneValidator
import unnamed.SecurityGuard

@SuppressLint("ViewConstructor")
class SecurityVerificationDialog(private val activity: Activity, private val viewModel: AnswerHomeViewModel) : BaseCenterPopupView(activity) {

    private var binding: DialogSecurityVerificationBinding? = null

    private var countDownTimer: CountDownTimer? = null

    override fun getImplLayoutId() = R.layout.dialog_security_verification

    override fun onCreate() {
        super.onCreate()

        init()
    }

    private fun init() {
        // The observer is registered before binding is set; it reaches views only through
        // binding?. so an earlier emission changes none.
        subscribeUI()

        binding = DataBindingUtil.bind(popupImplView)

        binding?.let {
            it.click = SecurityClickHandler()
            it.vm = viewModel
        }
    }

    private fun subscribeUI() {
        viewModel.sendCodeLiveData.observe(this, Observer {
            // A null value means no code was sent: the pending label is hidden and the button
            // returns so the user can try again.
            if (it != null) {
                ToastHelper.showToast("获取成功")
                //开始验证码倒计时
                startCountDown()
            } else {
                binding?.let {
                    it.stvGetCode.visible()
                    it.tvCountDownNum.gone()
                }
            }
        })
    }

    //开始计时
    private fun startCountDown() {
        // Cancelling first keeps two countdowns from writing to the same label.
        cancelTimer()

        // Runs for 60000 ms and ticks every 1000 ms; onFinish swaps the label back to the button.
        countDownTimer = object : CountDownTimer(60 * 1000L, 1000) {
            override fun onFinish() {
                //倒计时完成停止计时
                cancelTimer()

                binding?.let {
                    it.tvCountDownNum.gone()
                    it.stvGetCode.visible()
                }
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so 42999 ms left shows 42S.
                binding?.tvCountDownNum?.text = "${millisUntilFinished / 1000}S"
            }
        }.start()
    }

    //取消计时器
    private fun cancelTimer() {
        countDownTimer?.cancel()
    }

    override fun onDismiss() {
        super.onDismiss()
        // After dismiss, onTick and onFinish no longer touch the views.
        cancelTimer()
    }

    inner class SecurityClickHandler {
        fun onConfirmClick() {
            // A fast repeat tap is ignored silently with no toast.
            if (!FeatureSwitch.isClickAllowed()) return

            // The phone number comes from phoneLiveData and the code from
            // codeLiveData. The code is checked only after the number passes.
            if (!TextUtils.isEmpty(viewModel.phoneLiveData.value) && PhoneValidator.isMobile(viewModel.phoneLiveData.value ?: "")) {
                // An empty code only shows a toast and sends nothing.
                if (TextUtils.isEmpty(viewModel.codeLiveData.value)) {
                    ToastHelper.showToast("短信验证码不能为空")
                } else {
                    // The guard check runs just before the bind request and only when both fields
                    // pass.
                    SecurityGuard.check(activity)
                    viewModel.requestBindMobile(viewModel.phoneLiveData.value ?: "", viewModel.codeLiveData.value ?: "")
                }
            } else {
                ToastHelper.showToast("手机号不正确")
            }
        }

        fun onGetCodeClick() {
            if (!FeatureSwitch.isClickAllowed()) return

            if (!TextUtils.isEmpty(viewModel.phoneLiveData.value) && PhoneValidator.isMobile(viewModel.phoneLiveData.value ?: "")) {
                binding?.let {
                    // This pending text stays until sendCodeLiveData emits, and the countdown then
                    // replaces it.
                    it.tvCountDownNum.text = "获取中"
                    it.tvCountDownNum.visible()
                    it.stvGetCode.gone()
                }
                viewModel.requestSendVerifyCode(viewModel.phoneLiveData.value ?: "")
            } else {
                ToastHelper.showToast("手机号不正确")
            }
        }

        fun onCloseClick() {
            dismiss()
        }
    }
}
