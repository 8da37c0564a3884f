/*
 * Tells the user that a payout failed because the account isn't bound, and offers to bind it.
 * payType 2 selects the Alipay text and icon; any other value selects WeChat. onCreate fills the
 * title, description and icon and loads a bottom ad. Each button dismisses the popup and then
 * calls its listener, and the bind listener receives the same payType.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogWithdrawFailBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.BottomADParam

@SuppressLint("ViewConstructor")
class WithdrawFailDialog(
    mActivity: Activity,
    extra: String?,
    private val payType: Int,
    private val bindListener: (Int) -> Unit,
    private val closeListener: () -> Unit
) : BaseCenterPopup(mActivity) {

    private var binding: DialogWithdrawFailBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_fail

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        loadBottomAd(binding?.adContainer, BottomADParam(true, "签到打款失败弹窗底部", ""))
        binding?.run {
            setClick(ClickProxy())
            tvDesc.text = if (payType == 2) "你的账号当前还未绑定支付宝，绑定成功后方可提现~" else "你的账号当前还未绑定微信，绑定成功后方可提现~"
            tvTitle.text = if (payType == 2) "支付宝打款失败" else "微信打款失败"
            // The icon goes above the title text; the zeros leave the other three sides without a
            // drawable.
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                if (payType == 2) R.mipmap.icon_zhifubao_156 else R.mipmap.icon_weixin_156,
                0,
                0
            )
        }
    }

    inner class ClickProxy {
        fun onCloseClick() {
            dismiss()
            closeListener.invoke()
        }

        /**
         * Passing payType back tells the listener which account to bind.
         */
        fun onBindClick() {
            dismiss()
            bindListener.invoke(payType)
        }
    }
}
