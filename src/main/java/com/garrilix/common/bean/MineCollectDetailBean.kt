/*
 * Wraps one IdiomInfo read from the JSON key "info"; it stays null when that key is missing.
 */
package com.garrilix.common.bean

import com.garrilix.common.bean.jlccy.IdiomInfo
import com.google.gson.annotations.SerializedName

data class MineCollectDetailBean(
    @SerializedName("info")
    var info: IdiomInfo? = null
)
