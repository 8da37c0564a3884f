package com.garrilix.answerqy.guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.ud2c
import com.garrilix.answerqy.R

/**
 * A display-only guide layer with no click handling and no callback.
 */
class HomeGuideComponent : ud2c {

    // Placement values read by the guide library
    override fun ḝ() = 5

    override fun ᱟ() = 10

    override fun ᇡ() = 32

    override fun ബ(): Int {
        return 0
    }

    override fun ᒫ(inflater: LayoutInflater): View {
        // With a null parent, the root's layout params from the XML are not applied.
        val view = inflater.inflate(R.layout.layer_answer_home, null)
        return view
    }
}
