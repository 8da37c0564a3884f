package com.garrilix.common.bean

/** A withdrawal asked for on the classic answer screen: status 0 paid, 1 its task is not done (probability in %). */
data class WinningProbabilityBean(val status: Int = 0, val probability: Int = 0, val msg: String? = "")
