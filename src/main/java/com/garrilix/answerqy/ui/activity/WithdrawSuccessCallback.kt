package com.garrilix.answerqy.ui.activity

import com.garrilix.answerqy.ui.dialog.WithdrawSuccessDialog

class WithdrawSuccessCallback(private val activity: AnswerHomeActivity) : (String) -> Unit {
    override fun invoke(mMoney: String) {
        // onAdDone waits for the dialog's lambda and is not called right away.
        WithdrawSuccessDialog.show(activity, mMoney, 4, 0) {
            AnswerHomeActivity.onAdDone(activity)
        }
    }
}
