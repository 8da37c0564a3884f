/*
 * Supplies the tips step's guide layer. getView inflates it and, if the layout has a targetItemIv
 * image, makes a click on it run callback, which does nothing until the owner replaces it.
 */
package com.garrilix.answerqy.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.binioter.guideview.Component
import com.garrilix.answerqy.R

class ComponentAnswerTips : Component {
    var callback: () -> Unit = {}

    // Placement values read by the guide library
    override fun getAnchor() = 5

    override fun getYOffset() = 17

    override fun getXOffset() = 0

    override fun getFitPosition() = 32

    private fun onTipsClick(view: View) {
        callback()
    }

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_answer_click, null)
        view.findViewById<ImageView?>(R.id.targetItemIv)?.setOnClickListener(::onTipsClick)
        return view
    }
}
