package com.garrilix.answerqy.ui.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.LiveInfoBean
import com.garrilix.common.dialog.TipDialogFragment

/**
 * Lives are out: the button's action is the way to a life that the status offers (1 free, 2 a
 * video, 3 the lottery); closing is action 0.
 */
class AddLifeDialogFragment : TipDialogFragment() {
    private var bean: LiveInfoBean? = null
    private var listener: OnActionListener? = null

    fun setOnActionListener(listener: OnActionListener) {
        this.listener = listener
    }

    fun show(manager: FragmentManager, tag: String, bean: LiveInfoBean) {
        this.bean = bean
        showSafely(manager, tag)
    }

    override fun bind(title: TextView, text: TextView, button: TextView) {
        title.text = "体力不足"
        text.text = "+${bean?.increas_nums}体力"
        button.text = when (bean?.status) {
            2 -> "看视频领体力"
            3 -> "抽奖领体力"
            else -> "免费领体力"
        }
    }

    override fun onButton() {
        listener?.onAction(bean?.status ?: 1)
    }

    override fun onClose() {
        listener?.onAction(0)
    }

    companion object {
        @JvmStatic
        fun newInstance() = AddLifeDialogFragment()
    }
}
