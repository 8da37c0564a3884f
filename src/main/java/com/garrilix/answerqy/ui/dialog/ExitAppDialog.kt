/*
 * Shows the exit prompt, whose title and action label come from bean.outres. onCreate binds the
 * view, attaches an ExitClickHandler and fills the texts, and doAfterShow logs a view event. The
 * stay action logs a click, routes by outres.p to the withdraw or sign-in listener, then
 * dismisses. Close dismisses and then runs closeListener.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogExitAppBinding
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.ExitAppBean
import com.lxj.xpopup.core.CenterPopupView
import unnamed.StatisticsManager

/**
 * 退出应用弹窗
 */
@SuppressLint("ViewConstructor")
class ExitAppDialog(
    mActivity: Activity,
    private val bean: ExitAppBean,
    private val goSignInListener: () -> Unit,
    private val goWithdrawListener: (Int) -> Unit,
    private val closeListener: () -> Unit
) : CenterPopupView(mActivity) {

    private var binding: DialogExitAppBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_exit_app
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.setClickHandler(ExitClickHandler())
        updateTexts()
    }

    /**
     * 更新文本内容
     */
    private fun updateTexts() {
        // The title is parsed as HTML; a null outres or tip_obj makes the template produce the
        // text "null".
        binding?.titleTv?.text = Html.fromHtml("${bean.outres?.tip_obj?.title_msg}", Html.FROM_HTML_MODE_LEGACY)
        binding?.actionTv?.apply {
            val buttonTextMap = mapOf(
                0 to "去提现",
                1 to "去签到",
                2 to "继续玩",
                3 to "继续玩"
            )
            // p 2 and 3 share a label; a null p, or one outside 0..3, leaves the button text
            // empty.
            text = buttonTextMap[bean.outres?.p] ?: ""
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // The view event is logged after super.doAfterShow.
        StatisticsManager.getInstance().onEvent(AppConfig.instance, "home_quitpop_view")
    }

    inner class ExitClickHandler {
        fun onStayClick() {
            StatisticsManager.getInstance().onEvent(AppConfig.instance, "home_quitpop_stay_click")
            // Only p 0 and 1 trigger listeners; every other value just reaches dismiss.
            when (bean.outres?.p) {
                // is_cg true sends 1; false, or a null outres or is_cg, sends 0.
                0 -> goWithdrawListener.invoke(bean.outres?.is_cg?.let { if (it) 1 else 0 } ?: 0)
                1 -> goSignInListener.invoke()
                else -> {}
            }
            dismiss()
        }

        fun onCloseClick() {
            // dismiss runs before closeListener. onExitClick calls only dismiss and logs no event.
            dismiss()
            closeListener.invoke()
        }

        fun onExitClick() {
            dismiss()
        }
    }
}
