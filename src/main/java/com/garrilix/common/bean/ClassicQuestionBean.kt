package com.garrilix.common.bean

/**
 * A question of the classic answer screen: an idiom with a blank and the characters to choose from,
 * with the user's level, lives, money and withdraw tip; lock is the level to open first, if any.
 */
data class ClassicQuestionBean(
    val level: Int = 1,
    val idiom: String? = "",
    val choices: List<String> = listOf(),
    val lives: Int = 0,
    val money: String? = "",
    val tips: String? = "",
    val lock: LevelBean? = null
)
