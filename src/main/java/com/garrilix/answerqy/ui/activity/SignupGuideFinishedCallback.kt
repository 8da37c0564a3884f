package com.garrilix.answerqy.ui.activity

import com.binioter.guideview.Guide
import unnamed.SpHelper

class SignupGuideFinishedCallback(
    private val guide: Guide,
    private val activity: AnswerHomeActivity
) : () -> Unit {
    override fun invoke() {
        // The flag is saved before guide and the view model are called.
        SpHelper.putBoolean("KEY_ANSWER_SIGNUP_GUIDE", true)
        guide.dismiss(false)
        activity.mViewModel.requestSignupActivity()
    }
}
