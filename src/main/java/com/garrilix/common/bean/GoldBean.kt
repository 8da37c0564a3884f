package com.garrilix.common.bean

/**
 * Gold that the server granted, or its message when it granted none.
 */
data class GoldBean(
    var gold: Int = 0,
    var msg: String = ""
)
