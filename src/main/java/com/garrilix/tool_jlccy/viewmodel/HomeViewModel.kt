/*
 * Loads the home idiom list through RequestManager; the callback posts the returned list to
 * idiomList, so observers see a new value after each requestHome call.
 */
package com.garrilix.tool_jlccy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.jlccy.IdiomBean
import com.garrilix.common.network.RequestManager
import com.garrilix.common.network.ResultCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class HomeViewModel : BaseViewModel() {

    /**
     * 获取成语列表数据
     */
    val idiomList : MutableLiveData<List<IdiomBean>> = MutableLiveData()

    /**
     * 请求列表数据
     */
    fun requestHome(){
        RequestManager.get(this).homeList(ResultCallback{
            idiomList.value = it?.list!!
        })
    }

}
