/*
 * Lists leaderboard rows from fourth place on; type picks whether each row shows levels or gold.
 */
package com.garrilix.answerqy.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answerqy.R
import com.garrilix.common.bean.NewRankBean.RankItemBean

/**
 * The leaderboard from the fourth place on: place, name and levels (type 0) or gold (type 1).
 */
class RankAdapter : BaseQuickAdapter<RankItemBean, BaseViewHolder>(R.layout.item_rank) {

    /**
     * 0 shows guan; any other value shows gold. Set it before the list so the rows bind with it.
     */
    var type: Int = 0

    fun setData(list: List<RankItemBean>?) = setList(list)

    override fun convert(holder: BaseViewHolder, item: RankItemBean) {
        // Row 0 is fourth place, so the shown place is layoutPosition plus 4; for example, row 2
        // shows 6.
        holder.setText(R.id.tv_rank_num, (holder.layoutPosition + 4).toString())
            .setText(R.id.tv_uname, item.uname ?: "")
            .setText(R.id.tv_guan, if (type == 0) item.guan ?: "" else "已获${item.gold ?: ""}元")
    }
}
