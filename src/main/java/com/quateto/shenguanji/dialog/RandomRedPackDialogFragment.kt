/*
 * Shown through show, which stores the title and needAd before calling showSafely so that bind
 * reads them. The button and close each report to the listener set with setListener.
 */
package com.quateto.shenguanji.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.common.dialog.TipDialogFragment

/**
 * A random red pack: receive it (after a video when needAd) or close it.
 */
class RandomRedPackDialogFragment : TipDialogFragment() {
    /**
     * Until show runs, the title is empty and needAd is false.
     */
    private var title = ""
    private var needAd = false
    private var listener: OnRedPackListener? = null

    interface OnRedPackListener {
        fun onClose()

        fun onReceiveClick()
    }

    fun setListener(listener: OnRedPackListener) {
        this.listener = listener
    }

    fun show(manager: FragmentManager, tag: String, title: String, needAd: Boolean) {
        this.title = title
        this.needAd = needAd
        showSafely(manager, tag)
    }

    override fun bind(title: TextView, text: TextView, button: TextView) {
        title.text = this.title
        text.text = "现金红包"
        // Example: needAd true labels the button 看视频领取, and false labels it 立即领取. The click goes
        // to onReceiveClick either way.
        button.text = if (needAd) "看视频领取" else "立即领取"
    }

    override fun onButton() {
        listener?.onReceiveClick()
    }

    override fun onClose() {
        listener?.onClose()
    }

    companion object {
        @JvmStatic
        fun newInstance() = RandomRedPackDialogFragment()
    }
}
