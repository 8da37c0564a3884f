package com.garrilix.common.bean

/** A red packet from the money tree or the shake. */
data class RedPackageBean(val money: String? = "")
