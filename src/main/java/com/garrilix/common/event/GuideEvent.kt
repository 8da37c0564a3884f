package com.garrilix.common.event

/** A guide shows (or is gone) over the screen, which then keeps its back key. */
class GuideEvent(val isShowing: Boolean)
