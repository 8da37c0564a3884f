package com.garrilix.common.app

import android.app.Application
import android.content.pm.PackageManager
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.ConfigManager
import unnamed.SpHelper
import unnamed.UserInfoManager

/**
 * The application.
 */
class AppConfig : Application() {

    private var splashAdRequested = false

    /** The Alipay sign-in of the RTA withdrawal was offered. */
    var zfbSignInShown = false

    /** The user went from the answer home's settings to another page. */
    var isAnswerHomeShown = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        ARouter.init(this)
    }

    /** Ads are off in a build whose manifest says so. */
    fun isAdDisabled(): Boolean = metaData("AD_DISABLED") == "true"

    /** A splash that opens after this run's splash ad was asked for closes at once. */
    fun shouldCloseSplash(): Boolean = splashAdRequested

    fun setSplashAdRequested(requested: Boolean) {
        splashAdRequested = requested
    }

    /** The user agreed to the user agreement on an earlier start. */
    fun isAgreed(): Boolean = !SpHelper.getBoolean("KEY_SHOW_GUIDE", true)

    fun isNewUser(): Boolean = ConfigManager.getUserData().isNew == 1

    /** Starts the app once the user has agreed: from now on the agreement is not asked. */
    fun initApp() {
        SpHelper.putBoolean("KEY_SHOW_GUIDE", false)
    }

    /** The config has come from the server. */
    fun isDataReady(): Boolean = ConfigManager.isLoaded

    private fun metaData(key: String): String? =
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData?.get(key)?.toString()

    /** The store channel the app was built for. */
    class Channel {
        fun isOppo(): Boolean = instance.metaData("CHANNEL") == "oppo"
    }

    companion object {
        @JvmStatic
        lateinit var instance: AppConfig

        @JvmField
        val channel = Channel()

        /** Lets rewards through without a video (an ad-free user); nothing in this tree sets it. */
        private var rewardBusy = false

        /** The user holds a login token. */
        @JvmStatic
        fun isLogin(): Boolean = UserInfoManager.getInstance().token.isNotEmpty()

        @JvmStatic
        fun isRewardBusy(): Boolean = rewardBusy

        /** Told when a reward video starts and once its reward is granted; nothing here reads it. */
        fun setAdShowing(showing: Boolean) {
        }

        /** Told when a reward video starts; nothing here reads it. */
        fun setRewardPlaying(playing: Boolean) {
        }

        /** Told when a reward video starts; nothing here reads it. */
        fun setRewardMode(mode: Int) {
        }
    }
}
