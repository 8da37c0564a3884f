/*
 * Shows a centered pass popup that can render an HTML message and, when showFeed is set, a feed ad
 * in adContainerFly. onCreate first starts the ad load, then wires the close and pass images to
 * onClick, and fills passTextTv last. Each button runs a callback and then dismisses the popup.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppConfig

@SuppressLint("ViewConstructor")
class AnswerPassDialog(
    context: Context,
    val str: String,
    val showFeed: Boolean,//用于标识是否要增加信息流广告的
    private val cancelCallback: () -> Unit,
    private val submitCallback: () -> Unit
) : BaseCenterPopupView(context), View.OnClickListener {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_pass
    }

    /**
     * Closing is treated the same as passing: both ids call submitCallback before dismiss, so the
     * caller cannot tell the two buttons apart.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.passBtnIv -> {
                submitCallback.invoke()
            }
            R.id.closeIv -> {
                submitCallback.invoke()
            }
        }
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        showFeedAd()
        // Unlike the retain popup, these lookups are not null-checked, so the layout must contain
        // closeIv and passBtnIv or onCreate throws.
        findViewById<ImageView>(R.id.closeIv).setOnClickListener(this)
        findViewById<ImageView>(R.id.passBtnIv).setOnClickListener(this)
        // An empty str leaves the layout's own text in place; otherwise str is parsed as compact
        // HTML, so markup in it is rendered instead of shown as raw text.
        if (str.isNotEmpty()) {
            findViewById<TextView>(R.id.passTextTv).text = Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT)
        }
    }

    //信息流广告
    private fun showFeedAd() {
        // The feed ad loads only when showFeed is set and AppConfig.instance.isAdDisabled() is false.
        if (AppConfig.instance.isAdDisabled() || !showFeed) return
        findViewById<FrameLayout>(R.id.adContainerFly)?.let {
            // Both casts assume an Activity context; any other context throws ClassCastException
            // here.
            val presenter = FeedAdNativeSinglePresenter.getInstance(context as Activity)
            presenter.setFeedAdParam(
                true,
                "闯千关答题过关红包弹窗",
                ""
            )
            presenter.loadFeedAd(it, context as Activity)
        }
    }
}
