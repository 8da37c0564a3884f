/*
 * Loads and shows a mediated rewarded video through GMMediationAdSdk, then tells the caller's
 * RewardCallback whether the reward was earned. Construction starts a load. showRewardVideo resets
 * the per-request flags, then either grants the reward at once or calls showRewardAd. showRewardAd
 * plays a ready ad, or shows a loading dialog and sets waitingForShow so the next
 * onRewardVideoCached plays it. Listener callbacks send click ("2"), show ("1") and watch-finish
 * ("3") events per network to AdReporter, and dispatchCallback turns rewardVerified into success
 * or failure. Three CountDownTimers guard the load wait, the show start and the platform-7 reward,
 * sharing the loadSuccess, waitingForShow and rewardSent flags.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.garrilix.common.app.AppConfig
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.common.event.RewardFailEvent
import com.garrilix.common.helper.ToastHelper

import org.greenrobot.eventbus.EventBus

import unnamed.ActivityUtils
import unnamed.AdReporter
import unnamed.AdUtils
import unnamed.AnswerMusicPlayer
import unnamed.ConfigManager
import unnamed.FeatureSwitch
import unnamed.LogUtils
import unnamed.SingletonHolder
import unnamed.SpHelper
import unnamed.StatisticsManager
import unnamed.UserInfoManager

/**
 * The constructor is private, so instances come only from the companion SingletonHolder. The
 * activity given here is replaced on every showRewardVideo call.
 */
class RewardSingleNewPresenter private constructor(activity: Activity) {
    private val logTag = "RewardSingleNewPresenter"
    /**
     * Read from AdUtils.isOldUser() when a show is requested. It only chooses the "old" or "new"
     * label on statistics events.
     */
    private var oldUser = false
    /**
     * Set true by the load and cache callbacks. It is cleared when an ad shows, when a load fails,
     * when a timer expires, or when the activity is invalid. showRewardAd also requires the SDK's
     * isReady, so this flag alone never starts playback.
     */
    private var loadSuccess = false
    /**
     * True while a show request waits for an ad. onRewardVideoCached clears it and calls
     * showRewardAd, so a load that finishes after it is cleared stays cached and does not pop up.
     */
    private var waitingForShow = false
    /**
     * Set only on the success path of dispatchCallback and reset by each showRewardVideo. Every
     * reward path checks it, so one request rewards at most once.
     */
    private var rewardSent = false
    /**
     * Makes the show reports run once per showRewardVideo call, even when onRewardedAdShow fires
     * again after a show failure and retry.
     */
    private var showHandled = false
    private var retryCount = 0
    /**
     * Holds the last pangle request id reported as shown. showRewardVideo never resets it, so a
     * repeated id is not reported again across requests.
     */
    private var requestId: String
    /**
     * Counts loadAd calls since the last load or cache success. Example: a fresh chain goes 1,
     * fail, 2, fail, 3, fail; at that point 3 > 2 stops retrying, so three attempts run in a row.
     */
    private var loadCount = 0
    /**
     * Set by onRewardVerify and cleared at show start and after a successful dispatch. The bypass
     * in showRewardVideo sets it directly.
     */
    private var rewardVerified = false//激励视频是否观看完毕
    /**
     * Read only by the loading timer's finish. There, true keeps waitingForShow set so a late
     * cache still shows the ad.
     */
    private var forceShow = false//是否强制播放
    private var activity: Activity
    /**
     * Cleared after success, so success reaches each listener once. The failure path leaves it
     * set.
     */
    private var rewardCallback: RewardCallback? = null
    /**
     * Passed with every AdReporter event as the module tag of the current request.
     */
    private var modelType: String
    private var showTimer: CountDownTimer? = null
    private var loadingTimer: CountDownTimer? = null
    private var timeoutTimer: CountDownTimer? = null
    /**
     * The ad from the newest loadRewardAd. Each load overwrites it, and onRewardVideoCached
     * overwrites it again with the ad that actually cached.
     */
    private var rewardAd: GMRewardAd? = null
    /**
     * The ad taken at show time. Close and timeout reporting use it, so a reload started during
     * playback does not change which ad gets reported.
     */
    private var showingAd: GMRewardAd? = null
    private var reporter: AdReporter? = null
    /**
     * At most one dialog is tracked. showLoadingDialog dismisses any previous one before creating
     * another.
     */
    private var loadingDialog: LoadingDialog? = null


