package com.garrilix.common.app

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.UserInfoManager

/**
 * The application.
 */
class AppConfig : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        ARouter.init(this)
    }

    companion object {
        @JvmStatic
        lateinit var instance: AppConfig

        /** Lets rewards through without a video (an ad-free user); nothing in this tree sets it. */
        private var rewardBusy = false
        private var adShowing = false
        private var rewardPlaying = false
        private var rewardMode = 0

        /** The user holds a login token. */
        @JvmStatic
        fun isLogin(): Boolean = UserInfoManager.getInstance().token.isNotEmpty()

        @JvmStatic
        fun isRewardBusy(): Boolean = rewardBusy

        /** Set when a reward video starts, cleared once its reward is granted. */
        @JvmStatic
        fun setAdShowing(showing: Boolean) {
            adShowing = showing
        }

        /** Set when a reward video starts. */
        @JvmStatic
        fun setRewardPlaying(playing: Boolean) {
            rewardPlaying = playing
        }

        /** Reset to 0 when a reward video starts. */
        @JvmStatic
        fun setRewardMode(mode: Int) {
            rewardMode = mode
        }
    }
}
