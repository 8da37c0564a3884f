package com.garrilix.common.bean

/**
 * The leaderboards by level and by gold, with the user's own place in each.
 */
data class NewRankBean(
    val level_user_rank: UserRank? = null,
    val user_gold_rank: UserRank? = null,
    val level_list: List<RankItemBean>? = null,
    val gold_list: List<RankItemBean>? = null
) {
    data class UserRank(val rank: Int? = 0, val guan: String? = "", val gold: String? = "")

    data class RankItemBean(val pic: String? = "", val uname: String? = "", val guan: String? = "", val gold: String? = "")
}
