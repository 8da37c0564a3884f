/*
 * On reward success the request is sent even when txTqDialog is null. It always passes "0".
 */
package com.garrilix.answerqy.ui.fragment

import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter

/** 激励视频成功后关闭弹窗并发起请求。 */
class TxTqRewardCallback(private val fragment: AnswerQYFragment) : RewardSingleNewPresenter.RewardCallback {
    override fun success() {
        fragment.txTqDialog?.dismiss()
        fragment.mViewModel.requestTxTq("0")
    }
}
