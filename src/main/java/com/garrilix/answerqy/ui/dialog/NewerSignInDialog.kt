/*
 * Shows a seven-day new-user check-in popup with a grid of daily coin items, a title, a
 * calendar-reminder switch and a bottom ad. On creation it registers with EventBus and finds the
 * entry flagged as today. That entry sets the button label and the coin count bound to the layout.
 * The claim button then closes the popup for an entry already signed, requests a reward video when
 * jlsp_num is 1, or otherwise closes the popup and passes the entry to the callback. A
 * NewUserSignInEvent carrying SIGN_IN_HOME, the same code used as the video's position, also
 * closes the popup and calls the callback. The switch follows CalendarRemindEvent and a confirm
 * dialog.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.example.library_mvvm.utils.decoration.GridSpacingItemDecoration
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogNewerSignInBinding
import com.garrilix.answerqy.ui.adapter.NewerSignInAdapter
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.event.CalendarRemindEvent
import com.garrilix.common.event.EventCode
import com.garrilix.common.event.NewUserSignInEvent
import com.garrilix.common.helper.ToastHelper
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CalendarHelper
import unnamed.DensityUtils
import unnamed.FeatureSwitch
import unnamed.ScreenUtils
import unnamed.StatisticsManager

/**
 * 新人签到:弹窗形式
 */
