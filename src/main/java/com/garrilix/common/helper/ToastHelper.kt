package com.garrilix.common.helper

import android.widget.Toast
import com.garrilix.common.app.AppConfig

object ToastHelper {
    @JvmStatic
    fun showToast(msg: String?) {
        Toast.makeText(AppConfig.instance, msg, Toast.LENGTH_SHORT).show()
    }
}
