/*
 * Shows a settings popup with two actions: opening the activity rules page in WebActivity, and
 * switching background music. The music switch keeps its state in SpHelper under
 * KEY_OPEN_ANSWER_MUSIC, which counts as on when unset. The same value fills the binding in
 * onCreate and is flipped by onToggleMusic. The rules link is read from the view model's current
 * answer-home data at click time.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogSetupBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.web.WebActivity
import unnamed.AnswerMusicPlayer
import unnamed.SpHelper

@SuppressLint("ViewConstructor")
class SetupDialog protected constructor(private val viewModel: AnswerHomeViewModel) : BaseCenterPopupView(null) {

    private var binding: DialogSetupBinding? = null
    private lateinit var listener: Listener

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_setup
    }

    override fun onCreate() {
        super.onCreate()
        this.binding = DataBindingUtil.bind(popupImplView)

        binding?.let {
            it.setClickProxy(ClickProxy())
            it.setMusicOpen(
                SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
            )
        }
    }

    inner class ClickProxy {

        fun onOpenRules() {
            // dismiss() runs before the link check, so it is called whether or not a link exists.
            dismiss()
            // A null or empty link falls through to the "no link" toast.
            val url = viewModel.answerHomeLiveData.value?.getData()?.ctivity_rules_link
            if (!TextUtils.isEmpty(url)) {
                // The extras give the page URL and ask for a transparent title bar.
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "web_url" to url,
                        "web_titlebar_bg_is_alpha" to true
                    )
                )
                context.startActivity(intent)
            } else {
                ToastHelper.show("暂无链接")
            }
        }

        fun onToggleMusic() {
            binding?.let {
                // Reads the stored value instead of the view's, then writes the opposite to both.
                // For example, stored true gives off in the UI, false stored, and the player
                // stopped.
                val musicOn = SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
                it.setMusicOpen(!musicOn)
                SpHelper.putBoolean("KEY_OPEN_ANSWER_MUSIC", !musicOn)
                if (!musicOn) {
                    AnswerMusicPlayer.play()
                } else {
                    AnswerMusicPlayer.stop()
                }
            }
        }

        fun onClose() {
            dismiss()
        }
    }

    interface Listener {
        fun onOpenRules()
        fun onClose()
    }

}
