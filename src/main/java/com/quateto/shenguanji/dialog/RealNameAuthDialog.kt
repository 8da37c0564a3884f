/*
 * Shows a full-screen real-name form and hands the entered name and ID number to the caller
 * through callback. onCreate dims the window, sets pan mode for the soft keyboard, fills both
 * labels with a coloured asterisk and wires up cancel and submit. Cancel reports 0 with empty
 * strings, and submit reports 1 with the trimmed input. Neither button dismisses the popup, so
 * closing it falls to the callback's handler. ࠓ sizes the content to screen plus status-bar
 * height, and a delayed task applies pan mode again.
 */
package com.quateto.shenguanji.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.quateto.shenguanji.R
import com.quateto.shenguanji.databinding.DialogRealNameAuthBinding
import com.lxj.xpopup.impl.FullScreenPopupView
import me.hgj.jetpackmvvm.base.Ktx
import unnamed.BarUtils
import unnamed.ClickUtils
import unnamed.ScreenUtils

/**
 * 实名认证
 */
@SuppressLint("ViewConstructor")
class RealNameAuthDialog(
    activity: Activity,
    private val callback: (Int, String, String) -> Unit
) : FullScreenPopupView(activity) {

    private fun onCancelClicked(view: View) {
        // Code 0 carries empty strings, so handlers must check the code before using the text.
        callback(0, "", "")
    }

    private fun onSubmitClicked(binding: DialogRealNameAuthBinding, view: View) {
        // When isFastClick returns false the method returns without reporting, so the callback
        // fires only for clicks it accepts.
        if (!ClickUtils.isFastClick()) return
        var name = binding.etName.text.toString().trim()
        // Only surrounding whitespace is removed; blank fields still reach the callback as "" with
        // code 1.
        var idCard = binding.etIdCard.text.toString().trim()

        callback(1, name, idCard)
    }

    override fun getMaxWidth(): Int = ScreenUtils.screenWidth(Ktx.app)

    /**
     * Popup width uses the popup's own context, while getMaxWidth uses the app context.
     */
    override fun getPopupWidth(): Int = ScreenUtils.screenWidth(context)

    override fun ࠓ() {
        super.ࠓ()
        var layoutParams = popupContentView.layoutParams
        // The height covers the screen plus the status bar; for example, 1920 plus 60 gives 1980.
        layoutParams.height = ScreenUtils.screenHeight(Ktx.app) + BarUtils.statusBarHeight(Ktx.app)
        popupContentView.layoutParams = layoutParams
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.apply {
            val attribute = window?.attributes
            attribute!!.apply {
                dimAmount = 0.7f
                // Pan mode shifts the window so the focused field stays visible, instead of
                // resizing the layout.
                softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            }
            window?.attributes = attribute
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val binding = DataBindingUtil.bind<DialogRealNameAuthBinding>(popupImplView)
        binding?.apply {
            // Each label shows an asterisk in one colour followed by the label text in another.
            tvNameLabel.text = Html.fromHtml("<font color='#F76C6C'>*</font><font color='#8E6343'>姓名：</font>")
            tvIdCardLabel.text = Html.fromHtml("<font color='#F76C6C'>*</font><font color='#8E6343'>证件号：</font>")

            btnCancel.setOnClickListener {
                onCancelClicked(it)
            }

            btnSubmit.setOnClickListener {
                // this@apply is the binding, so the handler reads the fields' contents at the
                // moment of the click.
                onSubmitClicked(this@apply, it)
            }
        }

        // ADJUST_PAN is applied to the window again 1000 ms after onCreate runs.
        ݛ.postDelayed(Runnable {
            onSoftInputShow()
        }, 1000)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_real_name_auth
    }

    private fun onSoftInputShow() {
        // Requires dialog and its window to be non-null when the delayed runnable fires.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

}
