/*
 * Shows the out-of-energy popup and offers a way to get energy, picked by the status in the passed
 * LiveInfoBean. Status 1 asks the view model for energy directly. Status 2 shows a reward video
 * tagged with ADD_LIFE, and a FreeStrengthEvent carrying that same code makes the same view-model
 * request. Status 3 closes the popup and hands off to goRotateListener. onCreate registers the
 * EventBus subscriber and the answerLifeLiveData observer, and any non-null energy result then
 * closes the popup and refreshes the caller.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogLifeOverBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.LiveBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.LiveInfoBean
import com.garrilix.common.event.EventCode
import com.garrilix.common.event.FreeStrengthEvent
import com.garrilix.common.helper.ToastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Action0
import unnamed.FeatureSwitch
import unnamed.StatisticsManager

/*
 *体力不足
 */
@SuppressLint("ViewConstructor")
class LifeOverDialog(
    private val mActivity: Activity,
    private val mVm: AnswerHomeViewModel,
    private val energyBean: LiveInfoBean?,
    private val goRotateListener: Action0<Unit>,
    private val refreshListener: Action0<Unit>,
) : BaseCenterPopup(mActivity) {

    private var binding: DialogLifeOverBinding? = null

    private fun observeViewModel() {
        // The popup itself is the lifecycle owner, so the observer is tied to this dialog's
        // lifecycle.
        mVm.answerLifeLiveData.observe(this) {
            onLiveBeanChanged(it)
        }
    }

    private fun onLiveBeanChanged(bean: LiveBean?) {
        // Results that arrive after the host activity is destroyed are dropped before any UI work.
        if (mActivity.isDestroyed) {
            return
        }
        if (bean != null) {
            // The shared LiveData is cleared so another observer does not replay this stale
            // result. The null emission this triggers is ignored by the non-null check.
            mVm.answerLifeLiveData.value = null
            dismiss()
            refreshListener.invoke()
            ToastHelper.showToast("成功领取体力")
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_life_over

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding = DataBindingUtil.bind(popupImplView)
        observeViewModel()
        // The observer is registered first, so energy results are still handled even if binding
        // failed and the views stay unset.
        val mDataBinding = binding ?: return
        mDataBinding.clickHandler = ClickHandler()
        mDataBinding.status = energyBean?.status
        // The increase count is shown with a leading plus sign. For example, increas_nums 5 shows
        // as "+5".
        mDataBinding.increaseText.text = "+"+energyBean?.increas_nums

        // Status 1 and any unmatched or null status share the same label. Only 2 and 3 differ.
        mDataBinding.statusText.text = when (energyBean?.status) {
            1 -> "免费领体力"
            2 -> "免费体力"
            3 -> "抽奖领体力"
            else -> "免费领体力"

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerHomeGetLifeEvent(event: FreeStrengthEvent?) {
        // A null event yields a null code, which fails the comparison, so only ADD_LIFE events
        // trigger a request.
        if (event?.code == EventCode.ADD_LIFE) {
            mVm.requestAnswerLife()
        }
    }


    inner class ClickHandler {

        fun onPrimaryClick() {
            // Returns early when FeatureSwitch refuses the click, before any statistics are
            // logged.
            if (!FeatureSwitch.isClickAllowed()) return
            // A null or unknown status matches no branch, so the click does nothing and the popup
            // stays open.
            when (energyBean?.status) {
                1 -> {
                    StatisticsManager.getInstance().onEvent(AppConfig.instance,"home_tilipop_video_click")
                    mVm.requestAnswerLife()
                }
                2 -> {
                    StatisticsManager.getInstance().onEvent(AppConfig.instance,"home_tilipop_video_click")
                    val rewardVideoParam = RewardVideoParam()
                    rewardVideoParam.taskId = ""
                    rewardVideoParam.did = ""
                    rewardVideoParam.position = EventCode.ADD_LIFE
                    rewardVideoParam.type = 21000
                    showRewardVideo(rewardVideoParam)
                }
                3 -> {
                    StatisticsManager.getInstance().onEvent(AppConfig.instance,"home_tilipop_luckdraw_click")
                    // The popup is closed before goRotateListener runs.
                    dismiss()
                    //去转盘
                    goRotateListener.invoke()
                }
            }
        }

        fun onDismissClick() {
            dismiss()
        }
    }
}
