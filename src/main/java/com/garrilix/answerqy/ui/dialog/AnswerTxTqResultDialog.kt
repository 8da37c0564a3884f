/*
 * Shows the outcome of the withdrawal privilege: failure when the bean is null or its money is not
 * positive, success otherwise. onCreate first requests a feed ad, then picks the images, text and
 * button for the outcome and logs a lose or win event. A success with a positive x_time starts a
 * countdown that updates timeView each second and, on finish, reports code 0 and dismisses. Clicks
 * report 1 only for a winning result on btnIv and 0 otherwise, then dismiss. onDismiss cancels any
 * running timer so it cannot fire after the popup is gone.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.AnswerTxInfoBean
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.StatisticsManager
import unnamed.TimeUtils

/**
 * 闯千关答题提现特权结果弹窗
 */
@SuppressLint("ViewConstructor")
class AnswerTxTqResultDialog(
    context: Context,
    private val resultBean: AnswerTxInfoBean?,
    private val callback: (Int, AnswerTxInfoBean?) -> Unit
) : BaseCenterPopupView(context), View.OnClickListener {

    /**
     * Set in onCreate and read by the timer callbacks; it is shown only on success.
     */
    private var timeView: TextView? = null
    /**
     * Non-null only while a countdown runs; startCountDown and clearCountDown keep it that way.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_tx_tq_result
    }

    override fun onCreate() {
        super.onCreate()
        requestAdIfNeeded()
        // Unlike the ad container, these views are looked up without a null check, so the layout
        // must contain them.
        findViewById<ImageView>(R.id.closeIv).setOnClickListener(this)
        val itemBg = findViewById<ImageView>(R.id.itemBg)
        val image1 = findViewById<ImageView>(R.id.image1)
        val txTextTv = findViewById<TextView>(R.id.txTextTv)
        val btnIv = findViewById<ImageView>(R.id.btnIv)
        timeView = findViewById(R.id.txTimeTv)
        btnIv.setOnClickListener(this)
        if (resultBean == null || resultBean.money <= 0f) {
            itemBg.setImageResource(R.mipmap.al_pic_tixian_bg_fail)
            image1.setImageResource(R.mipmap.al_pic_tixian_fail)
            txTextTv.text =
                Html.fromHtml(context.getString(R.string.answer_tx_tq_money_fail), Html.FROM_HTML_MODE_COMPACT)
            btnIv.setImageResource(R.mipmap.al_btn_jxw)
            timeView?.gone()
            StatisticsManager.getInstance().onEvent(AppConfig.instance, "cqg_ctxtqhb_partake", "lose")
        } else {
            itemBg.setImageResource(R.mipmap.al_pic_tixian_bg_succe)
            image1.setImageResource(R.mipmap.al_pic_tixian_succe)
            btnIv.setImageResource(R.mipmap.al_btn_ljtx)
            timeView?.visible()
            txTextTv.text =
                Html.fromHtml(
                    context.getString(R.string.answer_tx_tq_money_suc, resultBean.money.toString()),
                    Html.FROM_HTML_MODE_COMPACT
                )
            // x_time is in seconds. If it is zero or negative, a winning result reports 0 and
            // calls dismiss straight away, and the "win" event below is still logged.
            if (resultBean.x_time > 0) {
                startCountDown(resultBean.x_time)
            } else {
                callback.invoke(0, resultBean)
                dismiss()
            }
            StatisticsManager.getInstance().onEvent(AppConfig.instance, "cqg_ctxtqhb_partake", "win")
        }
    }

    /**
     * 开始倒计时
     */
    private fun startCountDown(countDownTime: Int) {
        // A second call while a timer exists does nothing, so at most one countdown runs.
        if (countDownTimer != null) return
        // Converts seconds to milliseconds and ticks every 1000 ms; e.g. x_time 90 gives 90000,
        // and a tick with 89500 ms left shows 89 seconds through formatSeconds, since the division
        // truncates.
        val time = countDownTime * 1000L
        countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timeView?.text = Html.fromHtml(
                    context.getString(
                        R.string.answer_tx_tq_money_time,
                        TimeUtils.formatSeconds((millisUntilFinished / 1000).toInt())
                    ), Html.FROM_HTML_MODE_COMPACT
                )
            }

            override fun onFinish() {
                // The field is nulled first, so the clearCountDown in onDismiss has nothing left to
                // cancel.
                clearCountDown()
                timeView?.text =
                    Html.fromHtml(
                        context.getString(R.string.answer_tx_tq_money_time, "00:00"),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                // getResult returns the same resultBean, so this matches what the close button
                // reports.
                callback.invoke(0, getResult())
                dismiss()
            }
        }.start()
    }

    /**
     * 取消倒计时
     */
    private fun clearCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 获取答题提现结果数据
     */
    fun getResult(): AnswerTxInfoBean? {
        // Returns the constructor's bean unchanged; the countdown's finish path reports it through
        // this method.
        return resultBean
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeIv -> {
                callback.invoke(0, resultBean)
            }
            R.id.btnIv -> {
                // Code 1 is sent only for a non-null bean with money > 0. It matches the success
                // branch in onCreate.
                if (resultBean != null && resultBean.money > 0f) {
                    callback.invoke(1, resultBean)
                } else {
                    callback.invoke(0, resultBean)
                }
            }
        }
        // dismiss runs after every click, whatever the id.
        dismiss()
    }

    /**
     * 加载广告
     */
    private fun requestAdIfNeeded() {
        if (AppConfig.instance.isAdDisabled()) return
        // A layout without the ad container simply gets no ad.
        val adContainerLayout = findViewById<FrameLayout>(R.id.adContainerFly) ?: return
        // The popup's context is cast to Activity for the presenter, so the dialog must be built
        // with an Activity.
        FeedAdNativeSinglePresenter.getInstance(context as Activity)
            .apply {
                setFeedAdParam(true, "闯千关答题提现特权结果弹窗", "")
            }
            .loadFeedAd(adContainerLayout, context as Activity)
    }

    override fun onDismiss() {
        // Cancelling before super keeps onFinish from invoking the callback and dismiss after onDismiss.
        clearCountDown()
        super.onDismiss()
    }
}
