/*
 * Draws a blurred shadow of radius 3 with no offset in one dark colour, so it rings each glyph
 * like an outline.
 */
package com.garrilix.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Text with a dark outline around its letters. */
class StrokeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        setShadowLayer(3f, 0f, 0f, Color.parseColor("#7A3A00"))
    }
}
