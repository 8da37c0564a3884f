package com.quateto.shenguanji.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.common.dialog.TipDialogFragment
import unnamed.OnFinishListener

/**
 * The withdraw task: withdrawing waits for the answers it asks; the button goes to them and tells
 * the listener.
 */
class TxTaskDialogFragment : TipDialogFragment() {
    private var listener: OnFinishListener? = null

    fun setOnFinishListener(listener: OnFinishListener) {
        this.listener = listener
    }

    /** cancelable: back closes it. */
    fun show(manager: FragmentManager, tag: String, cancelable: Boolean) {
        isCancelable = cancelable
        showSafely(manager, tag)
    }

    override fun bind(title: TextView, text: TextView, button: TextView) {
        title.text = "提现任务"
        text.text = "完成答题任务即可提现"
        button.text = "去完成"
    }

    override fun onButton() {
        listener?.onFinish()
    }

    companion object {
        @JvmStatic
        fun newInstance() = TxTaskDialogFragment()
    }
}
