/*
 * Drives one rewarded video ad at a time through the mediation SDK, covering preloading, showing,
 * timing out, reporting, and turning a completed view into an app reward. A caller sets task info
 * and a callback, then calls showRewardVideo or showRewardVideoByType. Either the reward is
 * dispatched at once when the config bypasses ads, or showRewardAd plays a ready ad, or it opens a
 * loading dialog and requests one with waitingForShow set so onRewardVideoCached plays it. The ad
 * listener marks verification, and dispatchCallback, guarded per show by rewardSent, posts an
 * EventBus event chosen by callbackType or requests doubled gold. Three CountDownTimers bound the
 * waits for loading, for the show and for platform id 7's reward, and two of them request a new ad
 * when they end.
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
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.EventCode
import com.garrilix.common.event.ExitAppRedPacketEvent
import com.garrilix.common.event.FreeEnergyRewardEvent
import com.garrilix.common.event.FreeStrengthEvent
import com.garrilix.common.event.NewUserDoubleEvent
import com.garrilix.common.event.NewUserRedPacketEvent
import com.garrilix.common.event.NewUserSignInEvent
import com.garrilix.common.event.PopupTaskRewardEvent
import com.garrilix.common.event.PositionRewardEvent
import com.garrilix.common.event.RewardFailEvent
import com.garrilix.common.event.SignInRewardEvent
import com.garrilix.common.event.StrengthPopupEvent
import com.garrilix.common.event.TaskRewardEvent
import com.garrilix.common.event.VideoDoubleRewardEvent
import com.garrilix.common.event.WalletWithdrawEvent
import com.garrilix.common.event.WithdrawApplyEvent
import com.garrilix.common.helper.ToastHelper
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityUtils
import unnamed.AdReporter
import unnamed.AdUtils
import unnamed.AnswerMusicPlayer
import unnamed.ConfigManager
import unnamed.FeatureSwitch
import unnamed.GoldRequest
import unnamed.LogUtils
import unnamed.ResultCallback
import unnamed.RewardCallback
import unnamed.SingletonHolder
import unnamed.SpHelper
import unnamed.StatisticsManager
import unnamed.UserInfoManager

/**
 * Constructed only through the companion holder below. The Activity passed in serves the first
 * preload, and every show request replaces it with the caller's Activity, which later loads,
 * dialogs and reward dialogs use.
 */
class RewardSinglePresenter private constructor(private var mActivity: Activity) {

    private val TAG = "RewardSinglePresenter"
    /**
     * Bounds the time between asking the SDK to show and its show callback; it is non-null while
     * running, so startShowTimeOut creates at most one.
     */
    private var showTimeOutTimer: CountDownTimer? = null
    /**
     * The ad most recently created by loadRewardAd, assigned before it has loaded; showRewardAd
     * plays it only when it is loaded and ready, and clears it when it must load a new one.
     */
    private var mRewardAd: GMRewardAd? = null
    /**
     * The ad actually handed to the SDK for display; the watch-finish and timeout reports read it,
     * so they keep describing that ad while mRewardAd is replaced by a preload.
     */
    private var showingAd: GMRewardAd? = null

    private var loadingDialog: LoadingDialog? = null
    /**
     * Label of the feature that asked for the video, recomputed by resolveModuleType on each show
     * and sent with every report.
     */
    private var moduleType = ""
    /**
     * Counts load requests since the last success or give-up; requestAd raises it, and a failed
     * load retries only while it is at most 2. Trace from 0: requests make it 1, 2 and 3, and the
     * third failure resets it and stops, so three attempts run in a row.
     */
    private var loadTryCount = 0
    private var mPosition = 0
    /**
     * Whether the current viewing earned a reward. It is set by onRewardVerify or by the ad
     * bypass, cleared when the ad shows, and consumed by dispatchCallback, which refuses the
     * reward while it is false.
     */
    private var rewardVerified = false
    private var oldUser = false
    /**
     * Set once dispatchCallback has handled a verified reward; the verify, close and wait-timeout
     * paths check it, so one show pays out at most once. It is reset on each show request.
     */
    private var rewardSent = false
    /**
     * True from a successful load until the ad is shown, fails to show or times out; showRewardAd
     * plays an ad only when this is set.
     */
    private var rewardLoaded = false
    /**
     * When set, the next onRewardVideoCached calls showRewardAd, so an ad loaded on the user's
     * behalf plays as soon as it is ready.
     */
    private var waitingForShow = false
    /**
     * Limits the show report to one per show request, even if the show callback fires again.
     */
    private var showReported = false
    /**
     * Number of load rounds showRewardAd has started for the current request; once it exceeds 3,
     * showRewardAd gives up.
     */
    private var showRetryCount = 0
    /**
     * Request type code chosen by the caller; resolveModuleType maps it to a report label, and
     * dispatchCallback maps it to the event it posts.
     */
    private var callbackType = 0
    /**
     * Request id of the last ad reported as shown for the platform named "pangle", so a repeated
     * show of the same request is not reported twice.
     */
    private var requestId: String = ""
    private var taskId: String = ""
    private var deviceId: String = ""
    private var rewardCallback: RewardCallback? = null
    /**
     * When set, the load timeout keeps waitingForShow so the ad still plays once cached; it is
     * cleared after a show or when the load timeout ends.
     */
    private var forceShow = false
    /**
     * The 30-second timer started instead of the show timer when the platform id is 7; it
     * dispatches the reward itself if nothing did first.
     */
    private var startTimeOutTimer: CountDownTimer? = null
    /**
     * Created on the first report and reused afterwards.
     */
    private var adReporter: AdReporter? = null
    /**
     * Bounds the wait for a requested ad to cache while the user waits; it is non-null while
     * running.
     */
    private var loadTimeOutTimer: CountDownTimer? = null

