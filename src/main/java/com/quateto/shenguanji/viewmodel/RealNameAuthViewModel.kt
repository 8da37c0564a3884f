/*
 * Sends a name and ID number through RequestHelper's realNameAuth and turns the result into a
 * listener call. The first ResultCallback lambda logs and calls onSuccess, and the second logs and
 * calls onFailure. Neither lambda passes data on, so the listener learns only which branch ran.
 */
package com.quateto.shenguanji.viewmodel

import android.util.Log
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.network.ResultCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class RealNameAuthViewModel : BaseViewModel() {
    interface RealNameAuthListener {
        fun onSuccess()
        fun onFailure()
    }

    fun requestRealNameAuth(
        realName: String,
        idCard: String,
        listener: RealNameAuthListener
    ) {
        RequestHelper.from(this).realNameAuth(
            realName, idCard, ResultCallback({
                Log.e("devtag", "实名认证成功")
                listener.onSuccess()
            }, {
                Log.e("devtag", "实名认证失败")
                listener.onFailure()
            })
        )
    }
}
