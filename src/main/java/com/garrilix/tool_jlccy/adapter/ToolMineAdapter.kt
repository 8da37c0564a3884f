package com.garrilix.tool_jlccy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.ToolFKUserBean
import com.garrilix.tool_jlccy.R

/**
 * The menu of the profile page: each row shows the item's text.
 */
class ToolMineAdapter :
    BaseQuickAdapter<ToolFKUserBean.Result.MineItem, BaseViewHolder>(R.layout.item_tool_mine) {

    override fun convert(holder: BaseViewHolder, item: ToolFKUserBean.Result.MineItem) {
        holder.setText(R.id.tv_mine_text, item.text ?: "")
    }
}
