package com.garrilix.tool_jlccy.ext

import androidx.recyclerview.widget.RecyclerView

/**
 * Sets the list's layout manager and adapter; with isScroll false it scrolls inside its parent.
 */
fun RecyclerView.init(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    isNestedScrollingEnabled = isScroll
    return this
}
