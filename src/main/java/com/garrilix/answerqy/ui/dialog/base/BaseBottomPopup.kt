package com.garrilix.answerqy.ui.dialog.base

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.common.bean.RewardVideoParam
import com.lxj.xpopup.core.BottomPopupView
import org.greenrobot.eventbus.EventBus

/**
 * A popup at the bottom of an activity. onResume runs when the user comes back to the activity
 * while it shows; it can play reward videos and leaves the EventBus when it is dismissed or destroyed.
 */
open class BaseBottomPopup(private val host: Activity) : BottomPopupView(host) {

    private var left = false
    private val resumeObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_PAUSE) {
            left = true
        } else if (event == Lifecycle.Event.ON_RESUME && left) {
            left = false
            onResume()
        }
    }

    open fun onResume() {
    }

    override fun onCreate() {
        super.onCreate()
        (host as LifecycleOwner).lifecycle.addObserver(resumeObserver)
    }

    /** Plays a reward video; its event (by param.type) names param.position. */
    fun playRewardVideo(param: RewardVideoParam) {
        RewardSinglePresenter.getInstance(host).apply {
            setTaskInfo(param.position, param.taskId, param.did)
            showRewardVideo(param.type, 0, host)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        (host as LifecycleOwner).lifecycle.removeObserver(resumeObserver)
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
