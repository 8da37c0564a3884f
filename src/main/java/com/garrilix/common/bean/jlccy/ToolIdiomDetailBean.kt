/*
 * Wraps one idiom's detail under info, which stays null when none was given.
 */
package com.garrilix.common.bean.jlccy

data class ToolIdiomDetailBean(
    var info: IdiomInfo? = null
)
