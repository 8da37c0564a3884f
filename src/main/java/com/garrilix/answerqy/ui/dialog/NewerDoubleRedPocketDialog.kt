/*
 * Shows a new-user popup offering a second red-pocket reward, with a countdown that claims it
 * automatically. onCreate registers with EventBus, reads userData from ConfigManager, binds the
 * layout and fills the money texts; onShow starts the countdown only when nuser_red_double_switch
 * is 1 and the user has not cancelled. Claiming, by tap or by the timer running out, cancels the
 * timer and passes a RewardVideoParam to showRewardVideo. A NewUserDoubleEvent with code
 * NEWER_DOUBLE reports true to takeListener, while cancelling dismisses and reports false.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogNewerDoubleRedPocketBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.EventCode
import com.garrilix.common.event.NewUserDoubleEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ConfigManager

@SuppressLint("ViewConstructor")
class NewerDoubleRedPocketDialog(
    private val activity: Activity, private val takeListener: (Boolean) -> Unit
) : BaseCenterPopup(activity) {

    /**
     * Snapshot taken in onCreate; supplies the money amount, the countdown length and the switch
     * checked in onShow.
     */
    private var userData: AppConfigBean.UserDataBean? = null

    private var binding: DialogNewerDoubleRedPocketBinding? = null

    /**
     * 倒计时器：结束时自动领取双倍奖励
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * 点击取消后置为 true，倒计时不再自动领取
     */
    private var hasTaken = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_newer_double_red_pocket
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewerDoubleEvent(event: NewUserDoubleEvent?) {
        event?.apply {
            // Events with other codes are ignored; a match reports true but does not dismiss the
            // dialog.
            if (this.code == EventCode.NEWER_DOUBLE) {
                takeListener.invoke(true)
            }
        }
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
        // Clearing the field makes repeated cancel calls find no timer.
        countDownTimer = null
    }

    private fun updateMoneyText() {
        val spannableString = SpannableString("${userData?.money}元")
        val textSize = 24
        // The span covers only the last character, 元, at 24 dip; e.g. money 0.3 gives "0.3元" with
        // the span over indices 3 to 4.
        spannableString.setSpan(
            AbsoluteSizeSpan(textSize, true),
            spannableString.length - 1,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.also {
            it.tvMoney.text = spannableString
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown() {
        if (activity.isDestroyed) return
        // A null userData or time, or a value of zero or below, starts no timer.
        val totalS = userData?.nuser_red_double_time ?: return
        if (totalS <= 0) return
        // Cancels any earlier timer, so only one counts down at a time.
        cancelTimer()
        binding?.tvTip?.text = context.getString(R.string.only_may_newer_take)
        // Seconds become milliseconds with one tick per second; e.g. 5 gives 5000 ms, and
        // millisUntilFinished / 1000 drops the fraction in the shown seconds.
        countDownTimer = object : CountDownTimer(totalS * 1000L, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                if (activity.isDestroyed) return
                // After a cancel, a tick that still arrives runs onFinish, which only resets the
                // tip because hasTaken is true.
                if (hasTaken) {
                    onFinish()
                    return
                }
                binding?.tvTip?.text =
                    context.getString(R.string.only_may_newer_take) + " " + millisUntilFinished / 1000 + "s后自动领取"
                val text =
                    "再领" + userData?.money + "元" + "(" + millisUntilFinished / 1000 + "s" + ")"
                binding?.tvTake?.text = text
            }

            override fun onFinish() {
                if (activity.isDestroyed) return
                binding?.tvTip?.text = context.getString(R.string.only_may_newer_take)
                if (!hasTaken) {
                    //如果没有领取，则自动领取双倍奖励
                    takeReward()
                }
            }
        }.start()
    }

    private fun takeReward() {
        cancelTimer()
        // Task and did are left empty; the position is NEWER_DOUBLE, the same code the event
        // handler matches.
        val param = RewardVideoParam().apply {
            this.setTaskId("")
            this.setDid("")
            this.setPosition(EventCode.NEWER_DOUBLE)
            this.setType(22000)
        }
        showRewardVideo(param)
    }

    override fun onShow() {
        super.onShow()
        // The switch must equal 1, and a cancel made earlier prevents a restart when the popup
        // shows again.
        if (userData?.nuser_red_double_switch == 1 && !hasTaken) {
            startCountdown()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // This must be read before the texts below and before onShow checks the switch.
        userData = ConfigManager.config.userData
        binding = DataBindingUtil.bind(popupImplView)
        binding?.also {
            it.handler = RedPocketClickHandler()
            val anim = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            it.btnTake.animation = anim
            val text = "再领" + userData?.money + "元"
            it.tvTake.text = text
        }
        updateMoneyText()
    }

    inner class RedPocketClickHandler {

        /**
         * 领取双倍奖励
         */
        fun onTakeClick() {
            // takeReward cancels the timer again, so the repeat has no further effect.
            cancelTimer()
            binding?.tvTip?.text = context.getString(R.string.only_may_newer_take)
            takeReward()
        }

        fun onCancelClick() {
            // Set before the timer is cancelled, so any tick still delivered sees it and does not
            // auto-claim.
            hasTaken = true
            //取消倒计时器
            cancelTimer()
            dismiss()
            // The dialog dismisses before the caller learns the reward was declined.
            takeListener.invoke(false)
        }
    }

}
