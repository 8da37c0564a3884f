package com.garrilix.answerqy.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answerqy.R
import com.garrilix.common.bean.AnswerSignInBean

/**
 * A day of the thousand-yuan sign-in: day, money, a today and a claimable mark; the selected day
 * has a darker background.
 */
class SignInQYAdapter :
    BaseQuickAdapter<AnswerSignInBean.Result.Daily_gold, BaseViewHolder>(R.layout.item_sign_in_qy) {

    override fun convert(holder: BaseViewHolder, item: AnswerSignInBean.Result.Daily_gold) {
        holder.setText(R.id.tv_day, "第${item.getDay()}天")
            .setText(R.id.tv_money, item.getMoney())
            .setGone(R.id.tv_today, item.getDay() != item.getToday())
            .setGone(R.id.tv_signed, item.is_signed() != 1)
        holder.itemView.setBackgroundColor(if (item.getSelect()) 0xFFFFCC80.toInt() else 0xFFFFF3E0.toInt())
    }
}
