/*
 * The caller sets a listener and then calls show with a LevelBean. show keeps the bean before
 * calling showSafely, so bind can read it.
 */
package com.quateto.shenguanji.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.LevelBean
import com.garrilix.common.dialog.TipDialogFragment

/**
 * A level to open: the button asks for it (action 1), closing leaves it (0).
 */
class OpenLevelDialogFragment : TipDialogFragment() {
    private var bean: LevelBean? = null
    private var listener: OnActionListener? = null

    fun setOnActionListener(listener: OnActionListener) {
        this.listener = listener
    }

    fun show(manager: FragmentManager, tag: String, bean: LevelBean) {
        this.bean = bean
        showSafely(manager, tag)
    }

    override fun bind(title: TextView, text: TextView, button: TextView) {
        // With no bean, the template renders null inside the title, and the message is left empty.
        title.text = "第${bean?.level}关"
        text.text = bean?.msg
        button.text = "看视频开启"
    }

    override fun onButton() {
        // With no listener set, both the button and close do nothing here.
        listener?.onAction(1)
    }

    override fun onClose() {
        listener?.onAction(0)
    }

    companion object {
        @JvmStatic
        fun newInstance() = OpenLevelDialogFragment()
    }
}