    companion object : SingletonHolder<RewardSinglePresenter, Activity>(::RewardSinglePresenter)

    /**
     * Run by the SDK once its mediation config is ready. requestAd registers it when the config is
     * not yet loaded, so the load happens here instead.
     */
    private val configCallback = GMSettingConfigCallback {
        LogUtils.d(TAG, "load ad " + "在config 回调中加载")
        //配置加载完毕后，再加载广告
        loadRewardAd()
    }

    /**
     * Starts a preload as soon as the instance exists, so an ad may be ready by the first show
     * request.
     */
    init {
        requestAd()
    }

    /**
     * True only while a loaded ad has been neither shown nor dropped.
     */
    fun isRewardLoaded() : Boolean {
        return rewardLoaded
    }

    /**
     * Receives the doubled-gold result and video errors; each call replaces it, and while it is
     * null those results are dropped.
     */
    fun setRewardCallback(callback: RewardCallback?) {
        rewardCallback = callback
    }

    /**
     * 设置 任务id 设备id
     */
    fun setTaskInfo(pos: Int, mTaskId: String?, did: String?) {
        // Null ids become empty strings. Position, task id and device id persist until the next
        // call and feed the module label, the posted events and the doubled-gold request, so they
        // must be set before showing.
        mPosition = pos
        taskId = mTaskId ?: ""
        deviceId = did ?: ""
        LogUtils.d(
            TAG,
            "Position = " + mPosition + " taskId = " + taskId
        )
    }


    /**
     * Starts a show request: it resets the per-request flags, then either grants the reward
     * without an ad or hands off to showRewardAd. Unlike showRewardVideoByType, it leaves
     * rewardVerified as it was.
     */
    fun showRewardVideo(type: Int, showType: Int, activity: Activity) {
        LogUtils.d(TAG, "showRewardVideo loadSuccess = $rewardLoaded")
        // Returns early only when clicks are not allowed and a reward is busy at the same time;
        // otherwise the previous request's state is reset below.
        if (!FeatureSwitch.isClickAllowed() && AppConfig.isRewardBusy()) {
            LogUtils.d(TAG, "1 点击太快 showType = $showType")
            return
        }
        oldUser = AdUtils.isOldUser()
        mActivity = activity
        showRetryCount = 0
        showReported = false
        callbackType = type
        rewardSent = false
        // When the reward is marked busy or rewardGoldAdSwitch is 1, no ad plays: the reward is
        // marked verified and dispatched at once. Example: switch 1 with type 1005 posts
        // SignInRewardEvent straight away.
        if (AppConfig.isRewardBusy() || ConfigManager.config.rewardGoldAdSwitch == 1) {
            rewardVerified = true
            dispatchCallback()
        } else {
            showRewardAd()
        }
    }

    /**
     * Same flow as showRewardVideo, but it first clears rewardVerified, so a verification left
     * from an earlier viewing cannot count for this one.
     */
    fun showRewardVideoByType(type: Int, activity: Activity) {
        LogUtils.d(TAG, "showRewardVideo callBackType = $type")
        if (!FeatureSwitch.isClickAllowed() && AppConfig.isRewardBusy()) {
            LogUtils.d(TAG, "2 点击太快 showType = ")
            return
        }
        rewardVerified = false
        oldUser = AdUtils.isOldUser()
        mActivity = activity
        showReported = false
        showRetryCount = 0
        callbackType = type
        rewardSent = false
        if (AppConfig.isRewardBusy() || ConfigManager.config.rewardGoldAdSwitch == 1) {
            rewardVerified = true
            dispatchCallback()
        } else {
            showRewardAd()
        }
    }

    /**
     * 视频失效且可用，则重新加载激励视频
     */
    fun reloadInvalidVideo() {
        // Reloads only when FeatureSwitch reports the cache as not valid but ready. waitingForShow
        // is cleared so the fresh ad is kept for later instead of playing at once.
        if (!FeatureSwitch.isCacheValid() && FeatureSwitch.isCacheReady()) {
            LogUtils.d(TAG, "video Invalid Reload ...... ")
            waitingForShow = false
            loadRewardAd()
        }
    }

    /**
     * 设置是否强制展示
     */
    fun setForceShowFlag(forceShow: Boolean) {
        this.forceShow = forceShow
    }

