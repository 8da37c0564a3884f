/*
 * Shows a centered popup for the new-user red packet that only fills in its amount. Its protected
 * constructor passes a null context to CenterPopupView. tvMoney gets money as given, so a null
 * amount leaves the text empty.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogTakeNewerRedPocketBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * 新人红包
 */
@SuppressLint("ViewConstructor")
class TakeNewerRedPocketDialog protected constructor(private val money: String?):
    CenterPopupView(null) {

    private var binding: DialogTakeNewerRedPocketBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_newer_red_pocket
    }

    override fun onCreate() {
        super.onCreate()
        this.binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.tvMoney.text = money
        }
    }

}