@SuppressLint("ViewConstructor")
class NewerSignInDialog(
    private val activity: Activity,
    private val signInData: SignInDataHomeBean?,
    private val todaySignInCallback: (SignInDataHomeBean.DailyGold) -> Unit,
    private val cancelCallback: () -> Unit
) : BaseCenterPopup(activity, cancelCallback) {

    private var binding: DialogNewerSignInBinding? = null
    private val itemAdapter by lazy { NewerSignInAdapter() }
    /**
     * Taken from the first daily entry whose is_today is true and left null when there is none;
     * the claim click then returns early.
     */
    private var todayGold: SignInDataHomeBean.DailyGold? = null


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_newer_sign_in
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        // The check avoids registering twice if onCreate runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        loadBottomAd(
            binding?.adContainer,
            BottomADParam(true, "答题首页签到弹窗底部", "")
        )
        binding?.let {
            it.setClickHandler(SignInClickHandler())
            val title = SpannableString("登录7日领32")
            // Enlarges the last two characters, "32", to 43dp.
            title.setSpan(
                AbsoluteSizeSpan(
                    43,
                    true
                ), title.length - 2, title.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            it.tvTitle.text = title

            val switch = it.switchRemind
            switch.setShowText(false)
            // The initial state is set before the listener is attached, so it does not trigger a
            // calendar change.
            switch.isChecked = CalendarHelper.isRemindOn(activity)

            it.tvSwitchState.text =
                if (switch.isChecked) "开" else "关"

            switch.setOnCheckedChangeListener { view, isChecked ->

                if (!checkEnabled) {
                    checkEnabled = true
                    return@setOnCheckedChangeListener
                }
                // Turning the switch off while a reminder exists, without the suppress flag,
                // restores the switch and asks for confirmation. Restoring it re-enters this
                // listener with isChecked true.
                if (!isChecked && CalendarHelper.isRemindOn(activity) && !suppressSwitch) {

                    it.switchRemind.isChecked = true  // 立即恢复
                    showCloseCalendarDialog()
                    return@setOnCheckedChangeListener
                }

                // Reset here so that only one programmatic uncheck skips the confirmation.
                suppressSwitch = false

                // The label text is not updated here, only in onSignCalendarRemindEvent.
                CalendarHelper().setRemind(39321, activity, isChecked)
            }

            val scaleAnim: Animation =
                AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            it.btnAnim.animation = scaleAnim
        }

        setupRecyclerView()

        // A null or empty list leaves the adapter empty and the button text as set in the layout.
        signInData?.daily_gold?.takeIf { it.isNotEmpty() }?.let { items ->
            val todayItems = ArrayList<SignInDataHomeBean.DailyGold>()
            items.forEach {
                if (it.is_today() == true) {
                    todayItems.add(it)
                }
            }
            if (todayItems.isNotEmpty()) {
                binding?.btnSignIn?.text =
                    if (todayItems[0].is_signed() == 1) "明日再来" else "领取今日现金"

                todayGold = todayItems[0]

                // The bound coin count is jlsp_num while today is unsigned and 0 once it is
                // signed.
                binding?.goldNum = if (todayItems[0].is_signed() == 0) todayItems[0].jlsp_num else 0

            }

            itemAdapter.setData(items)

        }

    }

    private fun setupRecyclerView() {
        binding?.rvGold?.let {
            // Four columns with 4dp spacing between items.
            it.addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    DensityUtils.dp2px(4),
                    false
                )
            )
            it.adapter = itemAdapter
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        StatisticsManager.getInstance().onEvent(AppConfig.instance, "signpopup-show")
    }

    inner class SignInClickHandler {

        fun onWithdrawClick() {
            // A fast repeat click does nothing and is not tracked.
            if (!FeatureSwitch.isClickAllowed()) return
            StatisticsManager.getInstance().onEvent(AppConfig.instance, "signpopup-withdraw")
            // Without a today entry the click does nothing more and the popup stays open.
            if (todayGold?.is_today() != true) {
                return
            }

            if (todayGold?.is_signed() == 1) {
                dismiss()
                return

            }

            // With jlsp_num 1 the popup stays open while the video is requested; any other value
            // closes it and hands over today's entry.
            if (todayGold?.jlsp_num == 1) {
                requestRewardVideo()
            } else {
                dismiss()
                // todayGold is non-null here, because the is_today check above returned early for
                // null.
                todaySignInCallback.invoke(todayGold!!)
            }

        }

        /**
         * 取消
         */
        fun onCloseClick() {
            StatisticsManager.getInstance().onEvent(AppConfig.instance, "signpopup-close")
            dismiss()
            cancelCallback.invoke()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerHomeSignInEvent(event: NewUserSignInEvent?) {
        // Events with any other code are ignored.
        event?.let { e ->
            if (e.code == EventCode.SIGN_IN_HOME) {
                dismiss()
                todaySignInCallback.invoke(todayGold!!)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: CalendarRemindEvent?) {
        // Events that arrive after the activity is destroyed or the popup is dismissed are
        // dropped.
        if (activity.isDestroyed || isDismiss()) return
        event?.let { e ->
            binding?.let {
                it.switchRemind.isChecked = e.isOpen
                it.tvSwitchState.text = if (e.isOpen) "开" else "关"
            }
            ToastHelper.showToast(if (e.isOpen) "已成功添加至日历" else "已从日历中删除")
        }

    }

    private fun requestRewardVideo() {
        // position uses SIGN_IN_HOME, the same code onAnswerHomeSignInEvent checks for.
        val param = RewardVideoParam().apply {
            taskId = ""
            did = ""
            position = EventCode.SIGN_IN_HOME
            type = 20000
        }
        showRewardVideo(param)
    }

    private var checkEnabled = true
    /**
     * Set by the confirm callback so the uncheck that follows skips the confirmation and reaches
     * setRemind with false.
     */
    private var suppressSwitch = false

    private fun showCloseCalendarDialog() {
        val popupBuilder = XPopup.Builder(activity)
        // The width is the screen width minus 80dp; for example, 1080px at 3x density gives 1080 -
        // 240 = 840px.
        popupBuilder.maxWidth(
            ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(80)
        )
        // When CloseCalendarConfirmDialog invokes this callback, the flag is set before
        // unchecking, so the listener does not open a second confirmation.
        val custom = CloseCalendarConfirmDialog(activity) {
            suppressSwitch = true  // 标记后续 switch check 跳过弹窗
            binding?.switchRemind?.isChecked = false
        }
        popupBuilder.asCustom(custom)
        custom.show()
    }

}
