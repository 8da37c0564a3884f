/*
 * Runs an idiom search for one word through RequestManager and posts the returned list to
 * searchResult, which observers read for the results screen.
 */
package com.garrilix.tool_jlccy.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.jlccy.IdiomBean
import com.garrilix.common.network.RequestManager
import com.garrilix.common.network.ResultCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class HomeSearchViewModel : BaseViewModel() {

    val searchResult = MutableLiveData<List<IdiomBean>>()

    /**
     * 请求搜索接口
     */
    fun requestSearch(word:String){
        RequestManager.get(this).searchIdiom(word,ResultCallback{
            searchResult.value = it?.list!!
        })
    }

}
