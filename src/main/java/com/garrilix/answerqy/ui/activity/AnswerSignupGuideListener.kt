package com.garrilix.answerqy.ui.activity

import androidx.constraintlayout.widget.ConstraintLayout
import com.binioter.guideview.GuideBuilder
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.SpHelper

class AnswerSignupGuideListener(
    private val layout: ConstraintLayout,
    private val activity: AnswerHomeActivity
) : GuideBuilder.OnVisibilityChangedListener {
    override fun onShown() {}

    /**
     * Records the signup guide as shown, then lets the activity continue through showNextPopup.
     */
    override fun onDismiss() {
        layout.visible()
        SpHelper.putBoolean("KEY_ANSWER_SIGNUP_GUIDE", true)
        AnswerHomeActivity.showNextPopup(activity)
    }

    /**
     * The same flag and visibility as onDismiss, but showNextPopup is not called.
     */
    override fun onDismissSilently() {
        layout.visible()
        SpHelper.putBoolean("KEY_ANSWER_SIGNUP_GUIDE", true)
    }
}
