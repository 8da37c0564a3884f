package com.garrilix.common.bean.jlccy

import com.google.gson.annotations.SerializedName

/**
 * An idiom's detail; nextIdiomid is -1 when no story follows.
 */
data class IdiomInfo(
    var id: Int? = null,
    var name: String? = null,
    var word1: String? = null,
    var word2: String? = null,
    var word3: String? = null,
    var word4: String? = null,
    var pinyin: String? = null,
    var shiyi: String? = null,
    var thesaurus: String? = null,
    var antonym: String? = null,
    @SerializedName("next_idiomid")
    var nextIdiomid: Int? = null,
    @SerializedName("dgu")
    var dGu: String? = null
)
