/*
 * Binds each cell's character and picks its background from the cell's state, checking the states
 * in a fixed order.
 */
package com.garrilix.answerqy.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answerqy.R
import com.garrilix.common.bean.IdiomCharsBean

/** The 81 cells: empty, an idiom's character, a blank (selected, filled or right). */
class AnswerGridAdapter : BaseQuickAdapter<IdiomCharsBean.GridsBean, BaseViewHolder>(R.layout.item_answer_grid) {

    override fun convert(holder: BaseViewHolder, item: IdiomCharsBean.GridsBean) {
        // The first matching branch wins. A right cell keeps its colour even while it is selected,
        // so isRight=true with isSelect=true takes the first branch.
        holder.setText(R.id.tv_char, item.idiom).setBackgroundColor(R.id.tv_char, when {
            item.isRight -> 0xFF8BD17C.toInt()
            item.isSelect -> 0xFFFFC83D.toInt()
            item.isSpace -> 0xFFFFFFFF.toInt()
            // A cell that is not a blank and has no character gets 0, a transparent background.
            item.idiom.isNullOrEmpty() -> 0
            else -> 0xFFFFE9C2.toInt()
        })
    }
}
