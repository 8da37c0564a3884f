package com.garrilix.answerqy.ui.dialog.base

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import org.greenrobot.eventbus.EventBus

/**
 * A popup in the middle of the window. A popup that registered on the EventBus leaves it when it
 * is dismissed or destroyed.
 */
open class BaseCenterPopupView(context: Context) : CenterPopupView(context) {

    override fun onDismiss() {
        super.onDismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
