/*
 * Handles the withdraw dialog result. When isOpened is true, it sets the remind flag and a
 * calendar reminder. Otherwise it either refreshes the home screen with popups once or moves to
 * the next popup. With btnType 3, an upgrade request follows both paths that do not return early.
 */
package com.garrilix.answerqy.ui.activity

import unnamed.CalendarHelper
import unnamed.SpHelper

class WithdrawDialogCallback(
    private val btnType: Int,
    private val activity: AnswerHomeActivity
) : (Boolean) -> Unit {
    override fun invoke(isOpened: Boolean) {
        if (isOpened) {
            AnswerHomeActivity.setRemindPending(activity, isOpened)
            CalendarHelper().setRemind(39321, activity, true)
        } else {
            // This branch runs at most once, because the flag saved below blocks it afterwards. It
            // also requires btnType other than 3 and the calendar reminder to be off.
            if (btnType != 3 && !SpHelper.getBoolean(
                    "KEY_IS_SHOW_TX_NOTIFY",
                    false
                ) && !CalendarHelper.isRemindOn(activity)
            ) {
                SpHelper.putBoolean("KEY_IS_SHOW_TX_NOTIFY", true)
                AnswerHomeActivity.refreshHomeWithPopups(activity)
                // Skips showNextPopup. btnType is never 3 here, so the withdraw below is skipped as
                // well.
                return
            }
            AnswerHomeActivity.showNextPopup(activity)
        }
        if (btnType == 3) {
            activity.mViewModel.requestUpgrade("1", "2")
        }
    }
}
