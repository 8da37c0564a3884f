package com.garrilix.common.bean

/**
 * The answer home's data: the user's money and role, the money tree's countdown (0: ripe), the
 * withdraw tip, the activity sign-up, the Alipay entry, the accounts bound for withdrawals, the
 * phone bound (empty when none), the user's name and the account deletion page.
 */
data class AnswerHomeBean(
    val money: String? = "0",
    val tree_time: Int? = 0,
    val tx_tips: String? = "",
    val role_level: Int? = 1,
    val role_name: String? = "",
    val is_signup: Boolean? = false,
    val activity_time: Int? = 0,
    val activity_tip: String? = "",
    val zfb_entry: Boolean? = false,
    val bind_wx: Boolean? = false,
    val bind_zfb: Boolean? = false,
    val phone: String? = "",
    val user_name: String? = "",
    val account_manage_url: String? = ""
)
