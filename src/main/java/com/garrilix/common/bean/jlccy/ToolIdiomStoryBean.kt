/*
 * Holds a list of items, each with an id (0 unless set), name, pinyin and shiyi.
 */
package com.garrilix.common.bean.jlccy

data class ToolIdiomStoryBean(
    var list: List<StoryItem>? = null
) {
    data class StoryItem(
        var id: Int = 0,
        var name: String? = null,
        var pinyin: String? = null,
        var shiyi: String? = null
    )
}
