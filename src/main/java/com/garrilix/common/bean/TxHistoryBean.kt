package com.garrilix.common.bean

/** The wallet: the balance and the withdrawals paid, oldest first. */
data class TxHistoryBean(val money: String? = "0.00", val list: List<Item>? = null) {
    data class Item(val money: String? = "", val way: String? = "", val time: String? = "")
}