    companion object : SingletonHolder<RewardSingleNewPresenter, Activity>(::RewardSingleNewPresenter)

    /**
     * onFailure has an empty default body, so an implementer only has to supply success.
     */
    interface RewardCallback {
        fun onFailure() {}
        fun success()
    }

    /**
     * Kept as a field so the same callback object is registered each time the config is missing.
     * When the config arrives, the load runs.
     */
    private val configCallback = GMSettingConfigCallback {
        LogUtils.d(logTag, "load ad 在config 回调中加载")
        loadRewardAd()
    }

    /**
     * Loading starts at construction, so an ad may already be cached before the first
     * showRewardVideo.
     */
    init {
        this.activity = activity
        modelType = ""
        requestId = ""
        loadAd()
    }

    /**
     * Every load goes through here, so loadCount counts config-wait loads as well as direct ones.
     */
    private fun loadAd() {
        loadCount++
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtils.d(logTag, "load ad 当前config配置存在，直接加载")
            loadRewardAd()
        } else {
            LogUtils.d(logTag, "load ad 当前config配置不存在，正在请求config配置....")
            //这里可以监听配置加载完成
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    /**
     * 展示激励广告视频
     */
    private fun showRewardAd() {
        // With no usable activity, it only drops the cached-ad flag. No dialog, callback or retry
        // follows, and waitingForShow is left as it was.
        if (!ActivityUtils.isActivityValid(activity)) {
            LogUtils.e(logTag, "showRewardAd 设置缓存失效 loadSuccess = false")
            loadSuccess = false
            return
        }

        //停止播放音乐
        AnswerMusicPlayer.stop()
        // These flags are set before readiness is known. The ad-showing flag is cleared only on
        // the success path of dispatchCallback.
        AppConfig.setAdShowing(true)
        AppConfig.setRewardPlaying(true)
        oldUser = AdUtils.isOldUser()
        AppConfig.setRewardMode(0)
        LogUtils.e(logTag, "showRewardAd loadSuccess = $loadSuccess")
        // Snapshot taken before the ready check. The else branch nulls it, so later reports never
        // use a stale ad.
        showingAd = rewardAd
        Log.d(logTag, "showRewardAd TTRewardAd isReady = ${showingAd?.isReady}")
        if (loadSuccess && showingAd?.isReady == true) {
            LogUtils.d(logTag, "showRewardAd 展示")
            // The condition above already ensures showingAd is non-null; the elvis only satisfies
            // Kotlin's nullability.
            val ad = showingAd ?: return
            ad.setRewardAdListener(object : GMRewardedAdListener {

                override fun onRewardClick() {
                    LogUtils.d(logTag, "onRewardClick ")
                    LogUtils.e(logTag, "onRewardClick adReport click id = ${ad.adNetworkPlatformId}")
                    ad.showEcpm?.let {
                        if ("pangle" == it.adNetworkPlatformName) {
                            // Click events use action "2". Each network check is a separate if, so
                            // an ad matching several identifier sets reports once per match.
                            reportEvent(
                                it.adNetworkRitId,
                                "穿山甲",
                                "2",
                                it.preEcpm,
                                it.requestId
                            )
                        }
                        // This network matches any of three identifiers: platform name, a numeric
                        // platform name, or a custom platform name.
                        if ("gdt" == it.adNetworkPlatformName || "633" == it.adNetworkPlatformName || "ADylh" == it.customAdNetworkPlatformName) {
                            reportEvent(
                                it.adNetworkRitId,
                                "广点通",
                                "2",
                                it.preEcpm,
                                it.requestId
                            )
                        }
                        if ("ks" == it.adNetworkPlatformName || "891" == it.adNetworkPlatformName || "ADks" == it.customAdNetworkPlatformName) {
                            reportEvent(
                                it.adNetworkRitId,
                                "快手",
                                "2",
                                it.preEcpm,
                                it.requestId
                            )
                        }
                        if ("baidu" == it.adNetworkPlatformName) {
                            reportEvent(
                                it.adNetworkRitId,
                                "百度",
                                "2",
                                it.preEcpm,
                                it.requestId
                            )
                        }
                    }
                    //奖励视频点击次数统计累加
                    val times = SpHelper.getInt("KEY_REWARD_CLICK_TIMES", 0)
                    // A lifetime click counter kept in SpHelper. Nothing shown here ever resets
                    // it.
                    SpHelper.putInt("KEY_REWARD_CLICK_TIMES", times + 1)
                }

                override fun onRewardedAdShow() {
                    // Cleared at show start so that a verify from an earlier ad cannot count for
                    // this one.
                    rewardVerified = false
                    cancelShowTimer()
                    dismissLoadingDialog()
                    StatisticsManager.getInstance().onEvent(
                        AppConfig.instance, "count_reward_video_load_show",
                        if (oldUser) "old" else "new"
                    )
                    // The shown ad is used up. Clearing this makes the next show request go
                    // through the load path.
                    loadSuccess = false
                    val showTimes = SpHelper.getInt("KEY_SHOW_VIDEO_TIMES", 0)
                    SpHelper.putInt("KEY_SHOW_VIDEO_TIMES", showTimes + 1)
                    LogUtils.d(logTag, "onRewardedAdShow showTimes = ${showTimes + 1}")
                    ad.showEcpm?.let {
                        LogUtils.d(
                            logTag,
                            "onRewardedAdShow ad RequestId = $requestId getReqBiddingType() = ${it.reqBiddingType}"
                        )
                        // showHandled limits the show reports to one per request. The persistent
                        // show counter above still counts every show callback.
                        if (!showHandled) {
                            showHandled = true
                            if ("gdt" == it.adNetworkPlatformName || "633" == it.adNetworkPlatformName || "ADylh" == it.customAdNetworkPlatformName) {
                                reportEvent(
                                    it.adNetworkRitId,
                                    "广点通",
                                    "1",
                                    it.preEcpm,
                                    it.requestId
                                )
                            }
                            if ("pangle" == it.adNetworkPlatformName) {
                                // Pangle is reported only when its request id differs from the
                                // last one stored. The new id is stored before the report.
                                if (TextUtils.isEmpty(requestId) || (!TextUtils.isEmpty(requestId) && requestId != it.requestId)) {
                                    LogUtils.d(logTag, "onRewardedAdShow new RequestId = ${it.requestId}")
                                    requestId = it.requestId
                                    reportEvent(
                                        it.adNetworkRitId,
                                        "穿山甲",
                                        "1",
                                        it.preEcpm,
                                        it.requestId
                                    )
                                }
                            }
                            if ("ks" == it.adNetworkPlatformName || "891" == it.adNetworkPlatformName || "ADks" == it.customAdNetworkPlatformName) {
                                // The kuaishou show cancels timeoutTimer. That timer is started
                                // only for platform-7 ads.
                                cancelTimeoutTimer()
                                reportEvent(
                                    it.adNetworkRitId,
                                    "快手",
                                    "1",
                                    it.preEcpm,
                                    it.requestId
                                )
                            }
                            if ("baidu" == it.adNetworkPlatformName) {
                                reportEvent(
                                    it.adNetworkRitId,
                                    "百度",
                                    "1",
                                    it.preEcpm,
                                    it.requestId
                                )
                            }
                        }
                    }

                    AnswerMusicPlayer.stop()
                    waitingForShow = false
                    // Unless the config relies on the SDK's own cache, the next ad starts loading
                    // while this one plays.
                    if (!ConfigManager.config.isUseRewardSdkCache) {
                        loadAd()
                    }
                }

                override fun onVideoComplete() {
                    LogUtils.d(logTag, "onVideoComplete")
                }

                override fun onVideoError() {
                    LogUtils.d(logTag, "onVideoError")
                }

                override fun onRewardVerify(rewardItem: RewardItem) {
                    rewardVerified = true
                    LogUtils.d(logTag, "onRewardVerify")
                    // For platform id 7 the reward is dispatched here; for every other platform it
                    // is dispatched on close. rewardSent keeps the two paths, and the timeout
                    // timer, from rewarding twice.
                    if (ad.adNetworkPlatformId == 7 && !rewardSent) {
                        dispatchCallback()
                        reportWatchFinish()
                    }
                }

                override fun onRewardedAdShowFail(adError: AdError) {
                    // A failed show marks the request as waiting and reloads, so the next
                    // onRewardVideoCached tries again. The dialog is recreated to cover the wait.
                    waitingForShow = true
                    loadAd()
                    dismissLoadingDialog()
                    showLoadingDialog()
                    LogUtils.d(
                        logTag,
                        "onRewardedAdShowFail message = ${adError.message} code ${adError.code}"
                    )
                }

                // Platform-7 ads get their reward in onRewardVerify. Every other platform is
                // rewarded here, once the video closes.
                override fun onRewardedAdClosed() {
                    LogUtils.d(logTag, "onRewardedAdClosed")
                    showingAd?.let {
                        if (it.adNetworkPlatformId != 7 && !rewardSent) {
                            dispatchCallback()
                            reportWatchFinish()
                        }
                    }
                }

                override fun onSkippedVideo() {
                    LogUtils.d(logTag, "onSkippedVideo")
                }
            })
            // Platform-7 ads get the 30 s reward timeout. All others get the 20 s show-start
            // timer, which onRewardedAdShow cancels.
            ad.showRewardAd(activity)
            if (ad.adNetworkPlatformId == 7) {
                startTimeoutTimer()
            } else {
                startShowTimer()
            }
            forceShow = false
            LogUtils.d(
                logTag,
                "showRewardAd adNetworkPlatformId: " + ad.adNetworkPlatformId + "   adNetworkRitId：" + ad.adNetworkRitId + "   preEcpm: " + ad.preEcpm
            )

        } else {
            // No ready ad: show a dialog and load, with waitingForShow letting onRewardVideoCached
            // call back into this method.
            showLoadingDialog()
            LogUtils.d(logTag, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
            showingAd = null
            // Values 0 through 3 pass, so one showRewardVideo call starts at most four
            // load-and-show retries; on the fifth the loading dialog is closed with no load
            // started.
            if (retryCount > 3) {
                LogUtils.e(logTag, "---广告加载失败重试次数大于3次---")
                dismissLoadingDialog()
                return
            }
            // retryCount is reset only by showRewardVideo, so the limit applies to the whole
            // request.
            retryCount++
            startLoadingTimer()
            waitingForShow = true
            // The retry's load is counted in loadCount like any other.
            loadAd()
        }
    }

    //等待时长
    private fun startLoadingTimer() {
        // Only one loading timer runs at a time. A second start while one is pending does nothing,
        // and the pending one keeps its original deadline.
        if (loadingTimer != null) {
            return
        }
        LogUtils.d(logTag, "Video startLoadingTimeOut")
        // 20 s countdown with an unused tick. Only onFinish acts.
        loadingTimer = object : CountDownTimer(20 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // When forceShow is false, the request is given up and waitingForShow cleared, so
                // a late cache does not show an ad. When it is true, the wait continues silently
                // after the toast.
                if (forceShow) {
                    ToastHelper.showToast("正在加载视频，请稍等")
                } else {
                    waitingForShow = false
                    ToastHelper.showToast("状态准备未就绪，请稍后再试")
                }
                LogUtils.d(logTag, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false
                cancelLoadingTimer()
                dismissLoadingDialog()
            }
        }.start()
    }

    /**
     * AdReporter is created on the first report and reused. The format label and modelType are
     * added to every event.
     */
    private fun reportEvent(
        codeId: String,
        platform: String,
        actionType: String,
        price: String,
        requestId: String
    ) {
        if (reporter == null) {
            reporter = AdReporter()
        }

        reporter?.reportEvent(
            codeId,
            platform,
            "激励视频",
            actionType,
            price,
            modelType,
            requestId
        )
    }

    private fun loadRewardAd() {
        // Each load creates a new GMRewardAd and publishes it to rewardAd at once. The local
        // loadingAd keeps the instance this callback belongs to.
        val loadingAd = GMRewardAd(activity, AdUtils.getRewardVideoId()).also { rewardAd = it }

        //各平台自定义参数
        val extraMap = HashMap<String, String>()
        // Per-network custom data passed through setCustomData. The gromoreExtra entry carries the
        // slot id.
        extraMap["pangle"] = "pangle media_extra"
        extraMap["gdt"] = "gdt custom data"
        extraMap["ks"] = "ks custom data"
        extraMap["gromoreExtra"] = AdUtils.getRewardVideoId()
        val downloadType =
            if (SpHelper.getInt("KEY_AD_HE_GUI", 0) == 1) 1 else 0
        val adSlot =
            GMAdSlotRewardVideo.Builder()
                .setMuted(false)     //激励视频是否静音
                .setVolume(0.0f)     //激励视频音量设置
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setDownloadType(downloadType) //广告下载合规弹窗控制
                .setCustomData(extraMap) //透传给mediation的自定义字段
                .setRewardName("金币")//奖励的名称
                .setRewardAmount(3)//奖励的数量
                .setBidNotify(true)//设置true，竞价结果将通知外部参与竞价的广告商
                .setUserID(UserInfoManager.getInstance().getUserId())//用户id
                .setUseSurfaceView(false)
                .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//期望视频的播放方向
                .build()

        StatisticsManager.getInstance().onEvent(
            AppConfig.instance, "count_reward_video_load",
            if (oldUser) "old" else "new"
        )

        //配置AdLoadCallback，监听广告加载状态回调
        rewardAd?.loadAd(adSlot, object : GMRewardedAdLoadCallback {
            override fun onRewardVideoAdLoad() {
                //激励视频广告加载完毕
                loadSuccess = true
                loadCount = 0
                Log.e(logTag, "load RewardVideo ad success !")
                // These logs read the field, which may already hold a newer load's ad.
                if (rewardAd != null) {
                    LogUtils.d(
                        logTag,
                        "bestEcpm: " + rewardAd!!.bestEcpm.toString() + " adNetworkPlatformId: " + rewardAd!!.adNetworkPlatformId + " adNetworkRitId：" + rewardAd!!.adNetworkRitId
                    )
                }
                rewardAd?.let { ad ->
                    //打印多阶+client相关的ECPM信息
                    if (!ad.multiBiddingEcpm.isNullOrEmpty()) {
                        for (adEcpmInfo in ad.multiBiddingEcpm) {
                            if (adEcpmInfo != null) {
                                LogUtils.d(
                                    logTag,
                                    "多阶+client相关信息" + " AdNetworkPlatformId" + adEcpmInfo.adNetworkPlatformId +
                                            "  AdNetworkRitId:" + adEcpmInfo.adNetworkRitId +
                                            "  ReqBiddingType:" + adEcpmInfo.reqBiddingType +
                                            "  PreEcpm:" + adEcpmInfo.preEcpm +
                                            "  LevelTag:" + adEcpmInfo.levelTag +
                                            "  ErrorMsg:" + adEcpmInfo.errorMsg
                                )
                            }
                        }
                    }
                    Log.e(logTag, "load RewardVideo ad success ${ad.isReady}")
                    LogUtils.e(logTag, "reward ad loadinfos: ${ad.adLoadInfoList}")
                }
            }

            override fun onRewardVideoCached() {
                //缓存成功回调
                cancelLoadingTimer()
                loadCount = 0
                StatisticsManager.getInstance().onEvent(
                    AppConfig.instance, "count_reward_video_load_success",
                    if (oldUser) "old" else "new"
                )
                Log.d(logTag, "onRewardVideoCached....缓存成功")
                FeatureSwitch.markCacheUpdated()

                // The ad that cached is the one to show, also when a later load replaced it.
                rewardAd = loadingAd
                loadSuccess = true
                // A pending show request is consumed and shown now; otherwise the ad just stays
                // cached.
                if (waitingForShow) {
                    waitingForShow = false
                    showRewardAd()
                }
            }

            override fun onRewardVideoLoadFail(adError: AdError) {
                //加载广告失败
                loadSuccess = false
                // After the third failure in a row it stops, resets the count, and closes the
                // dialog only if a show was waiting. Otherwise it loads again through loadAd.
                if (loadCount > 2) {
                    loadCount = 0
                    if (waitingForShow) {
                        dismissLoadingDialog()
                    }
                    StatisticsManager.getInstance().onEvent(
                        AppConfig.instance, "count_reward_video_load_fail",
                        "" + adError.code + adError.message
                    )
                } else {
                    loadAd()
                }
                Log.e(
                    logTag,
                    "load RewardVideo ad error : ${adError.code}, ${adError.message} loadTryCount = $loadCount"
                )
            }
        })
    }

    /**
     * Called only from the platform-7 timeout when no reward was sent yet. It sends a show event
     * ("1") using the network label given here.
     */
    private fun reportShowEcpm() {
        val showEcpm = showingAd?.showEcpm
        if (showEcpm != null && !TextUtils.isEmpty(
                showingAd?.adNetworkRitId
            )
        ) {
            // Reports with ritId, show price and request id from the shown ad, but only when
            // both the show ECPM and the ritId exist.
            reportEvent(
                showingAd?.adNetworkRitId ?: "", "快手",
                "1", showEcpm.preEcpm, showEcpm.requestId
            )
        }
    }

    /**
     * Sends the watch-finish event ("3") for the shown ad's network. It is called only right after
     * a dispatchCallback triggered by verify or close.
     */
    private fun reportWatchFinish() {
        showingAd?.showEcpm?.let {
            LogUtils.e(
                logTag,
                "adReportVideoWatchFinish adReport click id = ${showingAd?.adNetworkPlatformId}"
            )
            if ("pangle" == it.adNetworkPlatformName) {
                reportEvent(
                    it.adNetworkRitId,
                    "穿山甲",
                    "3",
                    it.preEcpm,
                    it.requestId
                )
            }
            if ("gdt" == it.adNetworkPlatformName || "633" == it.adNetworkPlatformName || "ADylh" == it.customAdNetworkPlatformName) {
                reportEvent(
                    it.adNetworkRitId,
                    "广点通",
                    "3",
                    it.preEcpm,
                    it.requestId
                )
            }
            if ("ks" == it.adNetworkPlatformName || "891" == it.adNetworkPlatformName || "ADks" == it.customAdNetworkPlatformName) {
                reportEvent(
                    it.adNetworkRitId,
                    "快手",
                    "3",
                    it.preEcpm,
                    it.requestId
                )
            }
            if ("baidu" == it.adNetworkPlatformName) {
                reportEvent(
                    it.adNetworkRitId,
                    "百度",
                    "3",
                    it.preEcpm,
                    it.requestId
                )
            }
        }
    }

    //等待时长
    private fun startShowTimer() {
        // Started after a non-platform-7 show. If onRewardedAdShow does not cancel it within 20 s,
        // the show counts as timed out.
        if (showTimer != null) {
            return
        }
        LogUtils.d(logTag, "Video startShowTimeOut")
        showTimer = object : CountDownTimer(20 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            // On timeout, the cached ad is dropped, the request abandoned, and a new load started.
            // No reward callback is made.
            override fun onFinish() {
                cancelShowTimer()
                StatisticsManager.getInstance().onEvent(
                    AppConfig.instance, "count_reward_video_time_out",
                    if (oldUser) "old" else "new"
                )
                loadSuccess = false
                waitingForShow = false
                ToastHelper.showToast("状态准备未就绪，请稍后再试")
                dismissLoadingDialog()
                loadAd()
            }
        }.start()
    }

    //等待时长
    private fun startTimeoutTimer() {
        if (timeoutTimer != null) {
            return
        }
        LogUtils.d(logTag, "Video startTimeOut")
        // A 30 s guard for platform-7 ads. It is cancelled only by a kuaishou show, and is not
        // cancelled when the ad closes.
        timeoutTimer = object : CountDownTimer(30 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                loadSuccess = false
                waitingForShow = false
                loadAd()
                // If verify never dispatched a reward, the timeout does. dispatchCallback then
                // takes the failure path unless rewardVerified was set after the show.
                if (!rewardSent) {
                    reportShowEcpm()
                    dispatchCallback()
                }
                dismissLoadingDialog()
                cancelTimeoutTimer()
            }
        }.start()
    }

    //奖励回调
    private fun dispatchCallback() {
        // Failure sets neither rewardSent nor clears the callback. It shows a dialog, posts
        // RewardFailEvent and calls onFailure.
        if (!rewardVerified) {//激励视频是否观看有效
            LogUtils.e(logTag, "setCallback isRewardVerify = false")
            ToastHelper.showDialog(activity, "未完整观看广告\n获取奖励失败！")
            EventBus.getDefault().post(RewardFailEvent())
            rewardCallback?.onFailure()
            return
        }
        // Clearing this first means a second call for the same view cannot succeed again.
        rewardVerified = false
        AppConfig.setAdShowing(false)
        rewardSent = true
        LogUtils.e(logTag, "setCallback moduleType = $modelType")
        StatisticsManager.getInstance().onEvent(
            AppConfig.instance, "count_reward_video_play_complete",
            if (oldUser) "old" else "new"
        )
        LogUtils.e(logTag, "rewardVideoAd Callback")
        rewardCallback?.success()

        // Dropping the listener means any later dispatch cannot reach this caller's success.
        rewardCallback = null
    }

    /**
     * Nulling the field lets the matching start method create a fresh timer. The start methods
     * skip whenever the field is non-null.
     */
    private fun cancelTimeoutTimer() {
        LogUtils.d(logTag, "Video cancelTimerOut")
        timeoutTimer?.cancel()
        timeoutTimer = null
    }

    private fun cancelShowTimer() {
        LogUtils.d(logTag, "Video cancelShowTimer")
        showTimer?.cancel()
        showTimer = null
    }

    private fun cancelLoadingTimer() {
        LogUtils.d(logTag, "Video cancelLoadingTimer")
        loadingTimer?.cancel()
        loadingTimer = null
    }

    /**
     * An invalid activity skips the dialog entirely. Otherwise any previous dialog is replaced, so
     * only one is tracked.
     */
    private fun showLoadingDialog() {
        LogUtils.d(logTag, "initDialog show 0")
        if (!ActivityUtils.isActivityValid(activity)) return
        loadingDialog?.dismiss()

        loadingDialog = LoadingDialog(
            activity,
            "加载中,请稍候...",
            false,
            true
        )
        loadingDialog?.show()
    }

    /**
     * Safe to call with no dialog open. Several failure and timeout paths call it unconditionally.
     */
    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
        LogUtils.d(logTag, "shutDialog onDismiss")
    }

