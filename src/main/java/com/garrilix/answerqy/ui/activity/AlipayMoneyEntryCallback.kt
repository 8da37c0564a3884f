/*
 * Hides the activity's Alipay money entry group, then shows a full-screen ad through the
 * presenter. The Boolean argument is ignored.
 */
package com.garrilix.answerqy.ui.activity

import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import me.hgj.jetpackmvvm.ext.view.gone

class AlipayMoneyEntryCallback(private val activity: AnswerHomeActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.mDatabind.gpAlipayMoneyEntry.gone()
        InterFullSinglePresenter.getInstance(activity).showAd(1104, activity)
    }
}
