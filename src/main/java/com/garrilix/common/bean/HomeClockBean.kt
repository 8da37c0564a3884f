/*
 * Pairs a Data payload with an is_success code that defaults to 0.
 */
package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

data class HomeClockBean(
    @SerializedName("data")
    var data: Data? = null,
    @SerializedName("is_success")
    var isSuccess: Int? = 0
)
