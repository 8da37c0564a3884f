package com.garrilix.common.bean

/** A level of the classic answer screen that a video opens. */
data class LevelBean(val level: Int = 0, val msg: String? = "")
