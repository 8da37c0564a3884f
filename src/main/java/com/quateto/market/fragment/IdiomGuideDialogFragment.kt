/*
 * Shows the play guide for the answer screen. show posts GuideEvent(true) before the dialog goes
 * up, and onDismiss posts GuideEvent(false) after the base dismissal, so subscribers see the guide
 * both open and close.
 */
package com.quateto.market.fragment

import android.content.DialogInterface
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.common.dialog.TipDialogFragment
import com.garrilix.common.event.GuideEvent
import org.greenrobot.eventbus.EventBus

/**
 * How the classic answer screen is played; while it shows, GuideEvent keeps the screen's back key.
 */
class IdiomGuideDialogFragment : TipDialogFragment() {

    override fun show(manager: FragmentManager, tag: String?) {
        EventBus.getDefault().post(GuideEvent(true))
        showSafely(manager, tag)
    }

    override fun bind(title: TextView, text: TextView, button: TextView) {
        title.text = "玩法说明"
        text.text = "选出成语里缺的字：答对闯关领红包，答错扣1点体力"
        button.text = "我知道了"
    }

    /**
     * The button adds no action of its own.
     */
    override fun onButton() {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBus.getDefault().post(GuideEvent(false))
    }

    companion object {
        @JvmStatic
        fun newInstance() = IdiomGuideDialogFragment()
    }
}
