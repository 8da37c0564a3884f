/*
 * Supplies the home guide layer with fixed placement values for the guide library. getView
 * inflates a new parentless view on every call, and nothing in it reacts to clicks.
 */
package com.garrilix.answerqy.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.answerqy.R

class HomeGuideComponent : Component {

    // Placement values read by the guide library
    override fun getAnchor() = 5

    override fun getYOffset() = 10

    override fun getFitPosition() = 32

    override fun getXOffset(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.layer_answer_home, null)
    }
}
