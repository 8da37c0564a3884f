/*
 * Handles a withdrawal result by type code. Type 1 shows the success dialog and logs a statistics
 * event, and type 2 continues the withdrawal. Type 3 opens the message auth screen only when
 * permission is granted, and any other code does nothing.
 */
package com.garrilix.answerqy.ui.activity

import android.content.Intent
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.UserWithdrawResultBean
import com.garrilix.common.event.EventCode
import com.garrilix.common.helper.txauth.MessageAuthActivity
import unnamed.PermissionHelper
import unnamed.StatisticsManager

class TakeMoneyResultCallback(private val activity: AnswerHomeActivity) : (Int, Any?) -> Unit {
    override fun invoke(type: Int, data: Any?) {
        when (type) {
            1 -> {
                // For type 1, data must be a UserWithdrawResultBean or the cast throws.
                val bean = data as UserWithdrawResultBean
                // A txType of 2 passes 0 and any other value passes 1; for example, txType 1 gives
                // 1.
                AnswerHomeActivity.showWithdrawSuccess(activity, bean.money.toString(), 3, if (bean.txType == 2) 0 else 1)
                StatisticsManager.getInstance().onEvent(AppConfig.instance, "home_upgradetxsuccessful_view")
            }

            2 -> {
                AnswerHomeActivity.continueWithdraw(activity)
            }

            3 -> if (PermissionHelper.isGranted(activity)) {
                val intent = Intent(activity, MessageAuthActivity::class.java)
                intent.putExtra("position", EventCode.TX_AUTH)
                activity.startActivity(intent)
            }
        }
    }
}
