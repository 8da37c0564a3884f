/*
 * Shows a centred popup confirming whether to close real-name verification and reports the user's
 * choice through callback. onCreate dims the window behind, binds the layout from getImplLayoutId,
 * underlines the later text and wires up three buttons. Each button dismisses the popup first;
 * close then reports 1, later reports 0, and dismiss reports nothing. ࠓ stretches the content view
 * past the screen height, and getMaxWidth lets it span the full screen width.
 */
package com.quateto.shenguanji.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.quateto.shenguanji.R
import com.quateto.shenguanji.databinding.DialogRealNameAuthCloseBinding
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.base.Ktx
import unnamed.ScreenUtils

/**
 * 关闭实名认证弹窗
 */
@SuppressLint("ViewConstructor")
class RealNameAuthCloseDialog(
    activity: Activity,
    private val callback: (Int) -> Unit
) : CenterPopupView(activity) {

    /**
     * No callback runs on this path, so the caller gets no result at all.
     */
    private fun onDismissClicked(view: View) {
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        // dismiss is requested before the callback, so anything the callback starts begins after
        // this popup is already closing.
        dismiss()
        callback(1)
    }

    /**
     * Later reports 0; close reports 1.
     */
    private fun onLaterClicked(view: View) {
        dismiss()
        callback(0)
    }


    /**
     * The width cap equals the app's screen width, so the popup can span edge to edge.
     */
    override fun getMaxWidth(): Int = ScreenUtils.screenWidth(Ktx.app)


    override fun ࠓ() {
        super.ࠓ()
        var layoutParams = popupContentView.layoutParams
        // The content becomes 100 taller than the reported screen height; for example, 1920 gives
        // 2020.
        layoutParams.height = ScreenUtils.screenHeight(Ktx.app) + 100
        // Assigning layoutParams back is what makes the view apply the new height.
        popupContentView.layoutParams = layoutParams
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Dimming is applied only when dialog is non-null. dimAmount 0.7 takes effect only together
        // with FLAG_DIM_BEHIND.
        dialog?.apply {
            val attribute = window?.attributes
            attribute!!.apply {
                dimAmount = 0.7f
            }
            window?.attributes = attribute
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // If bind yields null, no listeners are attached below and none of the buttons respond.
        val binding = DataBindingUtil.bind<DialogRealNameAuthCloseBinding>(popupImplView)
        binding?.apply {
            // Assigning flags replaces every existing paint flag with underline alone, rather than
            // adding to them.
            tvLater.paint.flags = Paint.UNDERLINE_TEXT_FLAG

            btnClose.setOnClickListener {
                onCloseClicked(it)
            }
            btnDismiss.setOnClickListener {
                onDismissClicked(it)
            }
            tvLater.setOnClickListener {
                onLaterClicked(it)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_real_name_auth_close
    }
}
