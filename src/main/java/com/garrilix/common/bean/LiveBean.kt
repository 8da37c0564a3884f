package com.garrilix.common.bean

/** The user's lives. */
data class LiveBean(val lives: Int = 0)
