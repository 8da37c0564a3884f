package com.quateto.shenguanji.dialog

import android.view.View
import android.widget.TextView
import com.quateto.shenguanji.R

/**
 * Asked once more after the agreement is refused.
 */
class UserReAgreementDialog : UserAgreementDialog() {

    override fun bindTexts(view: View) {
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.re_agreement_title)
        view.findViewById<TextView>(R.id.tv_content).setText(R.string.re_agreement_content)
        view.findViewById<TextView>(R.id.tv_agree).setText(R.string.re_agreement_agree)
        view.findViewById<TextView>(R.id.tv_disagree).setText(R.string.re_agreement_disagree)
    }

    companion object {
        @JvmStatic
        fun newInstance() = UserReAgreementDialog()
    }
}
