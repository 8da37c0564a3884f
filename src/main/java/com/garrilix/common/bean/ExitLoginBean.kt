package com.garrilix.common.bean

/** The server's answer to a logout. */
data class ExitLoginBean(val msg: String? = "")
