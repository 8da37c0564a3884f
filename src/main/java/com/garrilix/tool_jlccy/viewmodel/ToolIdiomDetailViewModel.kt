/*
 * Fetches one idiom by id, with an empty second argument, and posts the response's info to
 * detailLiveData. A null response leaves the previous value unchanged, so observers get nothing
 * new.
 */
package com.garrilix.tool_jlccy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.jlccy.IdiomInfo
import com.garrilix.common.network.RequestManager
import com.garrilix.common.network.ResultCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolIdiomDetailViewModel : BaseViewModel() {

    val detailLiveData: MutableLiveData<IdiomInfo> = MutableLiveData()

    fun requestIdiomDetail(idiomId: String) {
        RequestManager.get(this)
            .idiomDetail(idiomId,"",ResultCallback{ bean ->
                if (bean != null) {
                    detailLiveData.value = bean.info!!
                }
            })
    }
}
