package com.garrilix.common.bean

/** A draw of the lucky wheel: the energy (lives) it gave and the draws left. */
data class LotteryBean(val energy: Int = 0, val draws_num: Int = 0)
