/*
 * Asks the user to confirm turning off the calendar reminder. onCreate binds the popup view and
 * hands the layout a CloseCalendarClickHandler. Confirm closes the popup and then runs
 * confirmListener, while cancel only closes it.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogCloseCalendarConfirmBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopupView

/**
 * 关闭日历提醒确认弹窗
 */
@SuppressLint("ViewConstructor")
class CloseCalendarConfirmDialog(
    mContext: Context,
    private val confirmListener: () -> Unit
) : BaseCenterPopupView(mContext) {

    /**
     * Null until onCreate binds popupImplView.
     */
    private var binding: DialogCloseCalendarConfirmBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_close_calendar_confirm
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            setClickHandler(CloseCalendarClickHandler())
        }
    }

    /**
     * Inner, so its methods can call the popup's dismiss; the layout invokes them through the
     * binding.
     */
    inner class CloseCalendarClickHandler {
        fun onConfirmClick() {
            // dismiss runs before confirmListener. Cancel only calls dismiss and never invokes the listener.
            dismiss()
            confirmListener.invoke()
        }

        fun onCancelClick() {
            dismiss()
        }
    }
}
