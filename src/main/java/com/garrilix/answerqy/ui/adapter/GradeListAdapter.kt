/*
 * Lists the levels and highlights the row whose is_dangqian is true; callers can also read the
 * rows and the position of an item.
 */
package com.garrilix.answerqy.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answerqy.R
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.GradeListBean.GradeItem

/**
 * The levels: name and description, the current level (is_dangqian) on a highlighted row.
 */
class GradeListAdapter(vm: AnswerHomeViewModel) :
    BaseQuickAdapter<GradeItem, BaseViewHolder>(R.layout.item_grade) {

    /**
     * The adapter's own rows, the list that convert draws from.
     */
    fun getValueData(): List<GradeItem> = data

    /**
     * Uses the item's equals, so it finds the first equal level, or -1 when there is none.
     */
    fun indexOf(item: GradeItem): Int = data.indexOf(item)

    override fun convert(holder: BaseViewHolder, item: GradeItem) {
        holder.setText(R.id.level_name, item.level_name ?: "")
            .setText(R.id.level_msg, item.level_msg ?: "")
        // is_dangqian may be null, and only true highlights. Setting 0 otherwise clears a
        // highlight that a recycled row still carries.
        holder.itemView.setBackgroundColor(if (item.is_dangqian == true) 0xFFFFF1C8.toInt() else 0)
    }
}
