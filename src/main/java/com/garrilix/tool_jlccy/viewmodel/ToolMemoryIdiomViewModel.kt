/*
 * Loads the memory idiom data into memoryLiveData as an ApiResult. Unlike the story loader, any
 * response counts as success, including a null bean, and no empty state is produced.
 */
package com.garrilix.tool_jlccy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.jlccy.ToolMemoryIdiomBean
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.RequestManager
import com.garrilix.common.network.ResultErrorCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolMemoryIdiomViewModel : BaseViewModel() {

    val memoryLiveData = MutableLiveData<ApiResult<ToolMemoryIdiomBean?>>()

    fun requestMemoryIdiom() {
        // Loading appears only before any data is held, so a reload does not blank what is shown.
        if (null == memoryLiveData.value?.data) {
            memoryLiveData.value = ApiResult.loading(null)
        }
        RequestManager.get(this).memoryIdiom(ResultErrorCallback(
            { bean ->
                    memoryLiveData.value = ApiResult.success(bean)
            },
            { error ->
                if (null == memoryLiveData.value?.data) {
                    memoryLiveData.value = ApiResult.error(error.errMsg)
                }
            }
        ))
    }
}
