package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Maps the JSON key "info"; the property stays null when that key is absent, so callers must
 * null-check it.
 */
data class MineCollectDetailBean(
    @SerializedName("info")
    var info: DetailInfo? = null
)
