package com.garrilix.common.bean

/**
 * A withdrawal that was paid: txType 1 to WeChat, else Alipay, and the next task's tip.
 */
data class UserWithdrawResultBean(val txType: Int = 1, val money: String? = "", val withdraw_tips: String? = "")
