/*
 * Fills each search-result row from an idiom, writing its name and pinyin into the row's two text
 * views.
 */
package com.garrilix.tool_jlccy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.jlccy.IdiomBean
import com.garrilix.tool_jlccy.R

/**
 * The search results: each row shows the idiom and its pinyin.
 */
class ToolHomeSearchAdapter : BaseQuickAdapter<IdiomBean, BaseViewHolder>(R.layout.item_tool_search) {

    /**
     * Null fields become an empty string, so a recycled row never keeps the previous idiom's text.
     */
    override fun convert(holder: BaseViewHolder, item: IdiomBean) {
        holder.setText(R.id.tv_item_name, item.name ?: "")
        holder.setText(R.id.tv_item_pinyin, item.pinyin ?: "")
    }
}
