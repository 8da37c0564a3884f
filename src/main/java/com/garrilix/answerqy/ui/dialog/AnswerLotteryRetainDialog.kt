/*
 * Shows a centered retain popup: onCreate starts a feed ad load, then routes the close, cancel and
 * submit images to onClick. Each of the three clicks runs one callback and then dismisses the
 * popup. Both the ad path and the presenter lookup cast the context to Activity, so the popup must
 * be built with an Activity context or it throws ClassCastException.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppConfig

/**
 * 抽奖道具翻倍挽留弹窗
 */

@SuppressLint("ViewConstructor")
class AnswerLotteryRetainDialog(
    context: Context,
    private val cancelCallback: () -> Unit,
    private val submitCallback: () -> Unit
) : BaseCenterPopupView(context), View.OnClickListener {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_lottery_retain
    }

    /**
     * Close and cancel both run cancelCallback, and only submitIv runs submitCallback. Dismiss
     * runs after whichever callback fired, and also for any other view id routed here.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.submitIv -> {
                submitCallback.invoke()
            }
            R.id.closeIv -> {
                cancelCallback.invoke()
            }
            R.id.cancelIv -> {
                cancelCallback.invoke()
            }
        }
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        //信息流广告
        showFeedAd()
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.cancelIv)?.setOnClickListener(this)
        findViewById<View>(R.id.submitIv)?.setOnClickListener(this)
    }

    //信息流广告
    private fun showFeedAd() {
        // With AppConfig.instance.isAdDisabled() true, no feed ad is requested.
        if (AppConfig.instance.isAdDisabled()) return
        findViewById<FrameLayout>(R.id.adContainerFly)?.let {
            // The presenter is looked up per Activity, and the container is filled only when
            // adContainerFly exists in the layout.
            val presenter = FeedAdNativeSinglePresenter.getInstance(context as Activity)
            presenter.setFeedAdParam(
                true,
                "抽奖赢道具奖励能量翻倍挽留弹窗",
                ""
            )
            presenter.loadFeedAd(it, context as Activity)
        }
    }
}
