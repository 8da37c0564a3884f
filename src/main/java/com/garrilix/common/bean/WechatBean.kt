package com.garrilix.common.bean

/**
 * The WeChat user that a bind returns.
 */
data class WechatBean(
    var nickname: String? = null,
    var headimgurl: String? = null
)
