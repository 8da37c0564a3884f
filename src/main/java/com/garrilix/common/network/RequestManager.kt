package com.garrilix.common.network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.MineCollectResultBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.ToolFKUserBean
import com.garrilix.common.bean.WechatBean
import com.garrilix.common.bean.jlccy.ToolIdiomDetailBean
import com.garrilix.common.bean.jlccy.ToolIdiomStoryBean
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.UserInfoManager

/**
 * The app's requests: each endpoint posts its form to the server off the main thread, in the
 * view model's scope, and hands the envelope's result, parsed with Gson, to the callback on the
 * main thread. A code other than 200 reaches the callback's failure with the server's code and
 * message; a request that fails on the way, with -1.
 */
class RequestManager private constructor(private val viewModel: ViewModel) {

    fun homeList(callback: ResultCallback<MineCollectResultBean>) =
        post("idiom/list", mapOf(), MineCollectResultBean::class.java, callback)

    fun searchIdiom(word: String, callback: ResultCallback<MineCollectResultBean>) =
        post("idiom/search", mapOf("word" to word), MineCollectResultBean::class.java, callback)

    fun idiomDetail(idiomId: String, type: String, callback: ResultCallback<ToolIdiomDetailBean>) =
        post("idiom/detail", mapOf("id" to idiomId, "type" to type), ToolIdiomDetailBean::class.java, callback)

    fun idiomStory(callback: ResultCallback<ToolIdiomStoryBean>) =
        post("idiom/story", mapOf(), ToolIdiomStoryBean::class.java, callback)

    fun mine(callback: ResultCallback<ToolFKUserBean.Result>) =
        post("user/mine", mapOf(), ToolFKUserBean.Result::class.java, callback)

    fun bindWx(code: String, callback: ResultCallback<WechatBean>) =
        post("user/bindWx", mapOf("code" to code), WechatBean::class.java, callback)

    fun doubleGold(userId: String, did: String, taskId: String, callback: ResultCallback<GoldBean>) =
        post("gold/double", mapOf("user_id" to userId, "did" to did, "task_id" to taskId), GoldBean::class.java, callback)

    fun config(deviceId: String, callback: ResultCallback<AppConfigBean>) =
        post("app/config", mapOf("device_id" to deviceId), AppConfigBean::class.java, callback)

    fun rtaIsTarget(callback: ResultCallback<RtaIsTargetBean>) =
        post("rta/isTarget", mapOf(), RtaIsTargetBean::class.java, callback)

    private fun <T> post(path: String, params: Map<String, String>, type: Class<T>, callback: ResultCallback<T>) {
        viewModel.viewModelScope.launch {
            val outcome = withContext(Dispatchers.IO) { call(path, params, type) }
            outcome.fold({ callback.onSuccess(it) }, { callback.onFail((it as? ApiException)?.error ?: ApiError(-1, it.message)) })
        }
    }

    private fun <T> call(path: String, params: Map<String, String>, type: Class<T>): Result<T?> = runCatching {
        val form = FormBody.Builder()
        // Each request names the user, unless it names one itself.
        (mapOf("user_id" to UserInfoManager.getInstance().getUserId()) + params).forEach { (key, value) -> form.add(key, value) }
        val request = Request.Builder().url(baseUrl + path).post(form.build()).build()
        val body = client.newCall(request).execute().use { it.body()?.string() }
        val envelope = gson.fromJson(body, JsonObject::class.java)
        val code = envelope.get("code").asInt
        if (code != 200) {
            throw ApiException(ApiError(code, envelope.get("msg")?.asString))
        }
        gson.fromJson(envelope.get("result"), type)
    }

    private class ApiException(val error: ApiError) : Exception(error.errMsg)

    companion object {
        /** The server's address; tests and the start point it at the backend stand-in. */
        @JvmStatic
        var baseUrl = "http://localhost:8080/api/"

        private val client = OkHttpClient()
        private val gson = Gson()

        @JvmStatic
        fun get(viewModel: ViewModel) = RequestManager(viewModel)

        /** Requests of a screen or its part, in a view model of the owner's. */
        @JvmStatic
        fun get(owner: ViewModelStoreOwner) = get(ViewModelProvider(owner).get(BaseViewModel::class.java))
    }
}
