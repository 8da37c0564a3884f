package com.garrilix.common.bean

/**
 * A quiz run's result: questions answered, the server's message and the chances left.
 */
data class AnswerNewQYResultBean(val cg_num: Int? = 0, val cg_msg: String? = "", val bm_surplus_count: Int? = 0)
