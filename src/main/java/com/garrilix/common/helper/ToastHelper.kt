package com.garrilix.common.helper

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Toast
import com.garrilix.common.app.AppConfig

object ToastHelper {
    @JvmStatic
    fun showToast(msg: String?) {
        Toast.makeText(AppConfig.instance, msg, Toast.LENGTH_SHORT).show()
    }

    /** A toast that shows the view. */
    @JvmStatic
    fun showCustomToast(context: Context, view: View) {
        Toast(context).apply { this.view = view }.show()
    }

    /** A message the user confirms, on the activity. */
    @JvmStatic
    fun showDialog(activity: Activity, msg: String) {
        AlertDialog.Builder(activity).setMessage(msg).setPositiveButton("确定", null).show()
    }
}
