/*
 * Shows the answer-result popup in one of two forms chosen by dialogType. Type 0 shows a fixed
 * reward line with a styled amount. Any other type shows the answer count, message and remaining
 * chances from resultBean. onCreate binds the inflated view, passes the type and a
 * ResultClickHandler to the layout, then fills the texts. The handler's clicks report an int code
 * through callBack and close the popup, and the confirm button's label set in onCreate decides
 * whether a code is sent.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogAnswerResultBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.AnswerNewQYResultBean
import unnamed.FeatureSwitch

/**
 * 答题结果弹窗
 */
@SuppressLint("ViewConstructor")
class AnswerResultDialog(
    mActivity: Activity,
    private val dialogType: Int,
    private val resultBean: AnswerNewQYResultBean?,
    private val callBack: (Int) -> Unit,
) : BaseCenterPopup(mActivity) {

    /**
     * Null until onCreate binds popupImplView; every use goes through a safe call.
     */
    private var binding: DialogAnswerResultBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_result
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            // Passes the type and the handler to the layout's binding variables, and the layout
            // decides which views and clicks use them.
            setDialogType(dialogType)
            setClickHandler(ResultClickHandler())
        }
        if (dialogType == 0) {
            val spannableString = SpannableString("您已获得1000元现金奖励")
            // Indices 4 to 8 cover the four digits of the amount, shown at 39dp; the color span
            // below runs to 9, so it also takes the character after the digits.
            spannableString.setSpan(
                AbsoluteSizeSpan(39, true),
                4,
                8,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(context.getColor(R.color.color_F34229)),
                4,
                9,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding?.rewardTv?.let {
                it.text = spannableString
            }
        } else {
            val spannableString =
                SpannableString("您一共答过${resultBean?.cg_num}题")
            // The prefix is five characters, so spans from 5 to length-1 cover just the count and
            // leave off the final character; e.g. cg_num 12 gives length 8 and styles indices 5 to
            // 7. A null bean puts "null" into the text, which is styled the same way.
            val end = spannableString.length - 1
            spannableString.setSpan(
                AbsoluteSizeSpan(44, true),
                5,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(context.getColor(R.color.color_F34229)),
                5,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding?.apply {
                titleText.text = spannableString
                messageText.text = resultBean?.cg_msg
                // A null bean counts as zero chances; this changed label is what onButtonClick
                // later compares against to skip the callback.
                if ((resultBean?.bm_surplus_count ?: 0) <= 0) confirmBtn.text = "我知道了"
                remainingText.text = "还剩${resultBean?.bm_surplus_count}次机会"
            }
        }
    }

    inner class ResultClickHandler {
        fun onDismissClick() {
            dismiss()
        }

        fun onButtonClick(view: View) {
            if (!FeatureSwitch.isClickAllowed()) return
            // The button's own label decides the action, which assumes the view is a TextView.
            // "我知道了" only runs dismiss; any other label reports 0 first.
            if (TextUtils.equals((view as TextView).text, "我知道了")) {
                dismiss()
            } else {
                // Code 0 comes from the confirm button and code 1 from withdraw. The callback runs
                // before dismiss.
                callBack.invoke(0)
                dismiss()
            }
        }

        fun onWithdrawClick() {
            if (!FeatureSwitch.isClickAllowed()) return
            callBack.invoke(1)
            dismiss()
        }
    }
}
