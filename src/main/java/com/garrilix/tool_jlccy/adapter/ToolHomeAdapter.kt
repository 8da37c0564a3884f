package com.garrilix.tool_jlccy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.jlccy.IdiomBean
import com.garrilix.tool_jlccy.R

/**
 * The idiom list of the home page: each row shows the idiom and its pinyin.
 */
class ToolHomeAdapter : BaseQuickAdapter<IdiomBean, BaseViewHolder>(R.layout.item_tool_home) {

    override fun convert(holder: BaseViewHolder, item: IdiomBean) {
        holder.setText(R.id.tv_item_name, item.name ?: "")
        holder.setText(R.id.tv_item_pinyin, item.pinyin ?: "")
    }
}
