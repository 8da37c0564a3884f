package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import unnamed.AdDismissListener
import unnamed.AdUtils
import unnamed.LogUtils

/**
 * Splash ad of a splash screen: loads it into adContent and tells the screen when loading is over
 * (onLoadFinish) and when to move on (onAdDismiss), after the ad or in its place when none loads.
 * A dismissal while the screen is paused, e.g. on the ad's landing page, waits for resume.
 */
class SplashAdPresenter(
    private val activity: Activity,
    private val adContent: FrameLayout,
    private val bottomLayout: RelativeLayout,
    private val listener: AdDismissListener,
    private val skipTv: TextView
) {
    private val TAG = "SplashAdPresenter"
    private var splashAd: GMSplashAd? = null
    private var paused = false
    private var dismissPending = false

    /** The load waits for the mediation config when it is not loaded yet. */
    private val configCallback = GMSettingConfigCallback {
        LogUtils.d(TAG, "load ad 在config 回调中加载")
        loadSplashAd()
    }

    fun startLoad() {
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadSplashAd()
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
        if (dismissPending) {
            dismissPending = false
            listener.onAdDismiss()
        }
    }

    /** An ad still on screen is dropped, and the screen moves on when it comes back. */
    fun stop() {
        if (splashAd != null) {
            splashAd?.destroy()
            splashAd = null
            dismissPending = true
        }
    }

    private fun loadSplashAd() {
        val ad = GMSplashAd(activity, AdUtils.getSplashId())
        splashAd = ad
        ad.setAdSplashListener(object : GMSplashAdListener {
            override fun onAdShow() {
                LogUtils.d(TAG, "onAdShow")
                bottomLayout.visibility = View.VISIBLE
                skipTv.visibility = View.VISIBLE
            }

            override fun onAdDismiss() {
                LogUtils.d(TAG, "onAdDismiss")
                dismiss()
            }
        })
        skipTv.setOnClickListener { dismiss() }
        val metrics = activity.resources.displayMetrics
        val adSlot = GMAdSlotSplash.Builder()
            .setImageAdSize(metrics.widthPixels, metrics.heightPixels)
            .build()
        ad.loadAd(adSlot, object : GMSplashAdLoadCallback {
            override fun onSplashAdLoadSuccess() {
                LogUtils.d(TAG, "onSplashAdLoadSuccess")
                listener.onLoadFinish()
                ad.showAd(adContent)
            }

            override fun onSplashAdLoadFail(adError: AdError) {
                LogUtils.e(TAG, "onSplashAdLoadFail ${adError.code} ${adError.message}")
                listener.onLoadFinish()
                dismiss()
            }
        })
    }

    /** Once per ad: ends it and moves on, or waits for resume while paused. */
    private fun dismiss() {
        val ad = splashAd ?: return
        ad.destroy()
        splashAd = null
        if (paused) {
            dismissPending = true
        } else {
            listener.onAdDismiss()
        }
    }
}
