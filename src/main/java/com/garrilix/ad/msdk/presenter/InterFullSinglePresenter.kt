/*
 * interFullAd is shown only when loadSuccess is set and the ad reports isReady; once it closes,
 * the next load starts. requestAd counts attempts and, while the mediation config is not loaded,
 * leaves the load to configCallback. The load callbacks set loadSuccess when the ad is cached and
 * retry on failure. loading, shared with showAd, keeps showAd from requesting again while a load
 * runs.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.content.pm.ActivityInfo
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialFullAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull
import unnamed.AdUtils
import unnamed.LogUtils
import unnamed.SingletonHolder

/**
 * Process-wide interstitial presenter. It keeps one interstitial loaded and shows it when asked;
 * when none is ready the request is dropped and a load starts for the next one.
 */
class InterFullSinglePresenter private constructor(private var activity: Activity) {

    private val TAG = "InterFullSinglePresenter"
    private var interFullAd: GMInterstitialFullAd? = null
    /**
     * Set when an ad is cached; cleared when it is shown or when a load fails.
     */
    private var loadSuccess = false
    private var loading = false
    private var loadTryCount = 0

    companion object : SingletonHolder<InterFullSinglePresenter, Activity>(::InterFullSinglePresenter) {
        /** Makes the presenter, which starts loading the first ad. */
        fun preload(activity: Activity) {
            getInstance(activity)
        }
    }

    private val configCallback = GMSettingConfigCallback {
        LogUtils.d(TAG, "load ad 在config 回调中加载")
        loadInterFullAd()
    }

    init {
        requestAd()
    }

    /** Shows the loaded interstitial for the position type, over activity. */
    fun showAd(type: Int, activity: Activity) {
        this.activity = activity
        val ad = interFullAd
        LogUtils.d(TAG, "showAd type = $type loadSuccess = $loadSuccess")
        if (!loadSuccess || ad == null || !ad.isReady) {
            if (!loading) {
                requestAd()
            }
            return
        }
        // Cleared before showing, so a second showAd during the display finds no ad ready.
        loadSuccess = false
        ad.setAdInterstitialFullListener(object : GMInterstitialFullAdListener {
            override fun onInterstitialFullShow() {
                LogUtils.d(TAG, "onInterstitialFullShow type = $type")
            }

            override fun onInterstitialFullClosed() {
                LogUtils.d(TAG, "onInterstitialFullClosed")
                // The next ad is loaded only after this one closes.
                requestAd()
            }
        })
        ad.showAd(activity)
    }

    private fun requestAd() {
        loadTryCount++
        loading = true
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadInterFullAd()
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    private fun loadInterFullAd() {
        val ad = GMInterstitialFullAd(activity, AdUtils.getInterFullId())
        // Stored before it loads, so a non-null field alone does not mean an ad is ready.
        interFullAd = ad
        val adSlot = GMAdSlotInterstitialFull.Builder()
            .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .build()
        ad.loadAd(adSlot, object : GMInterstitialFullAdLoadCallback {
            override fun onInterstitialFullAdLoad() {
                LogUtils.d(TAG, "onInterstitialFullAdLoad")
            }

            // Cached, not merely loaded, is the state showAd counts as ready.
            override fun onInterstitialFullCached() {
                loading = false
                loadTryCount = 0
                loadSuccess = true
            }

            // Up to three attempts in a row, as for the reward video.
            override fun onInterstitialFullLoadFail(adError: AdError) {
                LogUtils.e(TAG, "load interstitial error : ${adError.code}, ${adError.message} loadTryCount = $loadTryCount")
                loadSuccess = false
                // loadTryCount is 1 on the first attempt. Failures at 1 and 2 retry; the failure
                // at 3 resets the count and clears loading, so the next showAd starts over.
                if (loadTryCount > 2) {
                    loadTryCount = 0
                    loading = false
                } else {
                    requestAd()
                }
            }
        })
    }
}
