package com.garrilix.answerqy.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answerqy.R
import com.garrilix.common.bean.SetupBean

/**
 * The settings entries: title, and a red dot while the entry has an update.
 */
class SetupAdapter : BaseQuickAdapter<SetupBean.Item, BaseViewHolder>(R.layout.item_setup) {

    override fun convert(holder: BaseViewHolder, item: SetupBean.Item) {
        holder.setText(R.id.tv_title, item.title ?: "")
            .setGone(R.id.v_red_dot, !item.hasUpdate)
    }
}
