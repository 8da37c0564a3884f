/*
 * Fills each row of the story list with the name of one story item.
 */
package com.garrilix.tool_jlccy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.jlccy.ToolIdiomStoryBean
import com.garrilix.tool_jlccy.R

/**
 * The idiom story list: each row shows the story's idiom.
 */
class ToolIdiomStoryAdapter :
    BaseQuickAdapter<ToolIdiomStoryBean.StoryItem, BaseViewHolder>(R.layout.item_tool_story) {

    /**
     * A null name shows as an empty string, which also clears text left behind by a recycled row.
     */
    override fun convert(holder: BaseViewHolder, item: ToolIdiomStoryBean.StoryItem) {
        holder.setText(R.id.tv_story_name, item.name ?: "")
    }
}
