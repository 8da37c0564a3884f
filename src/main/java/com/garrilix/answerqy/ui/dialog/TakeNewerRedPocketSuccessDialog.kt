/*
 * Shows a positioned popup with the new-user red packet amount and a Lottie animation. onCreate
 * binds the layout, sets the amount and attaches the end listener. doAfterShow then starts
 * playback after a short delay. When playback ends, refreshDataListener runs and the popup closes
 * itself, so nothing needs to dismiss it from outside.
 */
package com.garrilix.answerqy.ui.dialog

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogTakeNewerRedPocketBinding
import com.lxj.xpopup.core.PositionPopupView
import unnamed.Action0

/**
 * 领取新人红包成功对话框
 */
@SuppressLint("ViewConstructor")
class TakeNewerRedPocketSuccessDialog(
    mActivity: Activity,
    private val money: String,
    private val refreshDataListener: Action0<Unit>
) : PositionPopupView(mActivity) {

    private var binding: DialogTakeNewerRedPocketBinding? = null

    /**
     * Must run before playAnimation is triggered, otherwise the end of playback would be missed
     * and the popup would stay open.
     */
    private fun setupAnimationListener() {
        binding?.lottieView?.addAnimatorListener(object: Animator.AnimatorListener {
            // Data is refreshed before dismiss() is called. The other callbacks do nothing.
            override fun onAnimationEnd(animation: Animator) {
                //刷新数据
                refreshDataListener.invoke()
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
    }

    /**
     * Silently does nothing if the binding or its Lottie view is absent.
     */
    private fun playAnimation() {
        binding?.lottieView?.playAnimation()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_take_newer_red_pocket
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Playback starts 100 ms after doAfterShow runs. If binding is still null, nothing is scheduled.
        binding?.root?.postDelayed({
            playAnimation()
        }, 100)
    }

    override fun onCreate() {
        super.onCreate()
        this.binding = DataBindingUtil.bind(popupImplView)
        setupAnimationListener()
        binding?.tvMoney?.text = money
    }

}
