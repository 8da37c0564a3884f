/*
 * Shows a privilege popup with an open image and a close image, and routes both clicks through the
 * single onClick. onCreate wires the listeners and attaches the scale animation to the open image.
 * The close path dismisses and calls cancelCallback, while the open path only calls
 * submitCallback.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopupView

/**
 * 闯千关答题提现特权弹窗
 */
@SuppressLint("ViewConstructor")
class AnswerTxTqDialog(
    context: Context,
    private val cancelCallback: () -> Unit,
    private val submitCallback: () -> Unit
) : BaseCenterPopupView(context), View.OnClickListener {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_tx_tq
    }

    override fun onCreate() {
        super.onCreate()
        // Safe calls mean a layout without either view just skips that listener and animation.
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.openIv)?.let {
            it.setOnClickListener(this)
            val anim = AnimationUtils.loadAnimation(it.context, R.anim.btn_scale_anim)
            it.animation = anim
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.openIv -> {
                // Only the close path calls dismiss here; on open the dialog is left to submitCallback.
                submitCallback.invoke()
            }
            R.id.closeIv -> {
                // dismiss runs before cancelCallback.
                dismiss()
                cancelCallback.invoke()
            }
        }
    }
}
