package com.garrilix.common.bean

/**
 * The withdraw privilege drawn: its money (0 when nothing was won) and the seconds left to take it.
 */
data class AnswerTxInfoBean(val money: Float = 0f, val x_time: Int = 0)
