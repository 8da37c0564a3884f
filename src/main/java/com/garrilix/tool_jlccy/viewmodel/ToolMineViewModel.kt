/*
 * Requests the mine data through RequestManager and publishes the outcome in mineResult.
 */
package com.garrilix.tool_jlccy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.ToolFKUserBean
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.RequestManager
import com.garrilix.common.network.ResultErrorCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolMineViewModel : BaseViewModel() {

    val mineResult = MutableLiveData<ApiResult<ToolFKUserBean.Result?>>()

    fun requestMine() {
        // Loading and error are posted only while no data is held, so a repeat request keeps
        // showing earlier data and a failure after a success is dropped. A success always replaces
        // the value.
        if (null == mineResult.value?.data) {
            mineResult.value = ApiResult.loading(null)
        }
        RequestManager.get(this).mine(ResultErrorCallback(
            { mineResult.value = ApiResult.success(it) },
            { error ->
                if (null == mineResult.value?.data) {
                    mineResult.value = ApiResult.error(error.errMsg)
                }
            }
        ))
    }
}
