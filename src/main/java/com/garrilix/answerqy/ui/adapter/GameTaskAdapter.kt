package com.garrilix.answerqy.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answerqy.R
import com.garrilix.common.bean.NewGameTaskBean.TaskItemBean

/**
 * The tasks of a tab: title, reward and a button whose word and colour follow the status
 * (0 to do, 1 to claim, 2 claimed).
 */
class GameTaskAdapter : BaseQuickAdapter<TaskItemBean, BaseViewHolder>(R.layout.item_game_task) {

    override fun convert(holder: BaseViewHolder, item: TaskItemBean) {
        holder.setText(R.id.tv_title, item.title ?: "")
            .setText(R.id.tv_reward, "+${item.red ?: ""}元")
            .setText(R.id.stv_btn, when (item.status) { 0 -> "去完成"; 1 -> "去领取"; else -> "已领完" })
            .setTextColor(R.id.stv_btn, if (item.status == 2) 0xFF999999.toInt() else 0xFFFFFFFF.toInt())
            .setBackgroundColor(R.id.stv_btn, when (item.status) {
                0 -> 0xFF2F6FD6.toInt(); 1 -> 0xFFE8483B.toInt(); else -> 0xFFE6E6E6.toInt()
            })
    }
}
