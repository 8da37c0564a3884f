/*
 * Requests the RTA withdrawal and exposes the result read-only. A success posts the result; a
 * failure only toasts and leaves the LiveData as it was.
 */
package com.garrilix.answerqy.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestManager
import com.garrilix.common.network.ResultCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The RTA target's withdrawal: a payment posts its result; a refusal shows the server's message.
 */
class HomeRtaWithdrawViewModel : BaseViewModel() {
    /**
     * Private and mutable; observers get it through getWithdrawResultLiveData as read-only
     * LiveData.
     */
    private val withdrawResultLiveData = MutableLiveData<TargetWithdrawResultBean?>()

    fun getWithdrawResultLiveData(): LiveData<TargetWithdrawResultBean?> = withdrawResultLiveData

    fun requestWithdraw() {
        RequestManager.get(this).rtaWithdraw(ResultCallback({ withdrawResultLiveData.value = it }) {
            ToastHelper.showToast(it.errMsg)
        })
    }
}
