package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogExitLoginBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.FeatureSwitch
import unnamed.ScreenUtils

//  退出登录
@SuppressLint("ViewConstructor")
class ExitLoginDialog(mContext: Context,
                      private val exitListener: () -> Unit) : CenterPopupView(mContext) {
    private var binding: DialogExitLoginBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_exit_login
    }

    override fun onCreate() {
        super.onCreate()
        // If bind returns null, binding stays null and no ClickHandler is attached.
        binding = DataBindingUtil.bind<DialogExitLoginBinding>(popupImplView)?.apply {
            setClickHandler(ClickHandler())
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        currentView = null
    }

    inner class ClickHandler {
        fun onConfirm() {
            // A fast repeat click does nothing: exitListener is not invoked and dismiss() is not
            // called, so the popup stays as it is.
            if (!FeatureSwitch.isClickAllowed()){
                return
            }
            exitListener.invoke()
            dismiss()
        }

        fun onCancel() {
            dismiss()
        }
    }

    companion object {
        private var currentView: BasePopupView? = null

        @JvmStatic
        fun show(mContext: Context, exitListener: () -> Unit): BasePopupView {
            // Only one dialog is tracked at a time. A previous one for which isShow() is true gets dismiss()
            // before the new dialog replaces it in currentView.
            if (currentView != null && currentView?.isShow()==true) {
                currentView?.dismiss()
            }
            val builder = XPopup.Builder(mContext)
            builder.maxWidth(ScreenUtils.getScreenWidth(mContext))
            builder.popupWidth(ScreenUtils.getScreenHeight(mContext))
            val dialog = ExitLoginDialog(mContext) {
                exitListener.invoke()
            }
            builder.asCustom(dialog)
            dialog.show()
            currentView = dialog
            return currentView!!
        }
    }
}
