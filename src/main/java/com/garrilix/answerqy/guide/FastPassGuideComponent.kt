/*
 * Supplies the fast-pass guide layer with fixed placement values for the guide library and no
 * click handling. getView inflates a new parentless view on each call.
 */
package com.garrilix.answerqy.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.answerqy.R

class FastPassGuideComponent : Component {

    // Placement values read by the guide library
    override fun getAnchor() = 4

    override fun getYOffset() = -25

    override fun getXOffset() = 30

    override fun getFitPosition() = 48

    override fun getView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.view_layer_answer_fast_pass, null)
    }
}
