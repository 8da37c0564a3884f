/*
 * A delayed task that shows the activity's bind-phone dialog when run.
 */
package com.garrilix.answerqy.ui.activity

import unnamed.DelayedTask

class BindPhoneTask(private val activity: AnswerHomeActivity) : DelayedTask() {
    override fun run() {
        AnswerHomeActivity.showBindPhoneDialog(activity)
    }
}