    /**
     * Started after handing a non-7 ad to the SDK. If onRewardedAdShow does not cancel it within
     * 20 seconds, the ad is marked not loaded, the user is told to retry, the dialog closes, and a
     * new ad is requested.
     */
    private fun startShowTimeOut() {
        if (showTimeOutTimer != null) {
            return
        }
        LogUtils.d(TAG, "Video startShowTimeOut")
        val millisInFuture: Long = 20000
        showTimeOutTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                cancelShowTimer()
                StatisticsManager.getInstance().onEvent(
                    AppConfig, "count_reward_video_time_out",
                    if (oldUser) "old" else "new"
                )
                rewardLoaded = false
                waitingForShow = false
                ToastHelper.showToast("状态准备未就绪，请稍后再试")
                dismissDialog()
                requestAd()
            }
        }.start()
    }

    /**
     * Nulling the field lets startShowTimeOut create a fresh timer next time.
     */
    private fun cancelShowTimer() {
        LogUtils.d(TAG, "Video cancelShowTimer")
        if (showTimeOutTimer != null) {
            showTimeOutTimer!!.cancel()
        }
        showTimeOutTimer = null
    }

    /**
     * Every report carries the fixed ad-type label and the moduleType from the most recent
     * showRewardAd, alongside the values passed in.
     */
    private fun reportAdEvent(
        adRitId: String,
        platformName: String,
        reportType: String,
        preEcpm: String,
        requestId: String
    ) {
        if (adReporter == null) {
            adReporter = AdReporter()
        }
        adReporter?.reportEvent(
            adRitId,
            platformName,
            "激励视频",
            reportType,
            preEcpm,
            moduleType,
            requestId
        )
    }

    /**
     * Reports a show (type 1) for the displayed ad with a fixed platform label. It skips the
     * report when the ad has no show eCPM or an empty rit id. Only the wait timeout calls it, when
     * it ends without a reward sent.
     */
    private fun reportShowEcpm() {
        showingAd?.showEcpm?.let { showEcpm ->
            if (!TextUtils.isEmpty(showingAd?.adNetworkRitId)) {
                reportAdEvent(
                    adRitId = showingAd?.adNetworkRitId ?: "",
                    platformName = "快手",
                    reportType = "1",
                    preEcpm = showEcpm.preEcpm,
                    requestId = showEcpm.requestId
                )
            }
        }
    }


    /**
     * Only logs when no dialog is open. The field is cleared so showLoadingDialog always builds a
     * new dialog.
     */
    private fun dismissDialog() {
        if (null != loadingDialog) {
            loadingDialog!!.dismiss()
        }
        loadingDialog = null
        LogUtils.d(TAG, "shutDialog onDismiss")
    }


    /**
     * 展示激励视频
     */
    private fun showRewardAd() {
        // With no valid Activity nothing can be shown, so the ad is marked not loaded and the
        // request ends without a dialog or reward.
        if (!ActivityUtils.isActivityValid(mActivity)) {
            LogUtils.w(TAG, "showRewardAd 设置缓存失效 loadSuccess = false")
            rewardLoaded = false
            return
        }
        AnswerMusicPlayer.stop()
        AppConfig.setAdShowing(true)
        AppConfig.setRewardPlaying(true)
        oldUser = AdUtils.isOldUser()
        // The label is recomputed from callbackType and mPosition, so reports for this show name
        // the feature that asked for it.
        moduleType = ""
        AppConfig.setRewardMode(0)
        resolveModuleType()
        LogUtils.w(TAG, "showRewardAd loadSuccess = $rewardLoaded")
        Log.d(
            TAG, ("showRewardAd TTRewardAd isReady = " + if (mRewardAd != null) mRewardAd!!.isReady
            else null)
        )
        // Plays only an ad that has both finished loading and reports ready; otherwise the else
        // branch loads one and waits.
        if (rewardLoaded && mRewardAd != null && mRewardAd!!.isReady) {
            LogUtils.d(TAG, "showRewardAd 展示")
            // The listener captures this local instance, and showingAd keeps it for the reports,
            // so a later load that reassigns mRewardAd does not change which ad they report on.
            val rewardAd = mRewardAd ?: return
            showingAd = rewardAd
            rewardAd.setRewardAdListener(object : GMRewardedAdListener {
                // Platform id 7 pays out as soon as the reward is verified, while every other
                // platform waits for onRewardedAdClosed. rewardSent stops a second payout from
                // either path or from the wait timeout.
                override fun onRewardVerify(rewardItem: RewardItem) {
                    rewardVerified = true
                    LogUtils.d(
                        TAG,
                        "onRewardVerify"
                    )
                    if (rewardAd.adNetworkPlatformId == 7) {
                        if (!rewardSent) {
                            dispatchCallback()
                            reportWatchFinish()
                        }
                    }
                }

                override fun onRewardedAdShowFail(adError: AdError) {
                    //广告展示失败回调
                    waitingForShow = true
                    requestAd()
                    dismissDialog()
                    showLoadingDialog()
                    LogUtils.d(
                        TAG,
                        "onRewardedAdShowFail message = ${adError.message} code ${adError.code}"
                    )
                }

                override fun onRewardClick() {
                    LogUtils.d(
                        TAG,
                        "onRewardClick "
                    )
                    LogUtils.w(
                        TAG,
                        "onRewardClick adReport click id = ${rewardAd.adNetworkPlatformId}"
                    )
                    // Click reports use type 2. The platform name, or for two groups the custom
                    // platform name, picks the label, and an ad matching no group is not reported.
                    val showEcpm = rewardAd.showEcpm
                    showEcpm?.let {
                        if ("pangle" == showEcpm.adNetworkPlatformName) {
                            reportAdEvent(
                                showEcpm.adNetworkRitId,
                                "穿山甲", "2", showEcpm.preEcpm, showEcpm.requestId
                            )
                        }
                        if ("gdt" == showEcpm.adNetworkPlatformName ||
                            "633" == showEcpm.adNetworkPlatformName ||
                            "ADylh" == showEcpm.customAdNetworkPlatformName
                        ) {
                            reportAdEvent(
                                showEcpm.adNetworkRitId,
                                "广点通", "2", showEcpm.preEcpm, showEcpm.requestId
                            )
                        }
                        if ("ks" == showEcpm.adNetworkPlatformName ||
                            "891" == showEcpm.adNetworkPlatformName ||
                            "ADks" == showEcpm.customAdNetworkPlatformName
                        ) {
                            reportAdEvent(
                                showEcpm.adNetworkRitId,
                                "快手", "2", showEcpm.preEcpm, showEcpm.requestId
                            )
                        }
                        if ("baidu" == showEcpm.adNetworkPlatformName) {
                            reportAdEvent(
                                showEcpm.adNetworkRitId,
                                "百度", "2", showEcpm.preEcpm, showEcpm.requestId
                            )
                        }
                    }
                    // Lifetime click count kept in preferences; a missing key reads as 0, so the
                    // first click stores 1.
                    val clickTimes: Int = SpHelper.getInt(
                        "KEY_REWARD_CLICK_TIMES", 0
                    ) + 1
                    SpHelper.putInt("KEY_REWARD_CLICK_TIMES", clickTimes)
                }

                override fun onVideoError() {
                    LogUtils.d(
                        TAG,
                        "onVideoError"
                    )
                    // Forwards the error to the caller and destroys this ad instance.
                    rewardCallback?.onError("RewardVideoErrorFull")
                    rewardAd.destroy()
                }

                //视频跳过回调
                override fun onSkippedVideo() {
                    LogUtils.d(
                        TAG,
                        "onSkippedVideo"
                    )
                }

                override fun onRewardedAdShow() {
                    // Verification is cleared at show time, so only a verify callback from this
                    // viewing can make the reward payable. The ad is now used up, so rewardLoaded
                    // drops.
                    rewardVerified = false
                    cancelShowTimer()
                    dismissDialog()
                    StatisticsManager.getInstance().onEvent(
                        AppConfig, "count_reward_video_load_show",
                        if (oldUser) "old" else "new"
                    )
                    rewardLoaded = false
                    // Lifetime show count in preferences, starting from 0, so the first show
                    // stores 1.
                    var showTimes: Int = SpHelper.getInt("KEY_SHOW_VIDEO_TIMES", 0)
                    showTimes += 1
                    SpHelper.putInt("KEY_SHOW_VIDEO_TIMES", showTimes)
                    LogUtils.d(
                        TAG,
                        "onRewardedAdShow showTimes = $showTimes"
                    )
                    val showEcpm = rewardAd.showEcpm
                    if (showEcpm != null) {
                        LogUtils.d(
                            TAG,
                            "onRewardedAdShow ad RequestId = $requestId getReqBiddingType() = ${showEcpm.reqBiddingType}"
                        )
                        // showReported allows one show report per request, and each platform group
                        // below reports with type 1.
                        if (!showReported) {
                            showReported = true
                            if ("gdt" == showEcpm.adNetworkPlatformName ||
                                "633" == showEcpm.adNetworkPlatformName ||
                                "ADylh" == showEcpm.customAdNetworkPlatformName
                            ) {
                                reportAdEvent(
                                    showEcpm.adNetworkRitId,
                                    "广点通",
                                    "1",
                                    showEcpm.preEcpm,
                                    showEcpm.requestId
                                )
                            }
                            // The condition reduces to: no request id stored yet, or a different
                            // one. Example: a stored "" reports and stores the new id, while a
                            // stored id equal to this one skips the report.
                            if ("pangle" == showEcpm.adNetworkPlatformName &&
                                (TextUtils.isEmpty(requestId)
                                        || !TextUtils.isEmpty(requestId)
                                        && requestId != showEcpm.requestId)
                            ) {
                                LogUtils.d(
                                    TAG,
                                    "onRewardedAdShow new RequestId = ${showEcpm.requestId}"
                                )
                                requestId = showEcpm.requestId
                                reportAdEvent(
                                    showEcpm.adNetworkRitId,
                                    "穿山甲",
                                    "1",
                                    showEcpm.preEcpm,
                                    showEcpm.requestId
                                )
                            }
                            if ("ks" == showEcpm.adNetworkPlatformName ||
                                "891" == showEcpm.adNetworkPlatformName ||
                                "ADks" == showEcpm.customAdNetworkPlatformName
                            ) {
                                // Only this group cancels the wait timer at show time.
                                cancelWaitTimeOut()
                                reportAdEvent(
                                    showEcpm.adNetworkRitId,
                                    "快手",
                                    "1",
                                    showEcpm.preEcpm,
                                    showEcpm.requestId
                                )
                            }
                            if ("baidu" == showEcpm.adNetworkPlatformName) {
                                reportAdEvent(
                                    showEcpm.adNetworkRitId,
                                    "百度",
                                    "1",
                                    showEcpm.preEcpm,
                                    showEcpm.requestId
                                )
                            }
                        }
                    }
                    AnswerMusicPlayer.stop()
                    waitingForShow = false
                    // When the SDK cache is not used, the next ad is requested right away for the
                    // following request. waitingForShow is already false, so it will not play on
                    // its own.
                    if (!ConfigManager.config.isUseRewardSdkCache) {
                        requestAd()
                    }
                }

                override fun onVideoComplete() {
                    LogUtils.d(
                        TAG,
                        "onVideoComplete"
                    )
                }

                override fun onRewardedAdClosed() {
                    LogUtils.d(
                        TAG,
                        "onRewardedAdClosed"
                    )
                    // Platforms other than 7 pay out on close. If the user closed before
                    // onRewardVerify, dispatchCallback shows the failure dialog and posts
                    // RewardFailEvent instead.
                    if (rewardAd.adNetworkPlatformId != 7) {
                        if (!rewardSent) {
                            dispatchCallback()
                            reportWatchFinish()
                        }
                    }
                }
            })
            // The timer depends on the platform: id 7 gets the 30-second wait timer, which can
            // dispatch the reward itself, and the rest get the 20-second show timer.
            rewardAd.showRewardAd(mActivity)
            if (rewardAd.adNetworkPlatformId == 7) {
                startWaitTimeOut()
            } else {
                startShowTimeOut()
            }
            forceShow = false
            LogUtils.d(
                TAG,
                "showRewardAd adNetworkPlatformId: ${rewardAd.adNetworkPlatformId}   adNetworkRitId：${rewardAd.adNetworkRitId}   preEcpm: ${rewardAd.preEcpm}"
            )
        } else {
            // Nothing is ready, so a dialog opens, the unusable ad is dropped, and a new one is
            // requested to play when cached.
            showLoadingDialog()
            LogUtils.d(
                TAG,
                "showRewardAd Loading 加载并展示 forceShow = $forceShow"
            )
            mRewardAd = null
            // showRetryCount starts at 0 per request, so passes with counts 0 to 3 start a load
            // and the fifth pass gives up and closes the dialog.
            if (showRetryCount > 3) {
                LogUtils.w(
                    TAG,
                    "---广告加载失败重试次数大于3次---"
                )
                dismissDialog()
                return
            }
            showRetryCount++
            startLoadTimeOut()
            // waitingForShow makes onRewardVideoCached call back into showRewardAd, and the load
            // timer started above bounds how long the dialog waits.
            waitingForShow = true
            requestAd()
        }
    }


    /**
     * 显示加载弹窗
     */
    private fun showLoadingDialog() {
        LogUtils.d(
            TAG,
            "initDialog show 0"
        )
        // With no valid Activity no dialog is shown. Any existing dialog is dismissed first, so
        // only one is tracked.
        if (!ActivityUtils.isActivityValid(mActivity)) {
            return
        }
        dismissDialog()
        loadingDialog = LoadingDialog(mActivity, "加载中,请稍候...", false, true)
        if (null != loadingDialog) {
            loadingDialog!!.show()
            LogUtils.d(
                TAG,
                "initDialog show 1"
            )
        }
    }


    /**
     * 上报视频观看完成
     */
    private fun reportWatchFinish() {
        // Watch-finish reports use type 3 and read showingAd, the ad that played, with the same
        // platform grouping as the click and show reports. The verify and close callbacks call it
        // right after dispatchCallback.
        val showEcpm = showingAd?.showEcpm
        if (showEcpm != null) {
            LogUtils.w(
                TAG,
                "adReportVideoWatchFinish adReport click id = ${showingAd?.adNetworkPlatformId}"
            )
            if ("pangle" == showEcpm.adNetworkPlatformName) {
                reportAdEvent(
                    showEcpm.adNetworkRitId,
                    "穿山甲",
                    "3",
                    showEcpm.preEcpm,
                    showEcpm.requestId
                )
            }
            if ("gdt" == showEcpm.adNetworkPlatformName ||
                "633" == showEcpm.adNetworkPlatformName ||
                "ADylh" == showEcpm.customAdNetworkPlatformName
            ) {
                reportAdEvent(
                    showEcpm.adNetworkRitId,
                    "广点通",
                    "3",
                    showEcpm.preEcpm,
                    showEcpm.requestId
                )
            }
            if ("ks" == showEcpm.adNetworkPlatformName ||
                "891" == showEcpm.adNetworkPlatformName ||
                "ADks" == showEcpm.customAdNetworkPlatformName
            ) {
                reportAdEvent(
                    showEcpm.adNetworkRitId,
                    "快手",
                    "3",
                    showEcpm.preEcpm,
                    showEcpm.requestId
                )
            }
            if ("baidu" == showEcpm.adNetworkPlatformName) {
                reportAdEvent(
                    showEcpm.adNetworkRitId,
                    "百度",
                    "3",
                    showEcpm.preEcpm,
                    showEcpm.requestId
                )
            }
        }
    }


    /**
     * 设置模块类型
     */
    private fun resolveModuleType() {
        // Cleared first, so a type with no mapping, or type 5000 or 1000 with an unlisted
        // position, leaves an empty label. Type 2000 gets a generic label that one position
        // refines.
        moduleType = ""
        when (callbackType) {
            5000 -> {
                when (mPosition) {
                    EventCode.WITHDRAW_PAGE -> moduleType = "提现界面"
                    EventCode.WITHDRAW_PAGE_2 -> moduleType = "提现界面"
                    EventCode.CRAZY_QUIZ_KING -> moduleType = "疯狂答题王"
                    EventCode.IDIOM_EARN -> moduleType = "猜成语赚钱快"
                    EventCode.DAILY_CASH -> moduleType = "百元现金天天领"
                    EventCode.RANDOM_WITHDRAW_POPUP -> moduleType = "随机提现弹窗"
                    EventCode.WITHDRAW_VIDEO_TASK_POPUP -> moduleType = "提现激励视频任务弹窗"
                    EventCode.WITHDRAW_BANNER -> moduleType = "提现界面随机提现banner"
                    EventCode.WITHDRAW_SIGN_IN -> moduleType = "提现界面随机提现签到"
                    EventCode.THOUSAND_SKIP_AD -> moduleType = "千元闯关答题界面看广告免3关"
                    EventCode.ZERO_THRESHOLD_RED_PACKET_DOUBLE -> moduleType = "零门槛红包翻倍"
                    EventCode.LOTTERY_ENERGY_DOUBLE -> moduleType = "抽奖赢道具界面能量翻倍"
                    EventCode.LOTTERY_BUTTON -> moduleType = "抽奖赢道具界面抽奖按钮"
                    EventCode.THOUSAND_SIGN_IN_POPUP -> moduleType = "千元闯关答题界面签到弹窗"
                    EventCode.THOUSAND_RED_PACKET -> moduleType = "千元闯关答题界面闯关红包"
                    EventCode.CLASSIC_RED_PACKET -> moduleType = "经典答题界面闯关红包"
                    EventCode.FAST_WITHDRAW_POPUP -> moduleType = "极速提现弹窗"
                    EventCode.HOME_ROLE_UPGRADE -> moduleType = "答题首页角色升级"
                    EventCode.THOUSAND_WITHDRAW_PRIVILEGE -> moduleType = "千元闯关答题界面提现特权弹窗"
                    EventCode.CLASSIC_ROLE_UPGRADE -> moduleType = "经典答题界面角色升级"
                    EventCode.CLASSIC_GET_STRENGTH -> moduleType = "经典答题界面获取体力弹窗"
                    EventCode.CLASSIC_OPEN_RED_PACKET -> moduleType = "经典答题界面拆红包"
                    EventCode.CLASSIC_WITHDRAW_QUALIFY -> moduleType = "经典答题界面抽提现资格"
                }
            }
            11000 -> moduleType = "新人红包"

            2000 -> {
                moduleType = "翻倍"
                if (mPosition == EventCode.NEW_USER_RED_PACKET_DOUBLE) {
                    moduleType = "新人红包翻倍"
                }
            }
            1005 -> moduleType = "答题首页签到"
            1006 -> moduleType = "答题首页免费能量"
            1007 -> moduleType = "答题申请提现"
            7000 -> moduleType = "流量兑换"
            4000 -> moduleType = "猜成语"
            1014 -> moduleType = "我的钱包申请提现"
            1000 -> if (mPosition == EventCode.FLIP_CARD) {
                moduleType = "翻牌"
            }

            12000 -> moduleType = "答题首页摇钱树"
            13000 -> moduleType = "答题首页摇一摇"
            14000 -> moduleType = "红包雨界面"
            15000 -> moduleType = "随机红包任务"
            16000 -> moduleType = "刷视频翻倍领取"
            17000 -> moduleType = "退出App红包"
            19000 -> moduleType = "答题首页弹窗任务"
            20000 -> moduleType = "答题首页新人签到"
            21000 -> moduleType = "答题首页领免费体力"
            22000 -> moduleType = "新人红包翻倍"
            23000 -> moduleType = "我的体力值弹窗领免费体力"
            else -> {}
        }
        Log.d(TAG, "setModuleType  module_type = $moduleType callBackType = $callbackType")
    }


    /**
     * Runs one timer at a time. If it ends before the ad caches and forceShow is set,
     * waitingForShow stays true and the ad still plays once cached. Otherwise waitingForShow is
     * cleared so a late cache is kept silently. Either way forceShow resets and the dialog closes.
     */
    private fun startLoadTimeOut() {
        if (loadTimeOutTimer != null) {
            return
        }
        LogUtils.d(TAG, "Video startLoadingTimeOut")
        val millisInFuture: Long = 20000
        loadTimeOutTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                if (forceShow) {
                    ToastHelper.showToast("正在加载视频，请稍等")
                } else {
                    waitingForShow = false
                    ToastHelper.showToast("状态准备未就绪，请稍后再试")
                }
                LogUtils.d(
                    TAG,
                    "Video startLoadingTimeOut onFinish forceShow = $forceShow"
                )
                forceShow = false
                cancelLoadTimer()
                dismissDialog()
            }
        }.start()
    }

    /**
     * 激励视频播放完成回调  失败回调 奖励文案
     */
    private fun dispatchCallback() {
        // Without verification no reward is granted: the failure dialog shows, RewardFailEvent is
        // posted, and rewardSent stays false.
        if (!rewardVerified) {
            LogUtils.w(TAG, "setCallback isRewardVerify = false")
            ToastHelper.showDialog(mActivity, "未完整观看广告\n获取奖励失败！")
            EventBus.getDefault().post(RewardFailEvent())
            return
        }
        // Consuming the verification and setting rewardSent stop a second call for the same show
        // from paying again.
        rewardVerified = false
        AppConfig.setAdShowing(false)
        rewardSent = true
        LogUtils.w(
            TAG,
            "setCallback type = $callbackType mPosition = $mPosition"
        )
        // Each type posts its own event with the stored task id and position, while 2000 requests
        // doubled gold from the server instead. 11000 and 11001 differ only in the flag passed.
        // Types with no branch, such as 1000 or 15000, post nothing but are still counted as
        // completed below.
        when (callbackType) {
            1005 -> EventBus.getDefault().post(SignInRewardEvent(taskId, mPosition))
            1006 -> EventBus.getDefault().post(FreeEnergyRewardEvent(taskId, mPosition))
            1007 -> EventBus.getDefault().post(WithdrawApplyEvent(taskId, mPosition))
            1014 -> EventBus.getDefault().post(WalletWithdrawEvent(taskId, mPosition))
            16000 -> EventBus.getDefault().post(
                VideoDoubleRewardEvent(
                    mPosition,
                    1,
                    ""
                )
            )
            2000 -> requestDoubleGold()
            18000, 13000, 14000, 12000 -> EventBus.getDefault()
                .post(TaskRewardEvent(taskId, mPosition))
            20000 -> EventBus.getDefault().post(NewUserSignInEvent(taskId, mPosition))
            21000 -> EventBus.getDefault().post(FreeStrengthEvent(taskId, mPosition))
            23000 -> EventBus.getDefault().post(StrengthPopupEvent(taskId, mPosition))
            22000 -> EventBus.getDefault().post(NewUserDoubleEvent(taskId, mPosition))
            17000 -> EventBus.getDefault().post(ExitAppRedPacketEvent())
            11000 -> EventBus.getDefault().post(NewUserRedPacketEvent(false))
            11001 -> EventBus.getDefault().post(NewUserRedPacketEvent(true))
            19000 -> EventBus.getDefault().post(PopupTaskRewardEvent(taskId, mPosition))
            5000 -> EventBus.getDefault().post(
                ContinueEvent(
                    5000,
                    mPosition
                )
            )

            4000 -> EventBus.getDefault().post(
                ContinueEvent(
                    ContinueEvent.TYPE_IDIOM,
                    mPosition
                )
            )

            7000 -> EventBus.getDefault().post(
                ContinueEvent(
                    7000,
                    mPosition
                )
            )

            // Type 9000 posts an EventCode instance rather than a reward event.
            9000 -> EventBus.getDefault().post(
                EventCode(
                    true,
                    "ad",
                    EventCode.AD,
                    ""
                )
            )

            8000 -> EventBus.getDefault().post(PositionRewardEvent(mPosition))
        }
        StatisticsManager.getInstance().onEvent(
            AppConfig, "count_reward_video_play_complete",
            if (oldUser) "old" else "new"
        )
        LogUtils.w(TAG, "rewardVideoAd Callback")
    }

    /**
     * 翻倍 请求加金币
     */
    private fun requestDoubleGold() {
        LogUtils.w(
            TAG,
            "---------- did =$deviceId mTaskId = $taskId"
        )
        // Without a valid Activity the gold request is not sent, and the caller gets no callback.
        if (!ActivityUtils.isActivityValid(mActivity)) {
            return
        }
        GoldRequest(object : ResultCallback<GoldBean?> {
            override fun onFail(errMsg: String, type: Int) {
                rewardCallback?.onError("网络错误、请稍后重试")
            }

            // A null body is ignored without notifying the caller. Code 200 reports the doubled
            // gold, and any other code shows and forwards the server message.
            override fun onSuccess(bean: GoldBean?, code: Int) {
                if (null == bean) {
                    return
                }
                if (code == 200) {
                    rewardCallback?.onReward(bean.gold, "double")
                } else {
                    ToastHelper.showToast(bean.msg)
                    rewardCallback?.onError(bean.msg)
                }
            }
        })
            .request(UserInfoManager.getInstance().getUserId(), deviceId, taskId)
    }

    //加载激励视频
    private fun loadRewardAd() {

        // mRewardAd points at the new ad before it loads, and loadingAd keeps it for the cache
        // callback. A show check in between finds an ad that is not ready and takes the loading
        // branch.
        val loadingAd = GMRewardAd(mActivity, AdUtils.getRewardVideoId()).also { mRewardAd = it }

        // Per-network custom data passed with the slot; the extra entry carries the rewarded video
        // id.
        val map: MutableMap<String, String> = HashMap()
        map["pangle"] = "pangle media_extra"
        map["gdt"] = "gdt custom data"
        map["ks"] = "ks custom data"
        map["gromoreExtra"] = AdUtils.getRewardVideoId()
        // A stored preference value of 1 selects download type 1 for the slot; any other value
        // selects 0.
        val isHeGui = SpHelper.getInt("KEY_AD_HE_GUI", 0) == 1
        //创建广告请求参数AdSlot
        val adSlot = GMAdSlotRewardVideo.Builder().setMuted(false).setVolume(0f)
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setDownloadType(if (isHeGui) 1 else 0)
            .setCustomData(map).setRewardName("金币").setRewardAmount(3)
            .setBidNotify(true)
            .setUserID(UserInfoManager.getInstance().getUserId()).setUseSurfaceView(false)
            .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).build()
        //请求广告，adSlot, 请求结果回调GMRewardedAdLoadCallback
        StatisticsManager.getInstance().onEvent(
            AppConfig, "count_reward_video_load",
            if (oldUser) "old" else "new"
        )
        // Each attempt, retries included, records a load statistic before this call.
        mRewardAd?.loadAd(adSlot, object : GMRewardedAdLoadCallback {
            // A failure retries through requestAd while loadTryCount is 2 or less. Otherwise the
            // counter resets, a waiting user's dialog closes, and the failure is counted with its
            // error code and message.
            override fun onRewardVideoLoadFail(adError: AdError) {
                rewardLoaded = false
                //广告加载失败回调
                if (loadTryCount > 2) {
                    loadTryCount = 0
                    if (waitingForShow) {
                        dismissDialog()
                    }
                    StatisticsManager.getInstance().onEvent(
                        AppConfig,
                        "count_reward_video_load_fail", "" + adError.code + adError.message
                    )
                } else {
                    requestAd()
                }
                Log.e(
                    TAG,
                    "load RewardVideo ad error : " + adError.code + ", " + adError.message + " loadTryCount = " + loadTryCount
                )
            }

            // Marks the ad loaded and resets the retry counter; the rest only logs bidding
            // details. A waiting show request continues only at onRewardVideoCached.
            override fun onRewardVideoAdLoad() {
                rewardLoaded = true
                loadTryCount = 0
                //广告加载成功回调,call this method when load success
                Log.e(TAG, "load RewardVideo ad success !")
                if (mRewardAd == null) {
                    return
                }

                //获取广告ECPM等
                LogUtils.d(
                    TAG,
                    "bestEcpm: ${mRewardAd!!.bestEcpm} adNetworkPlatformId: ${mRewardAd!!.adNetworkPlatformId} adNetworkRitId：${mRewardAd!!.adNetworkRitId}"
                )

                //多阶和client竞价相关信息
                if (mRewardAd?.multiBiddingEcpm != null && !mRewardAd?.multiBiddingEcpm!!.isEmpty()) {
                    for (info in mRewardAd!!.multiBiddingEcpm!!) {
                        if (info == null) continue
                        LogUtils.d(
                            TAG,
                            "多阶+client相关信息 " +
                                    "AdNetworkPlatformId" + info.adNetworkPlatformId + "  " +
                                    "AdNetworkRitId:" + info.adNetworkRitId + "  " +
                                    "ReqBiddingType:" + info.reqBiddingType + "  " +
                                    "PreEcpm:" + info.preEcpm + "  " +
                                    "LevelTag:" + info.levelTag + "  " +
                                    "ErrorMsg:" + info.errorMsg
                        )
                    }
                }
                Log.e(TAG, "load RewardVideo ad success " + mRewardAd!!.isReady)
                LogUtils.w(
                    TAG,
                    "reward ad loadinfos: " + mRewardAd!!.adLoadInfoList
                )
            }

            // Caching is where a waiting show continues: the load timer stops, FeatureSwitch
            // records the new cache, and showRewardAd runs if waitingForShow is set.
            override fun onRewardVideoCached() {
                cancelLoadTimer()
                loadTryCount = 0
                StatisticsManager.getInstance().onEvent(
                    AppConfig, "count_reward_video_load_success",
                    if (oldUser) "old" else "new"
                )
                Log.d(TAG, "onRewardVideoCached....缓存成功")
                FeatureSwitch.markCacheUpdated()
                // The ad that cached is the one to show, also when a later load replaced it.
                mRewardAd = loadingAd
                rewardLoaded = true
                if (waitingForShow) {
                    waitingForShow = false
                    showRewardAd()
                }
            }
        })
    }

    /**
     * Used for platform id 7 ads. After 30 seconds it drops the ad and requests a new one. Unless
     * a reward was already sent, it also reports the show and calls dispatchCallback, which pays
     * only if the reward was verified.
     */
    private fun startWaitTimeOut() {
        if (startTimeOutTimer != null) {
            return
        }
        LogUtils.d(TAG, "Video startTimeOut")
        val millisInFuture: Long = 30000
        startTimeOutTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                rewardLoaded = false
                waitingForShow = false
                requestAd()
                if (!rewardSent) {
                    reportShowEcpm()
                    dispatchCallback()
                }
                dismissDialog()
                cancelWaitTimeOut()
            }
        }.start()
    }

    /**
     * 配置就绪时加载激励视频，否则等待配置回调后加载
     */
    private fun requestAd() {
        // The counter rises even when loading waits for the config callback, which then loads
        // without raising it again.
        loadTryCount++
        if (GMMediationAdSdk.configLoadSuccess()) {
            //配置加载完毕，直接加载广告
            LogUtils.d(TAG, "load ad " + "当前config配置存在，直接加载")
            loadRewardAd()
        } else {
            //主动请求加载配置
            LogUtils.d(
                TAG,
                "load ad " + "当前config配置不存在，正在请求config配置...."
            )
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }


    }

    /**
     * Nulling the field lets startWaitTimeOut create a fresh timer.
     */
    private fun cancelWaitTimeOut() {
        LogUtils.d(TAG, "Video cancelTimerOut")
        if (startTimeOutTimer != null) {
            startTimeOutTimer!!.cancel()
        }
        startTimeOutTimer = null
    }

    /**
     * Nulling the field lets startLoadTimeOut start again on the next load round.
     */
    private fun cancelLoadTimer() {
        LogUtils.d(TAG, "Video cancelLoadingTimer")
        if (loadTimeOutTimer != null) {
            loadTimeOutTimer!!.cancel()
        }
        loadTimeOutTimer = null
    }

}
