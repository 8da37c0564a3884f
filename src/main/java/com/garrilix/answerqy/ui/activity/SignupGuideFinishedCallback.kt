package com.garrilix.answerqy.ui.activity

import com.binioter.guideview.u14ab
import unnamed.SpHelper

class SignupGuideFinishedCallback(
    private val guideComp: u14ab,
    private val activity: AnswerHomeActivity
) : () -> Unit {
    override fun invoke() {
        // The flag is saved before guideComp and the view model are called.
        SpHelper.putBoolean("KEY_ANSWER_SIGNUP_GUIDE", true)
        guideComp.ᇡ(false)
        activity.mViewModel.requestSignupActivity()
    }
}
