/*
 * Shows a withdrawal-success popup filled from a UserWithdrawResultBean. It reports which button
 * closed it through callback, 0 for close_btn and 1 for submitIv, and dismisses after each.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.UserWithdrawResultBean

@SuppressLint("ViewConstructor")
class KTxSuccessDialog(activity: Activity, private val bean: UserWithdrawResultBean?, private val callback: (Int) -> Unit) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tx_success_new_k
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val titleTv: TextView = findViewById(R.id.titleTv)
        val targetTv: TextView = findViewById(R.id.targetTv)
        val moneyTv: TextView = findViewById(R.id.moneyTv)
        val desTv: TextView = findViewById(R.id.desTv)
        val tipsTv: TextView = findViewById(R.id.tipsTv)
        val topIv: ImageView = findViewById(R.id.topIv)

        // With a null bean, all texts and the top image keep their layout defaults.
        bean?.run {
            titleTv.text="提现已到账"
            // A txType of 1 picks the WeChat icon and label; any other value, 0 included, picks
            // the Alipay ones.
            topIv.setImageResource(
                if (this.txType ==1) R.mipmap.dialog_icon_wechat_top else
                    R.mipmap.icon_zhifubao_156)
            desTv.text = "请至${if(this.txType==1) "微信" else "支付宝" }余额查看，1小时到账"
            moneyTv.text = "+$money"
            // An empty or null withdraw_tips means every withdrawal task is done; otherwise the
            // tip is shown as the next task.
            if (!TextUtils.isEmpty(withdraw_tips)){
                tipsTv.text = "收到一个新的提现任务"
                targetTv.text = withdraw_tips
            }else{
                tipsTv.text = "提现任务"
                targetTv.text = "已全部完成"
            }
        }

        // The safe call skips the listener if the layout has no close_btn.
        findViewById<ImageView>(R.id.close_btn)?.setOnClickListener {

            callback.invoke(0)
            dismiss()
        }
        findViewById<ImageView>(R.id.submitIv)?.run {
            setOnClickListener {
                callback.invoke(1)
                dismiss()
            }
        }
    }

}
