/*
 * Holds a grade list result in which every field is nullable but defaults to an empty list, empty
 * string, false or a fresh GradeItem.
 */
package com.garrilix.common.bean

data class GradeListBean(
    val level_rs: List<GradeItem>? = emptyList(),
    val msg: String? = "",
    val is_zhuangyuang: Boolean? = false,
    val dangqian: GradeItem? = GradeItem()
) {
    /**
     * One level entry; role_level and min_level both default to 1.
     */
    data class GradeItem(
        var level_name: String? = "",
        var level_msg: String? = "",
        var role_level: Int? = 1,
        var min_level: Int? = 1,
        var is_dangqian: Boolean? = false
    )
}
