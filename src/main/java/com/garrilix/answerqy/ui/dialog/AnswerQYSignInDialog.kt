/*
 * Shows a daily sign-in popup that spreads up to seven day entries over two lists, tracks one
 * selected day and reports choices through cancelCallback. onCreate registers with EventBus, loads
 * a bottom ad, picks an initial day, binds the adapters and click handler, then fills both lists.
 * Tapping a day changes selectedGold and the button image. onWatchVideo requests a reward video
 * tagged type 5000 and THOUSAND_SIGN_IN_POPUP. A ContinueEvent carrying that same pair makes
 * submitSelection report "2" with the selected day, while closing reports "0" twice.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogAnswerQySignInBinding
import com.garrilix.answerqy.ui.adapter.SignInQYAdapter
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.AnswerSignInBean
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.EventCode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ViewConstructor")
class AnswerQYSignInDialog(
    activity: Activity,
    private val signInList: List<AnswerSignInBean.Result.Daily_gold>?,
    private val cancelCallback: (String, String) -> Unit
) : BaseCenterPopup(activity) {

    private var binding: DialogAnswerQySignInBinding? = null
    private val signInAboveAdapter: SignInQYAdapter by lazy { SignInQYAdapter() }
    private val signInBelowAdapter: SignInQYAdapter by lazy { SignInQYAdapter() }
    private var filteredList: List<AnswerSignInBean.Result.Daily_gold>? = emptyList()
    private var selectedGold: AnswerSignInBean.Result.Daily_gold? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_qy_sign_in

    /**
     * Runs on the main thread; only events matching the pair set in onWatchVideo lead to a submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerSignEvent(event: ContinueEvent?) {
        if (event != null) {
            if (event.type == 5000 && event.position == EventCode.THOUSAND_SIGN_IN_POPUP) {
                submitSelection("2")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding = DataBindingUtil.bind(popupImplView)
        //底部广告
        loadBottomAd(binding?.frameLayout, BottomADParam(true, "千元答题签到弹窗", ""))
        // 过滤逻辑
        filteredList = signInList?.filter { it.is_today() == true && it.is_signed() == 1 }
        // Three fallbacks pick the starting day: a signed entry for today, else any signed entry,
        // else today's entry. For example, with day 3 signed and day 5 today, the first filter is
        // empty, the second yields day 3, so day 3 starts selected.
        if (filteredList.isNullOrEmpty()) {
            filteredList = signInList?.filter { it.is_signed() == 1 }
        }
        if (filteredList.isNullOrEmpty()) {
            filteredList = signInList?.filter { it.is_today() == true }
        }
        // 设置初始选中和按钮状态
        if (!filteredList.isNullOrEmpty()) {
            // With no match, selectedGold stays null and the button keeps its layout state.
            selectedGold = filteredList!![0]
            updateSignButton()
        }
        binding?.apply {
            recyclerViewOne.adapter = signInAboveAdapter
            recyclerViewTwo.adapter = signInBelowAdapter
            setClickHandler(SignInClickHandler())
        }
        updateAdapters()
        //点击回调
        signInAboveAdapter.setOnItemClickListener { adapter, view, position ->
            selectedGold = signInAboveAdapter.data[position]
            updateSignButton()
            signInAboveAdapter.data
                .forEach { day -> day.setSelect(day.getDay() == selectedGold?.getDay()) }
            signInAboveAdapter.notifyDataSetChanged()
        }
        //点击回调
        signInBelowAdapter.setOnItemClickListener { adapter, view, position ->
            selectedGold = signInBelowAdapter.data[position]
            updateSignButton()
            signInBelowAdapter.data
                .forEach { day -> day.setSelect(day.getDay() == selectedGold?.getDay()) }
            signInBelowAdapter.notifyDataSetChanged()
        }
    }

    //更新数据
    private fun updateAdapters() {
        signInList?.let {
            if (it.isNotEmpty()) {
                // todayId ends as the day of the last entry flagged today. It is 0 when no entry
                // is, and every entry is then given that value.
                var todayId = 0
                it.forEach { day ->
                    day.setSelect(day.getDay() == selectedGold?.getDay())
                    if (day.is_today() == true) {
                        todayId = day.getDay() ?: 0
                    }
                }
                it.forEach { day ->
                    day.setToday(todayId)
                }
            }
        }
        // Above gets entries 0 to 3, or all of them when there are four or fewer; below gets
        // entries 4 to 6. With nine entries, entries 7 and 8 appear in neither list.
        signInAboveAdapter.setList(signInList?.let { if (it.size > 3) it.subList(0, 4) else it })
        signInBelowAdapter.setList(signInList?.let { if (it.size > 4) it.subList(4, minOf(it.size, 7)) else emptyList() })
    }

    private fun updateSignButton() {
        selectedGold?.let { gold ->
            binding?.vipImgView?.apply {
                // A signed entry that is not today gives the buqian image, enabled. A signed entry
                // for today gives lingqu, enabled. Every other case, including unsigned entries or
                // a null is_today, gives mrzl, disabled.
                val (imageRes, enabled) = when {
                    gold.is_today() == false && gold.is_signed() == 1 -> R.mipmap.answer_qy_btn_buqian to true
                    gold.is_today() == true -> if (gold.is_signed() == 1) R.mipmap.answer_qy_btn_lingqu to true else R.mipmap.answer_qy_btn_mrzl to false
                    else -> R.mipmap.answer_qy_btn_mrzl to false
                }
                setImageResource(imageRes)
                isEnabled = enabled
            }
        }
    }

    inner class SignInClickHandler {

        fun onWatchVideo() {
            //打开视频
            showRewardVideo(RewardVideoParam().apply {
                taskId = ""
                did = ""
                position = EventCode.THOUSAND_SIGN_IN_POPUP
                type = 5000
            })
        }

        fun onCloseClick() {
            cancelCallback.invoke("0", "0")
            dismiss()
        }
    }

    private fun submitSelection(times: String) {
        // With no selected day the callback is skipped, but the popup still dismisses.
        selectedGold?.let {
            cancelCallback.invoke(
                times,
                "${it.getDay()}"
            )
        }
        dismiss()
    }
}
