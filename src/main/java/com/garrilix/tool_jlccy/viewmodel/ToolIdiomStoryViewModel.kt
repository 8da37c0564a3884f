/*
 * Loads the idiom story list into storyLiveData as an ApiResult moving through loading, success,
 * empty or error.
 */
package com.garrilix.tool_jlccy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.jlccy.ToolIdiomStoryBean
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.RequestManager
import com.garrilix.common.network.ResultErrorCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolIdiomStoryViewModel : BaseViewModel() {

    val storyLiveData = MutableLiveData<ApiResult<ToolIdiomStoryBean?>>()

    fun requestIdiomStory() {
        // Loading is shown only when no data is held yet, so a refresh keeps the old list on
        // screen.
        if (null == storyLiveData.value?.data) {
            storyLiveData.value = ApiResult.loading(null)
        }
        RequestManager.get(this).idiomStory(ResultErrorCallback(
            { bean ->
                if(bean?.list?.isNotEmpty()==true){
                    storyLiveData.value = ApiResult.success(bean)
                }else{
                    storyLiveData.value = ApiResult.empty(bean)
                }
            },
            { error ->
                if (null == storyLiveData.value?.data) {
                    storyLiveData.value = ApiResult.error(error.errMsg)
                }
            }
        ))
    }
}
