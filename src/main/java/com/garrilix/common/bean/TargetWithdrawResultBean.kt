package com.garrilix.common.bean

/** The money paid to an RTA target. */
data class TargetWithdrawResultBean(val money: String? = "")
