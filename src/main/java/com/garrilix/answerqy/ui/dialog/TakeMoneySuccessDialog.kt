/*
 * Shows a centered popup reporting a successful cash reward, with the amount followed by "元", a
 * bottom ad and an animated confirm button. onCreate loads the ad, formats the amount and wires
 * the clicks. Both buttons dismiss the popup and then tell withdrawListener whether the user
 * confirmed.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogTakeMoneySuccessBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.BottomADParam
import unnamed.ValueCallback

@SuppressLint("ViewConstructor")
class TakeMoneySuccessDialog(
    private val mActivity: Activity,
    private val money: String,
    private val withdrawListener: ValueCallback<Boolean, Unit>
) : BaseCenterPopup(mActivity) {

    private var binding: DialogTakeMoneySuccessBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_take_money_success
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)

        loadBottomAd(binding?.adContainer, BottomADParam(true, "获取现金奖励弹窗底部", ""))

        binding?.let {
            it.setClickProxy(ClickProxy())
            // Only the final character, "元", gets the 22dp size. For example, "0.3" becomes "0.3元"
            // with length 4, so the span covers 3 to 4.
            val moneyStr = SpannableString("${money}元")
            val moneyStrLength = moneyStr.length
            moneyStr.setSpan(
                AbsoluteSizeSpan(22, true),
                moneyStrLength - 1,
                moneyStrLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.tvMoney.text = moneyStr
            // Attaches the scale animation from R.anim.btn_scale_anim to the confirm button.
            it.btnConfirm.animation =
                AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
        }
    }

    inner class ClickProxy {

        fun onConfirm() {
            // dismiss() runs first, then the listener gets true here and false on cancel.
            dismiss()
            withdrawListener.invoke(true)
        }

        fun onCancel() {
            dismiss()
            withdrawListener.invoke(false)
        }
    }

}
