/*
 * Shows each day of the new user's sign-in, with the label and background chosen by the same
 * order: signed first, then today, then any other day.
 */
package com.garrilix.answerqy.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answerqy.R
import com.garrilix.common.bean.SignInDataHomeBean

/**
 * A day of the new user's sign-in: day and money; signed days are grey, today is yellow.
 */
class NewerSignInAdapter :
    BaseQuickAdapter<SignInDataHomeBean.DailyGold, BaseViewHolder>(R.layout.item_newer_sign_in) {

    /**
     * Replaces the whole list of days with the given one.
     */
    fun setData(list: List<SignInDataHomeBean.DailyGold>) = setList(list)

    override fun convert(holder: BaseViewHolder, item: SignInDataHomeBean.DailyGold) {
        // is_today() may be null; only true counts as today.
        val today = item.is_today() == true
        // A day that is signed (1) and is also today shows 已领. An unsigned today shows 今天, and any
        // other day shows 第N天 from getDay().
        holder.setText(R.id.tv_day, if (item.is_signed() == 1) "已领" else if (today) "今天" else "第${item.getDay()}天")
            .setText(R.id.tv_money, "${item.getMoney()}元")
        // The same precedence as the label, so the text and the background always agree.
        holder.itemView.setBackgroundColor(
            (if (item.is_signed() == 1) 0xFFE0E0E0 else if (today) 0xFFFFD54F else 0xFFFFF3E0).toInt()
        )
    }
}
