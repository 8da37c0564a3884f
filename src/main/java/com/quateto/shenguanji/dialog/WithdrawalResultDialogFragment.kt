/*
 * Shows a withdrawal result as a tip dialog. show() stores the title and result before showSafely
 * displays it, bind() fills the title, message and button from those fields, and button or close
 * taps go to the listener. The button's text and the status it reports both come from the result's
 * status.
 */
package com.quateto.shenguanji.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.WinningProbabilityBean
import com.garrilix.common.dialog.TipDialogFragment

/**
 * A withdrawal's result: paid, or its task still to do (status 1); the button passes the status on.
 */
class WithdrawalResultDialogFragment : TipDialogFragment() {
    private var title = ""
    private var bean: WinningProbabilityBean? = null
    private var listener: OnResultListener? = null

    interface OnResultListener {
        fun onAction(status: Int)

        fun onClose()
    }

    fun setListener(listener: OnResultListener) {
        this.listener = listener
    }

    /**
     * bind reads these fields, so they are stored before the dialog is shown.
     */
    fun show(manager: FragmentManager, tag: String, title: String, bean: WinningProbabilityBean) {
        this.title = title
        this.bean = bean
        showSafely(manager, tag)
    }

    override fun bind(title: TextView, text: TextView, button: TextView) {
        // An empty title falls back to the success rate, e.g. probability 80 reads "提现成功率 80%".
        title.text = this.title.ifEmpty { "提现成功率 ${bean?.probability}%" }
        text.text = bean?.msg
        // Status 1 means a task is still due; any other status, or no bean, offers to keep
        // answering.
        button.text = if (bean?.status == 1) "去完成任务" else "继续答题"
    }

    override fun onButton() {
        // Without a bean the listener gets status 0, which is treated the same as any result that
        // is not a task.
        listener?.onAction(bean?.status ?: 0)
    }

    override fun onClose() {
        listener?.onClose()
    }

    companion object {
        @JvmStatic
        fun newInstance() = WithdrawalResultDialogFragment()
    }
}
