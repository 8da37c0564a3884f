package com.garrilix.answerqy.ui.activity

import com.binioter.guideview.Guide
import unnamed.SpHelper

class SignupGuideFinishedCallback(
    private val guideComp: Guide,
    private val activity: AnswerHomeActivity
) : () -> Unit {
    override fun invoke() {
        // The flag is saved before guideComp and the view model are called.
        SpHelper.putBoolean("KEY_ANSWER_SIGNUP_GUIDE", true)
        guideComp.dismiss(false)
        activity.mViewModel.requestSignupActivity()
    }
}
