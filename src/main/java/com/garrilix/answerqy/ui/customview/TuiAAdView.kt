package com.garrilix.answerqy.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The place of the TuiA ad network's banner on the answer home; no TuiA ad is linked here. */
class TuiAAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
