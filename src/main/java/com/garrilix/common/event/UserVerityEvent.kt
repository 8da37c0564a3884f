package com.garrilix.common.event

/** The user's phone was checked by SMS for the screen at position, which asked for it. */
class UserVerityEvent(val position: Int)
