package com.garrilix.common.bean

/** The new user's red pocket taken once more. */
data class TakeDoubleRedBean(val money: String? = "")
