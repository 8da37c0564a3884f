/*
 * Maps the same data and is_success keys as HomeClockBean, but is_success defaults to null, not 0.
 */
package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

data class HomeResultBean(
    @SerializedName("data")
    var data: Data? = null,
    @SerializedName("is_success")
    var isSuccess: Int? = null
)
