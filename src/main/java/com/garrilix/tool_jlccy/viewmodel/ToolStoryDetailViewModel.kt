/*
 * Requests one idiom's detail by id and type and publishes it in detailLiveData as loading, then
 * as success or error.
 */
package com.garrilix.tool_jlccy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.jlccy.ToolIdiomDetailBean
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.RequestManager
import com.garrilix.common.network.ResultErrorCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolStoryDetailViewModel : BaseViewModel() {

    val detailLiveData = MutableLiveData<ApiResult<ToolIdiomDetailBean?>>()

    fun requestStory(id: String, type: String) {
        // Every call resets to loading with null data, so earlier detail is cleared even when the
        // new request fails.
        detailLiveData.value = ApiResult.loading(null)
        RequestManager.get(this).idiomDetail(id, type, ResultErrorCallback(
            { detailLiveData.value = ApiResult.success(it) },
            { detailLiveData.value = ApiResult.error(it.errMsg) }
        ))
    }
}
