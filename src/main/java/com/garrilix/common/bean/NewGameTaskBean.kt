package com.garrilix.common.bean

/**
 * The tasks of one tab; is_new_1 and is_new_2 are 1 when that tab has rewards to claim.
 */
data class NewGameTaskBean(
    val taskList: List<TaskItemBean>? = null,
    val is_new_1: Int? = 0,
    val is_new_2: Int? = 0
) {
    /** status: 0 to do, 1 to claim, 2 claimed. */
    data class TaskItemBean(
        val id: Int = 0,
        val type: Int = 0,
        val title: String? = "",
        val red: String? = "",
        val url: String? = "",
        var status: Int = 0
    )
}
