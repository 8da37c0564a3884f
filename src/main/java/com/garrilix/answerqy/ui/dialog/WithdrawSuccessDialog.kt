package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopupView
import com.lxj.xpopup.XPopup
import unnamed.CalendarHelper

/**
 * 提现成功弹窗: the money paid and where (balanceType 1 WeChat, else Alipay), with the switch of the
 * withdraw reminder. "我知道了" dismisses it and hands the switch's state to callback. type is the
 * kind of withdrawal (3 upgrade, 4 RTA), kept for the caller.
 */
@SuppressLint("ViewConstructor", "SetTextI18n")
class WithdrawSuccessDialog(
    private val activity: Activity,
    private val money: String,
    val type: Int,
    private val balanceType: Int,
    private val callback: (Boolean) -> Unit
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_money).text = "${money}元"
        findViewById<TextView>(R.id.tv_account).text = "已到账" + if (balanceType == 1) "微信" else "支付宝"
        val remind = findViewById<SwitchCompat>(R.id.switch_remind)
        remind.isChecked = CalendarHelper.isRemindOn(activity)
        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            callback(remind.isChecked)
        }
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, money: String, type: Int, balanceType: Int, callback: (Boolean) -> Unit) {
            XPopup.Builder(activity).asCustom(WithdrawSuccessDialog(activity, money, type, balanceType, callback)).show()
        }
    }
}
