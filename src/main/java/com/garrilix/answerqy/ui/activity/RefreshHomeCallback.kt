/*
 * Sets the activity's pending status to 2, requests fresh home data, then moves on to the next
 * popup.
 */
package com.garrilix.answerqy.ui.activity

class RefreshHomeCallback(private val activity: AnswerHomeActivity) : () -> Unit {
    override fun invoke() {
        AnswerHomeActivity.setPendingStatus(activity, 2)
        activity.mViewModel.requestAnswerHome()
        AnswerHomeActivity.showNextPopup(activity)
    }
}
