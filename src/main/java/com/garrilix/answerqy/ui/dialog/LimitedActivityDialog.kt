/*
 * Shows a limited-time activity popup with a go button carrying a scale animation and a flipper of
 * broadcast rows fetched from AnswerRepository. The close icon appears 3 seconds after showing
 * while HOME_PAGE reports the activity open, and at once otherwise. Button clicks are passed to
 * ActionListener, and the popup decides per button whether to close itself. onCreate binds the
 * views and starts the rolling-list request, and doAfterShow logs the view and schedules the close
 * icon.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogLimitedTimeActivityBinding
import com.garrilix.answerqy.databinding.ItemRollingInfoDialogBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.AnswerRollingBean
import com.garrilix.common.network.AnswerRepository
import com.garrilix.common.network.RequestCallback
import me.hgj.jetpackmvvm.ext.util.layoutInflater
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.FeatureSwitch
import unnamed.StatisticsManager

/**
 * 限时活动弹框
 */
@SuppressLint("ViewConstructor")
class LimitedActivityDialog(
    mActivity: Activity,
    private val listener: ActionListener,
) : BaseCenterPopupView(mActivity) {

    private var binding: DialogLimitedTimeActivityBinding? = null

    private var animation: Animation? = null

    /**
     * The close icon delay is 3 * 1000 = 3000 ms.
     */
    private val delayMillis = 3 * 1000L


    /**
     * Runs from the delayed post in doAfterShow. The safe calls make it a no-op if binding is
     * null.
     */
    private fun showDelayedView() {
        binding?.closeImage?.visible()
    }

    /**
     * 获取滚动播报列表
     */
    private fun requestRollingList() {
        // A fresh repository is made per request. Success passes the result on, and failure passes
        // null, which hides the flipper.
        val answerRepository = AnswerRepository()
        answerRepository.getRollingList(RequestCallback({ result ->
            populateRollingList(result)
        }, {
            populateRollingList(null)
        }))
    }

    /**
     * 设置列表内容, 并开始播放
     */
    private fun populateRollingList(result: AnswerRollingBean.Result?) {
        // A null result comes from a failed request and hides the whole flipper.
        if (result == null) {
            binding?.rollingFlipper?.gone()
            return
        }

        binding?.rollingFlipper?.let { flipper ->
            flipper.removeAllViews()
            if (flipper.isFlipping) {
                flipper.stopFlipping()
            }
            // An empty list leaves the flipper cleared but visible and not flipping. A null list
            // gets past this check, gives num 0, adds no rows and still reaches startFlipping.
            if (result.broadcastList?.isEmpty() == true) {
                return
            }
            // If no inflater is available, the flipper stays cleared and is not started.
            val layoutInflater = flipper.context.layoutInflater ?: return
            val num = result.broadcastList?.size ?: 0
            if (num > 0) {
                for (index in 0 until num) {
                    // Each broadcast item gets its own vertical wrapper, and each wrapper is one
                    // flipper page. For example, 3 items give 3 pages.
                    val linearLayout = LinearLayout(flipper.context).apply {
                        orientation = LinearLayout.VERTICAL
                    }
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    linearLayout.addView(ItemRollingInfoDialogBinding.inflate(layoutInflater).apply {
                        item = result.broadcastList?.get(index)
                    }.root, layoutParams)
                    flipper.addView(linearLayout)
                }
            }
            flipper.startFlipping()
        }

    }

    override fun getImplLayoutId(): Int = R.layout.dialog_limited_time_activity

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.clickHandler = ClickHandler()
        // The scale animation is loaded once per creation and assigned to the go button.
        animation = AnimationUtils.loadAnimation(context, R.anim.btn_scale_anim)
        binding?.goButton?.animation = animation
        requestRollingList()

    }

    override fun doAfterShow() {
        super.doAfterShow()
        // The view event is logged on every show, not only the first.
        StatisticsManager.instance.onEvent(AppConfig.HOME_PAGE,"home_cqgpop_view")
        // postDelayed is called on the root view. If binding is null, nothing is posted and the
        // close icon never appears.
        if (AppConfig.HOME_PAGE.isActivityOpen()) {
            binding?.root?.postDelayed(
                { showDelayedView() },
                delayMillis
            )
        }else{
            binding?.closeImage?.visible()
        }
    }

    /**
     * onGo is sent for the go button, onCancel for the close icon, and onDismiss for the cancel
     * button.
     */
    interface ActionListener {
        fun onGo()

        fun onCancel()

        fun onDismiss()
    }

    inner class ClickHandler {

        fun onGoClick() {
            // A fast repeat click is ignored.
            if (!FeatureSwitch.isClickAllowed()) return
            StatisticsManager.instance.onEvent(AppConfig.HOME_PAGE,"home_cqgpop_gobtn_click")
            listener.onGo()
            // The listener is told before the popup closes.
            dismiss()
        }

        /**
         * This does not close the popup itself. It only reports onDismiss, so closing is left to
         * the listener.
         */
        fun onCancelClick() {
            if (!FeatureSwitch.isClickAllowed()) return
            listener.onDismiss()
        }


        fun onCloseClick() {
            if (!FeatureSwitch.isClickAllowed()) return
            // Unlike the go button, the popup closes before the listener is told.
            dismiss()
            listener.onCancel()

        }
    }

}
