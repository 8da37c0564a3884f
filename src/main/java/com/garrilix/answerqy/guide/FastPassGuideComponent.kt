package com.garrilix.answerqy.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.ud2c
import com.garrilix.answerqy.R

/**
 * A display-only guide layer with no click handling and no callback.
 */
class FastPassGuideComponent : ud2c {

    // Placement values read by the guide library
    override fun ḝ() = 4

    override fun ᱟ() = -25

    override fun ബ() = 30

    override fun ᇡ() = 48

    override fun ᒫ(inflater: LayoutInflater): View {
        // With a null parent, the root's layout params from the XML are not applied.
        val view = inflater.inflate(R.layout.view_layer_answer_fast_pass, null)
        return view
    }
}
