package com.garrilix.common.bean

/** The new user's red pocket that was taken. */
data class TakeRedPocketBean(val money: String? = "")
