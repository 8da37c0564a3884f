package com.garrilix.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** Text whose start drawable and text are centred together, as one body. */
class DrawableCenterTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        // The body is laid out from the start and moved to the centre when drawn.
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    override fun onDraw(canvas: Canvas) {
        val drawable = compoundDrawablesRelative[0]
        val body = paint.measureText(text.toString()) +
            (drawable?.let { it.intrinsicWidth + compoundDrawablePadding } ?: 0)
        canvas.save()
        canvas.translate(((width - paddingLeft - paddingRight - body) / 2).coerceAtLeast(0f), 0f)
        super.onDraw(canvas)
        canvas.restore()
    }
}
