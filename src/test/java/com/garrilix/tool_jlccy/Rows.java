package com.garrilix.tool_jlccy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Taps a list's row as a finger would, once the list is laid out on a phone-sized screen.
 */
final class Rows {
    static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
