/*
 * Shows the money from a RedPackageBean that show stores before calling showSafely, and reports
 * onFinish to the listener.
 */
package com.quateto.shenguanji.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.dialog.TipDialogFragment
import unnamed.OnFinishListener

/**
 * The red pack a passed question brought; going on (or closing) tells the listener.
 */
class ShowRedPackDialogFragment : TipDialogFragment() {
    private var bean: RedPackageBean? = null
    private var listener: OnFinishListener? = null

    fun setOnFinishListener(listener: OnFinishListener) {
        this.listener = listener
    }

    fun show(manager: FragmentManager, tag: String, bean: RedPackageBean) {
        this.bean = bean
        showSafely(manager, tag)
    }

    override fun bind(title: TextView, text: TextView, button: TextView) {
        title.text = "闯关红包"
        // With no bean, the amount shows as +null元.
        text.text = "+${bean?.money}元"
        button.text = "继续答题"
    }

    override fun onButton() {
        listener?.onFinish()
    }

    /**
     * Close does what the button does, so the listener gets onFinish for both and cannot tell them
     * apart.
     */
    override fun onClose() = onButton()

    companion object {
        @JvmStatic
        fun newInstance() = ShowRedPackDialogFragment()
    }
}
