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

        /** The user holds a login token. */
        @JvmStatic
        fun isLogin(): Boolean = UserInfoManager.getInstance().token.isNotEmpty()
    }
}
