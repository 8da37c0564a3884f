package com.garrilix.answerqy.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answerqy.R
import com.garrilix.common.bean.AnswerKeyBean

/** The keys: a used one is hidden, a disabled one grey, the one the tips point at yellow. */
class AnswerKeyAdapter : BaseQuickAdapter<AnswerKeyBean, BaseViewHolder>(R.layout.item_answer_key) {

    override fun convert(holder: BaseViewHolder, item: AnswerKeyBean) {
        holder.setText(R.id.tv_key, item.answer_str).setBackgroundColor(R.id.tv_key, when {
            !item.isKeyEnable -> 0xFFBBBBBB.toInt()
            item.autoClick -> 0xFFFFC83D.toInt()
            else -> 0xFFE8483B.toInt()
        })
        holder.getView<View>(R.id.tv_key).visibility = if (item.isHide) View.INVISIBLE else View.VISIBLE
    }
}
