/*
 * Shows the user's energy popup. Each show asks the view model for energy data. The observed
 * result fills a progress bar, a tip line, a refill countdown and the reward-video button. When
 * the countdown finishes it requests the data again, so the popup reloads whenever the next energy
 * point is due. A StrengthPopupEvent with code ANSWER_LIFE, the same code given as the reward
 * video's position, triggers the add-life request; its result reloads the data and reports type 0
 * to typeListener. The lucky-draw button instead closes the popup and reports type 1. onCreate has
 * to run first, because it creates the binding and the LiveData observers.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogUserEnergyBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.LiveBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.LiveInfoBean
import com.garrilix.common.event.EventCode
import com.garrilix.common.event.StrengthPopupEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HomeUserModel
import com.garrilix.common.network.Resource
import com.garrilix.common.network.Status
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.FeatureSwitch
import unnamed.StatisticsManager
import unnamed.TimeUtils

/**
 * 用户体力弹窗
 */
@SuppressLint("ViewConstructor")
class UserEnergyDialog(
    private val activity: Activity,
    private val viewModel: AnswerHomeViewModel,
    private val typeListener: (Int) -> Unit
) : BaseCenterPopup(activity), HomeUserModel {

    /**
     * Stays null until onCreate binds the view, so every UI update uses safe calls and does
     * nothing before that.
     */
    private var binding: DialogUserEnergyBinding? = null
    /**
     * Holds the last successful result. Until one arrives, the click handlers read every count as
     * 0 and show the used-up toasts.
     */
    private var energyBean: LiveInfoBean? = null
    private var countDownTimer: CountDownTimer? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_user_energy

    override fun onCreate() {
        super.onCreate()
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding = DataBindingUtil.bind(popupImplView)
        binding?.contentBinding?.root?.setBackgroundColor(
            context.getColor(R.color.color_FFF1C8)
        )
        // The observers must exist before onShow calls getData, or the first result would be
        // missed.
        observeViewModel()
        loadBottomAd(binding?.adContainer, BottomADParam(true, "我的体力弹窗底部", ""))
        binding?.setPresenter(this)
        binding?.setClick(ClickProxy())
    }

    override fun onRetry() {
        getData()
    }

    /**
     * Data is fetched on every show, not just on creation, so reopening the popup shows current
     * counts.
     */
    override fun onShow() {
        super.onShow()
        getData()
    }

    override fun doAfterShow() {
        super.doAfterShow()
        StatisticsManager.getInstance().onEvent(AppConfig.instance, "home_tilipop_view")
    }

    private fun getData() {
        viewModel.requestTakeEnergy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerHomeManualGetLifeEvent(event: StrengthPopupEvent?) {
        event?.run {
            if (code == EventCode.ANSWER_LIFE) {
                viewModel.requestAddLife()
            }
        }
    }

    /**
     * Any running timer is cancelled first so that only one ticks, once a second. For millis
     * 125000, the ticks show formatSeconds of about 125, then 124 and so on, because the integer
     * division truncates.
     */
    private fun startCountDown(millis: Long) {
        cancelCountDown()
        countDownTimer = object : CountDownTimer(millis, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                if (activity.isDestroyed) return
                binding?.tvCountDown?.text = "${TimeUtils.formatSeconds((millisUntilFinished / 1000).toInt())}后+1"
            }

            override fun onFinish() {
                if (activity.isDestroyed) return
                binding?.tvCountDown?.gone()
                // Reloading here starts a new countdown through refreshEnergyUi if next_live_time
                // is still above 0.
                cancelCountDown()
                getData()
            }
        }
        countDownTimer?.start()
    }

    private fun handleEnergyResult(result: Resource<LiveInfoBean>?) {
        if (activity.isDestroyed) return
        // Every status is passed to the layout, but only SUCCESS replaces energyBean and redraws
        // the values.
        binding?.result = result
        result?.let {
            when (it.status) {
                Status.SUCCESS -> {
                    energyBean = it.data
                    refreshEnergyUi()
                }
                else -> {}
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshEnergyUi() {
        binding ?: return
        val bean = energyBean
        // Missing data defaults both values to 0. They are then equal, so the tip shows the
        // full-energy text.
        val maxEnergy = bean?.sheng_ming_and ?: 0
        val currentEnergy = bean?.sheng_ming_start ?: 0
        binding?.progressBar?.run {
            max = maxEnergy
            progress = currentEnergy
        }
        binding?.tvTip?.text = if (currentEnergy == maxEnergy) "体力值已满，快去闯关吧！"
        else "可通过以下方式获取体力"
        val nextTime = bean?.next_live_time ?: 0
        // next_live_time is taken as seconds, so a value of 90 gives a 90000 ms countdown.
        if (nextTime > 0) {
            binding?.tvCountDown?.visible()
            startCountDown(nextTime * 1000L)
        } else {
            binding?.tvCountDown?.gone()
        }
        binding?.tvIncrease?.text = "看完整广告体力+${bean?.increas_nums}"
        val videoNum = bean?.ksp_lq_num ?: 0
        // A positive free-video count shows the number with the free icon. At 0 the number is
        // hidden and the other icon is shown.
        if (videoNum > 0) {
            binding?.tvVideoNum?.text = videoNum.toString()
            binding?.tvVideoNum?.visible()
            binding?.ivVideoIcon?.setImageResource(R.drawable.btn_free)
        } else {
            binding?.tvVideoNum?.gone()
            binding?.ivVideoIcon?.setImageResource(R.drawable.btn_took_energy)
        }
    }

    private fun observeViewModel() {
        // Both observers are tied to this popup's lifecycle.
        viewModel.takeEnergyLiveData.observe(this) {
            handleEnergyResult(it)
        }
        viewModel.addLifeLiveData.observe(this) {
            handleLiveResult(it)
        }
    }

    private fun handleLiveResult(bean: LiveBean?) {
        if (activity.isDestroyed) return
        // The reload happens even when bean is null. The toast and type 0 follow only for a
        // non-null result.
        getData()
        bean?.run {
            ToastHelper.showToast("成功领取体力")
            typeListener.invoke(0)
        }
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
    }

    override fun onDestroy() {
        // Cancelling before super stops timer callbacks from reloading data after teardown.
        cancelCountDown()
        super.onDestroy()
    }

    inner class ClickProxy {
        fun onWatchVideoClick() {
            if (!FeatureSwitch.isClickAllowed()) return
            if (activity.isDestroyed) return
            StatisticsManager.getInstance().onEvent(AppConfig.instance, "home_tilipop_video_click")
            // The free-video count is checked before any ad is requested.
            val num = energyBean?.ksp_lq_num ?: 0
            if (num <= 0) {
                ToastHelper.showToast("今天免费次数已用完，请明日再来！")
                return
            }
            showRewardVideo(
                RewardVideoParam().apply {
                    taskId = ""
                    did = ""
                    // ANSWER_LIFE here matches the code that onAnswerHomeManualGetLifeEvent checks
                    // before requesting more life.
                    position = EventCode.ANSWER_LIFE
                    type = 23000
                }
            )
        }

        fun onLuckDrawClick() {
            if (!FeatureSwitch.isClickAllowed()) return
            if (activity.isDestroyed) return
            StatisticsManager.getInstance().onEvent(AppConfig.instance, "home_tilipop_luckdraw_click")
            val num = energyBean?.draws_num ?: 0
            if (num <= 0) {
                ToastHelper.showToast("今天抽奖次数已用完，请明日再来！")
                return
            }
            // The popup closes before type 1 is reported to typeListener.
            dismiss()
            typeListener.invoke(1)
        }

        fun onCloseClick() {
            dismiss()
        }
    }
}
