/*
 * Loads the memory ranking into rankLiveData as an ApiResult. Any response, even a null bean,
 * becomes success, while errors surface only when nothing has been loaded yet.
 */
package com.garrilix.tool_jlccy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.jlccy.ToolMemoryBean
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.RequestManager
import com.garrilix.common.network.ResultErrorCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolMemoryRankViewModel : BaseViewModel() {

    val rankLiveData = MutableLiveData<ApiResult<ToolMemoryBean?>>()

    fun requestRank() {
        // Shows loading only on the first load or after loads that returned no data.
        if (null == rankLiveData.value?.data) {
            rankLiveData.value = ApiResult.loading(null)
        }
        RequestManager.get(this).memoryRank(ResultErrorCallback(
            { bean ->
                rankLiveData.value = ApiResult.success(bean)
            },
            { error ->
                if (null == rankLiveData.value?.data) {
                    rankLiveData.value = ApiResult.error(error.errMsg)
                }
            }
        ))
    }
}
