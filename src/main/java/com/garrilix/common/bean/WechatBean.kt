package com.garrilix.common.bean

/**
 * The WeChat user that a bind returns, with the user's login token.
 */
data class WechatBean(
    var nickname: String? = null,
    var headimgurl: String? = null,
    var token: String? = null
)
