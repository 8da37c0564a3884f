package com.garrilix.common.bean.jlccy

/**
 * An idiom as a list row.
 */
data class IdiomBean(
    var id: String? = null,
    var name: String? = null,
    var pinyin: String? = null,
    var shiyi: String? = null
)
