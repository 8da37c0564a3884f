package com.garrilix.common.bean

/**
 * The user agreement shown on first start.
 */
data class AgreementBean(
    var title: String? = null,
    var content: String? = null,
    var agree: String? = null,
    var disagree: String? = null
)
