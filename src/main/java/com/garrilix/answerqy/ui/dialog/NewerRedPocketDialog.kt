/*
 * Shows a centered new-user red packet popup, filling its amount from the app config's user data
 * once the view is created. When that data's switch equals 1 and a positive countdown is
 * configured, showing the popup starts a one-second timer that displays the remaining seconds and
 * closes the popup when it runs out. The close handler, a tap on the main layout and the timer's
 * end all go through dismiss. Dismiss stops the timer and reports to the listener only the first
 * time.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogNewerRedPocketBinding
import com.garrilix.common.bean.AppConfigBean
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ConfigManager
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 * 新人红包弹窗
 */
@SuppressLint("ViewConstructor")
class NewerRedPocketDialog(
    private val mActivity: Activity,
    private val takeListener: (Boolean) -> Unit
) : CenterPopupView(mActivity) {

    /**
     * Set on the first dismiss so the listener fires only once; after that, the timer's onFinish
     * no longer calls dismiss.
     */
    private var hasTaken = false
    private var countDownTimer: CountDownTimer? = null
    private var binding: DialogNewerRedPocketBinding? = null
    private var userData: AppConfigBean.UserDataBean? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_newer_red_pocket
    }

    override fun onCreate() {
        super.onCreate()
        userData = ConfigManager.config.userData
        // The binding may be null, so every later view update goes through safe calls.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.setClickHandler(CloseClickHandler())
            val scaleAnim: Animation =
                AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
            it.btnOpen.animation = scaleAnim
            it.redSwitch = userData?.nuserRedSwitch

            it.clMain.clickNoRepeat {
                dismiss()
            }
        }
        updateMoneyText()
    }

    private fun updateMoneyText() {
        val money = "${userData?.money}元"
        val ss = SpannableString(money)
        // Enlarges only the last character, the yuan suffix, to 24dp; for "8.8元" the span covers
        // index 3 to 4.
        ss.setSpan(
            AbsoluteSizeSpan(
                24,
                true
            ), ss.length - 1, ss.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding?.tvMoney?.text = ss
    }

    override fun onShow() {
        super.onShow()
        // 开红包才倒计时
        if (userData?.nuserRedSwitch == 1) {
            startCountDown()
        }
    }

    private fun startCountDown() {
        if (mActivity.isDestroyed) return
        // If there is no user data, or the configured seconds are zero or negative, no timer
        // starts.
        val countDownSec = userData?.nuser_red_time ?: 0
        if (countDownSec <= 0) return
        // Cancels any earlier timer first, so showing the popup again never leaves two timers
        // running.
        cancelCountDown()
        binding?.tvCountDown?.visible()
        // For example, 5 seconds gives a 5000 ms total with a tick every 1000 ms; the seconds
        // shown are floored, so 4999 ms shows as 4s.
        countDownTimer = object : CountDownTimer(countDownSec * 1000L, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Skips text updates once the host activity is destroyed.
                if (mActivity.isDestroyed) return
                binding?.tvCountDown?.text = Html.fromHtml(
                    "<font color='#FFB195'>${millisUntilFinished / 1000}s</font>后自动开启",
                    Html.FROM_HTML_MODE_LEGACY
                )
            }

            override fun onFinish() {
                if (mActivity.isDestroyed) return
                binding?.tvCountDown?.gone()
                // 倒计时结束弹窗消失
                if (!hasTaken) {
                    dismiss()
                }
            }

        }
        countDownTimer?.start()
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    inner class CloseClickHandler {
        fun onCloseClick() {
            dismiss()
        }
    }

    /**
     * The popup is closed first and the timer cancelled after; the listener always receives true,
     * whichever route closed the popup.
     */
    override fun dismiss() {
        super.dismiss()
        cancelCountDown()
        if (!hasTaken) {
            hasTaken = true
            takeListener.invoke(true)
        }
    }

}
