/*
 * Maps one page of a paged JSON result, with the page counters and total as strings and the
 * IdiomBean entries under "list".
 */
package com.garrilix.common.bean

import com.garrilix.common.bean.jlccy.IdiomBean
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so callers must null-check them and parse currentPage,
 * lastPage, limit and total before comparing them as numbers.
 */
data class MineCollectResultBean(
    @SerializedName("current_page")
    var currentPage: String? = null,
    @SerializedName("last_page")
    var lastPage: String? = null,
    @SerializedName("limit")
    var limit: String? = null,
    @SerializedName("list")
    var list: MutableList<IdiomBean>? = null,
    @SerializedName("total")
    var total: String? = null
)
