/*
 * Reuses the agreement dialog and changes only its four texts, so a second refusal or agreement is
 * handled the same way as in the first dialog.
 */
package com.quateto.shenguanji.dialog

import android.view.View
import com.quateto.shenguanji.R

/**
 * Asked once more after the agreement is refused.
 */
class UserReAgreementDialog : UserAgreementDialog() {

    /**
     * Sets the title, content and both button labels to the re-agreement strings; the four view
     * ids must exist in the layout the parent dialog uses.
     */
    override fun bindTexts(view: View) {
        view.textView(R.id.tv_title).setText(R.string.re_agreement_title)
        view.textView(R.id.tv_content).setText(R.string.re_agreement_content)
        view.textView(R.id.tv_agree).setText(R.string.re_agreement_agree)
        view.textView(R.id.tv_disagree).setText(R.string.re_agreement_disagree)
    }

    companion object {
        @JvmStatic
        fun newInstance() = UserReAgreementDialog()
    }
}
