package com.garrilix.common.bean

/** The Alipay bind's answer: the user's login token. */
data class ZfbBean(var token: String? = null)
