package com.garrilix.common.bean

/**
 * The server's word on an answer: right or not, the lives left, and what a right one brought: a red
 * pack paid (yuan), a random red pack to receive (cents) or a title.
 */
data class ClassicAnswerBean(
    val right: Boolean = false,
    val lives: Int = 0,
    val red: String? = null,
    val random: Int = 0,
    val title: String? = null
)
