/*
 * Holds one idiom record as mutable, nullable properties, each defaulting to 0 or an empty string,
 * so an instance can be built with no arguments.
 */
package com.garrilix.common.bean

data class IdiomItem(
    var id: Int? = 0,
    var name: String? = "",
    var pinyin: String? = "",
    var shiyi: String? = "",
    var word1: String? = "",
    var word2: String? = "",
    var word3: String? = "",
    var word4: String? = "",
    var difficulty: Int? = 0,
    var antonym: String? = "",
    var thesaurus: String? = "",
    var is_use: Int? = 0,
    var is_collection: Int? = 0,
    var next_idiomid: Int? = 0
)
