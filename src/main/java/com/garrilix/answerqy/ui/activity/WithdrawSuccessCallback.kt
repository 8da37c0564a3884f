package com.garrilix.answerqy.ui.activity

import com.garrilix.answerqy.ui.dialog.WithdrawSuccessDialog

class WithdrawSuccessCallback(private val activity: AnswerHomeActivity) : (String) -> Unit {
    override fun invoke(money: String) {
        // showNextPopup waits for the dialog's lambda and is not called right away.
        WithdrawSuccessDialog.show(activity, money, 4, 0) {
            AnswerHomeActivity.showNextPopup(activity)
        }
    }
}
