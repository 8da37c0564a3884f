package com.garrilix.common.bean

/** The captcha check's answer. */
data class YiDunVerifyBean(val result: Boolean = false)
