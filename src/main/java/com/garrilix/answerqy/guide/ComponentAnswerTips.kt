package com.garrilix.answerqy.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.binioter.guideview.ud2c
import com.garrilix.answerqy.R

/**
 * A guide layer whose only action is to run callback when its target image is tapped.
 */
class ComponentAnswerTips : ud2c {
    var callback: () -> Unit = {}

    // Placement values read by the guide library
    override fun ḝ() = 5

    override fun ᱟ() = 17

    override fun ബ() = 0

    override fun ᇡ() = 32

    private fun onTipsClick(view: View) {
        callback()
    }

    override fun ᒫ(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_answer_click, null)
        // If the layout has no targetItemIv, no listener is set and callback never runs.
        view.findViewById<ImageView?>(R.id.targetItemIv)?.setOnClickListener(::onTipsClick)
        return view
    }
}
