package com.garrilix.common.bean

/** The answer to a reported captcha failure. */
data class YiDunVerifyErrorBean(val msg: String? = "")
