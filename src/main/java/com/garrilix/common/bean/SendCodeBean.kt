package com.garrilix.common.bean

/** The SMS code that was sent, as the server reports it. */
data class SendCodeBean(val msg: String? = "")