    /**
     * The public entry point. It rebinds the activity and callback, resets per-request state, then
     * either bypasses the ad or shows it.
     */
    fun showRewardVideo(activity: Activity, modelType: String, callBackListener: RewardCallback) {
        LogUtils.d(logTag, "showRewardVideo modelType = $modelType")
        // Returns early only when clicks are throttled and a reward is busy at the same time.
        // Either condition alone lets the request through.
        if (!FeatureSwitch.isClickAllowed() && AppConfig.isRewardBusy()) {
            LogUtils.d(logTag, "2 点击太快 showType = ")
            return
        }
        rewardVerified = false
        oldUser = AdUtils.isOldUser()
        this.activity = activity
        showHandled = false
        retryCount = 0
        rewardSent = false
        this.modelType = modelType
        rewardCallback = callBackListener

        // When a reward is busy or rewardGoldAdSwitch is 1, rewardVerified is forced true.
        // dispatchCallback then calls success with no ad shown. Example: with the switch at 1,
        // success fires at once and rewardSent becomes true.
        if (AppConfig.isRewardBusy() ||
            ConfigManager.config.rewardGoldAdSwitch == 1
        ) {
            rewardVerified = true
            dispatchCallback()
        } else {
            showRewardAd() //奖励广告
        }
    }
}
