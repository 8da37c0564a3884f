/*
 * Sends the crossword's requests and posts each success to its own LiveData, which the fragment
 * observes. A failed level, wrong or pass call only toasts the server's message. A failed
 * privilege call posts null, so its observer still runs.
 */
package com.garrilix.answerqy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.AnswerQYPageBean
import com.garrilix.common.bean.AnswerTxInfoBean
import com.garrilix.common.bean.LiveBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestManager
import com.garrilix.common.network.ResultCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The idiom crossword's requests: the level, a wrong idiom (a life), the pass and its red packet,
 * and the withdraw privilege (null when the draw failed).
 */
class AnswerQYViewModel : BaseViewModel() {
    val pageLiveData = MutableLiveData<AnswerQYPageBean>()
    val liveLiveData = MutableLiveData<LiveBean>()
    val passLiveData = MutableLiveData<RedPackageBean>()
    /**
     * Nullable so that a failure can be posted.
     */
    val txTqLiveData = MutableLiveData<AnswerTxInfoBean?>()

    fun requestLevel() {
        // setValue needs the main thread, so the callbacks must run there.
        RequestManager.get(this).answerLevel(ResultCallback({ pageLiveData.value = it }) { ToastHelper.showToast(it.errMsg) })
    }

    fun requestWrong() {
        RequestManager.get(this).answerWrong(ResultCallback({ liveLiveData.value = it }) { ToastHelper.showToast(it.errMsg) })
    }

    fun requestPass(level: Int) {
        // The level is sent as a string; it is 0 when the fragment has no page.
        RequestManager.get(this).answerPass("$level", ResultCallback({ passLiveData.value = it }) { ToastHelper.showToast(it.errMsg) })
    }

    fun requestTxTq(type: String) {
        RequestManager.get(this).txTq(type, ResultCallback({ txTqLiveData.value = it }) { txTqLiveData.value = null })
    }
}
