/*
 * Sets up the whole loading dialog in its constructor, so the layout, the message and both cancel
 * rules are fixed before show() is called.
 */
package com.garrilix.common.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Window
import android.widget.TextView
import com.garrilix.common.R

/**
 * A spinner with a message, over the activity while something loads.
 */
class LoadingDialog(
    activity: Activity,
    message: String,
    cancelOnTouchOutside: Boolean,
    cancelable: Boolean
) : Dialog(activity) {

    init {
        // This has to come before setContentView, because requesting a window feature after
        // content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_loading)
        findViewById<TextView>(R.id.loadingTv)?.text = message
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelOnTouchOutside)
    }
}
