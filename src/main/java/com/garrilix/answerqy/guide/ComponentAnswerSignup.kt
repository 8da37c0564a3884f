/*
 * Supplies a guide-layer view for the signup step. getView inflates the layer, stores its image in
 * targetImage, and posts a capture that copies targetView into that image and hides targetView. A
 * click on the image makes targetView visible again and runs callback.
 */
package com.garrilix.answerqy.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import com.binioter.guideview.Component
import com.garrilix.answerqy.R
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible

class ComponentAnswerSignup(private val targetView: View) : Component {
    var callback: () -> Unit = {}

    // Placement values read by the guide library
    override fun getAnchor() = 4

    override fun getYOffset() = -90

    override fun getXOffset() = 0

    override fun getFitPosition() = 32


    private var targetImage: ImageView? = null

    // Shows a snapshot of the target view in the guide layer and hides the original
    private fun captureTarget() {
        val iv = targetImage ?: return
        targetView.visible()
        iv.setImageBitmap(targetView.drawToBitmap())
        targetView.invisible()
    }

    private fun onSignupClick(view: View) {
        targetView.visible()
        callback()
    }

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_answer_signup, null)
        targetImage = view.findViewById(R.id.iv_target_content)
        // The capture is posted because drawToBitmap requires targetView to be laid out. Calling
        // it during getView could come too early.
        targetView.post { captureTarget() }
        targetImage?.setOnClickListener(::onSignupClick)
        return view
    }

}
