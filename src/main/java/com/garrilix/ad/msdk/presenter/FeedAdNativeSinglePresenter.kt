/*
 * nativeAd holds one loaded ad. loadFeedAd either passes it to render and requests the next, or
 * stores the container in waitingContainer for onAdLoaded to fill. requestAd counts attempts and,
 * while the mediation config is not loaded, leaves the load to configCallback. loading and
 * loadTryCount are shared by requestAd and the load callbacks: they stop loadFeedAd from
 * requesting again while a load runs, and they bound the retries.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import unnamed.AdUtils
import unnamed.LogUtils
import unnamed.SingletonHolder

/**
 * Process-wide feed-ad presenter. It keeps one feed ad loaded, renders it into the container a
 * popup hands over, and loads the next; a container that comes before the ad gets it once loaded.
 */
class FeedAdNativeSinglePresenter private constructor(private var activity: Activity) {

    private val TAG = "FeedAdNativeSinglePresenter"
    private var nativeAd: GMNativeAd? = null
    /**
     * Only the latest container waits: a second loadFeedAd before the ad arrives replaces the
     * first.
     */
    private var waitingContainer: ViewGroup? = null
    private var loading = false
    private var loadTryCount = 0
    private var muted = true
    private var moduleType = ""
    private var adUnitId = ""

    companion object : SingletonHolder<FeedAdNativeSinglePresenter, Activity>(::FeedAdNativeSinglePresenter) {
        /** Makes the presenter, which starts loading the first ad. */
        fun preload(activity: Activity) {
            getInstance(activity)
        }
    }

    private val configCallback = GMSettingConfigCallback {
        LogUtils.d(TAG, "load ad 在config 回调中加载")
        loadNativeAd()
    }

    init {
        requestAd()
    }

    /**
     * Sets up the next loads: muted video, the page reported as module, and the ad unit (empty
     * for the app's feed unit).
     */
    fun setFeedAdParam(muted: Boolean, moduleType: String, adUnitId: String) {
        this.muted = muted
        this.moduleType = moduleType
        this.adUnitId = adUnitId
    }

    fun loadFeedAd(container: ViewGroup, activity: Activity) {
        LogUtils.d(TAG, "loadFeedAd moduleType = $moduleType loaded = ${nativeAd != null}")
        // Kept so that the next GMUnifiedNativeAd is built with the caller's activity.
        this.activity = activity
        val ad = nativeAd
        if (ad == null) {
            waitingContainer = container
            if (!loading) {
                requestAd()
            }
            return
        }
        // Cleared before rendering so the same ad is never handed to two containers.
        nativeAd = null
        render(ad, container)
        requestAd()
    }

    private fun render(ad: GMNativeAd, container: ViewGroup) {
        ad.setNativeAdListener(object : GMNativeExpressAdListener {
            override fun onRenderSuccess(width: Float, height: Float) {
                val view = ad.expressView ?: return
                (view.parent as? ViewGroup)?.removeView(view)
                container.removeAllViews()
                container.addView(view)
            }
        })
        ad.render()
    }

    private fun requestAd() {
        // Counted before the load, so the first attempt makes it 1.
        loadTryCount++
        loading = true
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadNativeAd()
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    private fun loadNativeAd() {
        // An empty adUnitId falls back to AdUtils.getFeedId().
        val unifiedAd = GMUnifiedNativeAd(activity, adUnitId.ifEmpty { AdUtils.getFeedId() })
        val adSlot = GMAdSlotNative.Builder().setMuted(muted).setAdCount(1).build()
        unifiedAd.loadAd(adSlot, object : GMNativeAdLoadCallback {
            override fun onAdLoaded(ads: List<GMNativeAd>) {
                loading = false
                loadTryCount = 0
                // An empty list clears loading but stores nothing, so the next loadFeedAd requests
                // again.
                val ad = ads.firstOrNull() ?: return
                val container = waitingContainer
                if (container == null) {
                    nativeAd = ad
                } else {
                    // A waiting container takes this ad at once, and a new load refills the stock.
                    waitingContainer = null
                    render(ad, container)
                    requestAd()
                }
            }

            // Up to three attempts in a row, as for the reward video.
            override fun onAdLoadedFail(adError: AdError) {
                LogUtils.e(TAG, "load feed ad error : ${adError.code}, ${adError.message} loadTryCount = $loadTryCount")
                // loadTryCount is 1 on the first attempt. Failures at 1 and 2 retry; the failure
                // at 3 resets the count and clears loading, so a later loadFeedAd can start over.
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
