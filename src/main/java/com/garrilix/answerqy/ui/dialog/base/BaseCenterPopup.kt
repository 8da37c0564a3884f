package com.garrilix.answerqy.ui.dialog.base

import android.app.Activity
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.RewardVideoParam

/**
 * A popup of an activity that can show a feed ad at its bottom and play reward videos. The
 * cancel callback runs when back closes it.
 */
open class BaseCenterPopup(private val host: Activity, private val cancelCallback: (() -> Unit)? = null) :
    BaseCenterPopupView(host) {

    /** The feed ad of the page that param names goes into the container. */
    fun loadBottomAd(container: FrameLayout?, param: BottomADParam) {
        container ?: return
        FeedAdNativeSinglePresenter.getInstance(host).apply {
            setFeedAdParam(param.muted, param.moduleType, param.adUnitId)
            loadFeedAd(container, host)
        }
    }

    /** Plays a reward video; its event (by param.type) names param.position. */
    fun showRewardVideo(param: RewardVideoParam) {
        RewardSinglePresenter.getInstance(host).apply {
            setTaskInfo(param.position, param.taskId, param.did)
            showRewardVideo(param.type, 0, host)
        }
    }

    override fun onBackPressed(): Boolean {
        dismiss()
        cancelCallback?.invoke()
        return true
    }
}
