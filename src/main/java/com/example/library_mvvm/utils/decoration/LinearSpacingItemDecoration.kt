package com.example.library_mvvm.utils.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves space between the rows of a vertical list and fills it with color (0 leaves it clear),
 * inset by margin on both sides. scrollEnabled sets whether the list scrolls by itself or inside
 * its parent.
 */
class LinearSpacingItemDecoration(
    private val space: Int,
    color: Int,
    private val scrollEnabled: Boolean,
    private val margin: Int = 0
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.isNestedScrollingEnabled = scrollEnabled
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = space
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.color == 0) return
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat()
            canvas.drawRect(parent.paddingLeft + margin.toFloat(), top,
                parent.width - parent.paddingRight - margin.toFloat(), top + space, paint)
        }
    }
}
