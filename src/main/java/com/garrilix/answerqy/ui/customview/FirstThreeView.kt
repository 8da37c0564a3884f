package com.garrilix.answerqy.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One of the first three of a leaderboard: avatar, name and score, stacked. The avatar's url is
 * kept as its content description (no image is loaded).
 */
class FirstThreeView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val ivHead = ImageView(context)
    private val tvName = TextView(context)
    private val tvPass = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val size = (48 * resources.displayMetrics.density).toInt()
        ivHead.setBackgroundColor(0xFFFFD27A.toInt())
        addView(ivHead, LayoutParams(size, size))
        tvName.setTextColor(0xFF333333.toInt())
        tvPass.setTextColor(0xFFE8483B.toInt())
        addView(tvName)
        addView(tvPass)
    }

    fun setHeadImg(url: String) {
        ivHead.contentDescription = url
    }

    fun setName(name: String) {
        tvName.text = name
    }

    fun setPass(pass: String) {
        tvPass.text = pass
    }
}
