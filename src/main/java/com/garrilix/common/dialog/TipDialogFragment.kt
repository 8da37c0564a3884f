package com.garrilix.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.R

/**
 * The dialogs of the classic answer screen, on one layout: a title, a text, a button and a close
 * mark (back closes it as the mark does). A subclass fills them in and says what the button and
 * the close do. Shown safely: once while it shows, and also after the host saved its state.
 */
abstract class TipDialogFragment : DialogFragment() {
    private var showing = false

    /** What a dialog's choice was: 0 closed, else its button's action. */
    fun interface OnActionListener {
        fun onAction(action: Int)
    }

    fun isShowing() = showing

    protected fun showSafely(manager: FragmentManager, tag: String?) {
        if (showing) return
        showing = true
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_tip, container, false)
        val button = view.findViewById<TextView>(R.id.tv_tip_button)
        bind(view.findViewById(R.id.tv_tip_title), view.findViewById(R.id.tv_tip_text), button)
        button.setOnClickListener {
            close()
            onButton()
        }
        view.findViewById<View>(R.id.tv_tip_close).setOnClickListener {
            close()
            onClose()
        }
        return view
    }

    override fun onCancel(dialog: DialogInterface) {
        showing = false
        onClose()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        showing = false
    }

    private fun close() {
        showing = false
        dismissAllowingStateLoss()
    }

    protected abstract fun bind(title: TextView, text: TextView, button: TextView)

    protected abstract fun onButton()

    protected open fun onClose() {}
}
