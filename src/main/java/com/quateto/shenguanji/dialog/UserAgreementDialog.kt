/*
 * Shows the agreement texts from an AgreementBean, or the layout's own texts when none is given,
 * and reports the choice to the callback. Both buttons dismiss the dialog first and then call the
 * callback, so the callback runs after the dismiss has been requested.
 */
package com.quateto.shenguanji.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.AgreementBean
import com.quateto.shenguanji.R
import unnamed.AgreementCallback

/**
 * The user agreement: the user agrees or refuses, and the callback hears which.
 */
open class UserAgreementDialog : DialogFragment() {

    private var callback: AgreementCallback? = null
    private var bean: AgreementBean? = null

    init {
        // Back and outside touches cannot close it, so only the two buttons end the dialog.
        isCancelable = false
    }

    fun setCallback(callback: AgreementCallback) {
        this.callback = callback
    }

    /**
     * False before the dialog has been created.
     */
    fun isShowing() = dialog?.isShowing == true

    fun show(manager: FragmentManager, tag: String, bean: AgreementBean?) {
        this.bean = bean
        show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_user_agreement, container, false)
        bindTexts(view)
        view.textView(R.id.tv_agree).setOnClickListener {
            dismiss()
            callback?.onAgree()
        }
        view.textView(R.id.tv_disagree).setOnClickListener {
            dismiss()
            callback?.onDisagree()
        }
        return view
    }

    /**
     * Throws a NullPointerException if the layout lacks the id.
     */
    protected fun View.textView(id: Int): TextView = findViewById(id)!!

    /**
     * Subclasses can override this to fill the texts another way. With a null bean nothing is set.
     */
    protected open fun bindTexts(view: View) {
        bean?.let {
            view.textView(R.id.tv_title).text = it.title
            view.textView(R.id.tv_content).text = it.content
            view.textView(R.id.tv_agree).text = it.agree
            view.textView(R.id.tv_disagree).text = it.disagree
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = UserAgreementDialog()
    }
}
