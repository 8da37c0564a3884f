/*
 * Each get call builds a new RequestManager around a view model, and all instances share one
 * OkHttpClient and one Gson from the companion. Every public endpoint is a one-line wrapper that
 * names a path, a form map and a result class, then hands them to post. post launches in the view
 * model's scope and runs call on the IO dispatcher. call merges in the user id, posts the form,
 * unwraps the code/msg/result envelope and throws on failure, which runCatching turns into a
 * Result. Clearing the view model cancels its scope, so a request that has not returned yet never
 * reaches its callback.
 */
package com.garrilix.common.network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.*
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

    /**
     * Even with no parameters, the form carries the user_id that call adds.
     */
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

    /**
     * Its own user_id wins over the stored one, because call puts the stored id first and these
     * params after it. With userId "7", the form sends 7 whatever UserInfoManager holds.
     */
    fun doubleGold(userId: String, did: String, taskId: String, callback: ResultCallback<GoldBean>) =
        post("gold/double", mapOf("user_id" to userId, "did" to did, "task_id" to taskId), GoldBean::class.java, callback)

    fun config(deviceId: String, callback: ResultCallback<AppConfigBean>) =
        post("app/config", mapOf("device_id" to deviceId), AppConfigBean::class.java, callback)

    fun rtaIsTarget(callback: ResultCallback<RtaIsTargetBean>) =
        post("rta/isTarget", mapOf(), RtaIsTargetBean::class.java, callback)

    fun answerHome(callback: ResultCallback<AnswerHomeBean>) =
        post("answer/home", mapOf(), AnswerHomeBean::class.java, callback)

    fun addLife(callback: ResultCallback<LiveBean>) = post("answer/addLife", mapOf(), LiveBean::class.java, callback)

    fun takeEnergy(callback: ResultCallback<LiveInfoBean>) =
        post("answer/energy", mapOf(), LiveInfoBean::class.java, callback)

    /**
     * Its UserUpgradeBean is what TxDTUpgradeHelper.withdraw takes, and that bean's money later
     * feeds upgradeWithdraw.
     */
    fun upgrade(is_look_ad: String, up_type: String, callback: ResultCallback<UserUpgradeBean>) =
        post("answer/upgrade", mapOf("is_look_ad" to is_look_ad, "up_type" to up_type), UserUpgradeBean::class.java, callback)

    fun gradeList(callback: ResultCallback<GradeListBean>) =
        post("answer/grade", mapOf(), GradeListBean::class.java, callback)

    fun rank(type: String, callback: ResultCallback<NewRankBean>) =
        post("answer/rank", mapOf("type" to type), NewRankBean::class.java, callback)

    fun gameTaskList(is_new: String, callback: ResultCallback<NewGameTaskBean>) =
        post("task/list", mapOf("is_new" to is_new), NewGameTaskBean::class.java, callback)

    fun gameTaskRed(task_id: String, callback: ResultCallback<GameTaskResultBean>) =
        post("task/red", mapOf("task_id" to task_id), GameTaskResultBean::class.java, callback)

    fun answerSignInList(callback: ResultCallback<SignInDataHomeBean>) =
        post("signIn/list", mapOf(), SignInDataHomeBean::class.java, callback)

    /**
     * All five fields are sent as strings, the amount included; nothing here checks or converts
     * them.
     */
    fun answerSignIn(type: String, money: String, withdraw_id: String, pay_type: String, prepay: String, callback: ResultCallback<SignInResultBean>) =
        post("signIn/sign", mapOf("type" to type, "money" to money, "withdraw_id" to withdraw_id, "pay_type" to pay_type, "prepay" to prepay),
            SignInResultBean::class.java, callback)

    fun takeRedPocket(callback: ResultCallback<TakeRedPocketBean>) =
        post("redPocket/take", mapOf(), TakeRedPocketBean::class.java, callback)

    fun takeDoubleRed(did: String, callback: ResultCallback<TakeDoubleRedBean>) =
        post("redPocket/double", mapOf("did" to did), TakeDoubleRedBean::class.java, callback)

    fun answerResult(callback: ResultCallback<AnswerNewQYResultBean>) =
        post("answer/result", mapOf(), AnswerNewQYResultBean::class.java, callback)

    fun exitApp(callback: ResultCallback<ExitAppBean>) = post("answer/exit", mapOf(), ExitAppBean::class.java, callback)

    fun setupList(callback: ResultCallback<SetupBean>) = post("answer/setup", mapOf(), SetupBean::class.java, callback)

    fun signupActivity(callback: ResultCallback<SignupBean>) =
        post("activity/signup", mapOf(), SignupBean::class.java, callback)

    fun yqsTaskDone(token: String, taskId: String, callback: ResultCallback<RedPackageBean>) =
        post("task/tree", mapOf("token" to token, "task_id" to taskId), RedPackageBean::class.java, callback)

    fun yyyTaskDone(token: String, callback: ResultCallback<RedPackageBean>) =
        post("task/shake", mapOf("token" to token), RedPackageBean::class.java, callback)

    fun applyWithdraw(phone: String, pay_type: String, callback: ResultCallback<UserWithdrawResultBean>) =
        post("withdraw/apply", mapOf("phone" to phone, "pay_type" to pay_type), UserWithdrawResultBean::class.java, callback)

    /**
     * TxDTUpgradeHelper calls this after the phone check, with the bean's money, or an empty
     * string when no bean was set.
     */
    fun upgradeWithdraw(money: String, callback: ResultCallback<UserWithdrawResultBean>) =
        post("withdraw/upgrade", mapOf("money" to money), UserWithdrawResultBean::class.java, callback)

    /**
     * On success, MessageAuthActivity shows the result's msg as a toast.
     */
    fun sendVerifyCode(phone: String, callback: ResultCallback<SendCodeBean>) =
        post("user/sendCode", mapOf("phone" to phone), SendCodeBean::class.java, callback)

    /**
     * Any lets the result take whatever JSON shape the server sends. MessageAuthActivity acts only
     * on success and does not read the value.
     */
    fun bindMobile(phone: String, yzm: String, callback: ResultCallback<Any>) =
        post("user/bindMobile", mapOf("phone" to phone, "yzm" to yzm), Any::class.java, callback)

    fun bindZfb(authCode: String, callback: ResultCallback<ZfbBean>) =
        post("user/bindZfb", mapOf("auth_code" to authCode), ZfbBean::class.java, callback)

    fun rtaWithdraw(callback: ResultCallback<TargetWithdrawResultBean>) =
        post("rta/withdraw", mapOf(), TargetWithdrawResultBean::class.java, callback)

    fun exitLogin(callback: ResultCallback<ExitLoginBean>) = post("user/logout", mapOf(), ExitLoginBean::class.java, callback)

    fun answerLevel(callback: ResultCallback<AnswerQYPageBean>) =
        post("answer/level", mapOf(), AnswerQYPageBean::class.java, callback)

    fun answerWrong(callback: ResultCallback<LiveBean>) = post("answer/wrong", mapOf(), LiveBean::class.java, callback)

    fun answerPass(level: String, callback: ResultCallback<RedPackageBean>) =
        post("answer/pass", mapOf("level" to level), RedPackageBean::class.java, callback)

    fun txTq(type: String, callback: ResultCallback<AnswerTxInfoBean>) =
        post("answer/txTq", mapOf("type" to type), AnswerTxInfoBean::class.java, callback)

    fun lotteryDraw(callback: ResultCallback<LotteryBean>) = post("lottery/draw", mapOf(), LotteryBean::class.java, callback)

    fun lotteryDouble(callback: ResultCallback<LotteryBean>) =
        post("lottery/double", mapOf(), LotteryBean::class.java, callback)

    fun txHistory(callback: ResultCallback<TxHistoryBean>) =
        post("withdraw/history", mapOf(), TxHistoryBean::class.java, callback)

    fun yiDunVerify(token: String, validate: String, captcha_id: String, callback: ResultCallback<YiDunVerifyBean>) =
        post("yidun/verify", mapOf("token" to token, "validate" to validate, "captcha_id" to captcha_id), YiDunVerifyBean::class.java, callback)

    fun reportYiDunVerifyError(token: String, callback: ResultCallback<YiDunVerifyErrorBean>) =
        post("yidun/error", mapOf("token" to token), YiDunVerifyErrorBean::class.java, callback)

    fun yiDunPhoneAuth(token: String, accessToken: String, callback: ResultCallback<Any>) =
        post("yidun/phoneAuth", mapOf("token" to token, "access_token" to accessToken), Any::class.java, callback)

    fun classicQuestion(is_look_ad: String, type: String, callback: ResultCallback<ClassicQuestionBean>) =
        post("classic/question", mapOf("is_look_ad" to is_look_ad, "type" to type), ClassicQuestionBean::class.java, callback)

    fun classicAnswer(word: String, callback: ResultCallback<ClassicAnswerBean>) =
        post("classic/answer", mapOf("word" to word), ClassicAnswerBean::class.java, callback)

    fun classicRedPack(money: String, is_look_ad: String, callback: ResultCallback<RedPackageBean>) =
        post("classic/redPack", mapOf("money" to money, "is_look_ad" to is_look_ad), RedPackageBean::class.java, callback)

    fun classicTitle(title: String, callback: ResultCallback<UserUpgradeBean>) =
        post("classic/title", mapOf("title" to title), UserUpgradeBean::class.java, callback)

    fun classicWithdraw(callback: ResultCallback<WinningProbabilityBean>) =
        post("classic/withdraw", mapOf(), WinningProbabilityBean::class.java, callback)

    /**
     * Generic over the result class, so one path serves every endpoint. Both of the callback's
     * handlers are run from here, never from call.
     */
    private fun <T> post(path: String, params: Map<String, String>, type: Class<T>, callback: ResultCallback<T>) {
        viewModel.viewModelScope.launch {
            // The blocking network call and parsing run on the IO dispatcher. The outcome comes
            // back to the scope's main-thread dispatcher before any callback runs.
            val outcome = withContext(Dispatchers.IO) { call(path, params, type) }
            // A server failure keeps its code and msg through ApiException. Anything else, such as
            // a timeout or an unparsable body, becomes code -1 with the exception's message.
            outcome.fold({ callback.onSuccess(it) }, { callback.onFail((it as? ApiException)?.error ?: ApiError(-1, it.message)) })
        }
    }

    /**
     * runCatching wraps every step, so no exception escapes to the coroutine; each one ends up as
     * the Result's failure.
     */
    private fun <T> call(path: String, params: Map<String, String>, type: Class<T>): Result<T?> = runCatching {
        val form = FormBody.Builder()
        // Each request names the user, unless it names one itself.
        (mapOf("user_id" to UserInfoManager.getInstance().getUserId()) + params).forEach { (key, value) -> form.add(key, value) }
        // path is appended with no separator, so baseUrl needs its trailing slash.
        val request = Request.Builder().url(baseUrl + path).post(form.build()).build()
        // execute blocks this IO thread until the response arrives, and use closes the response
        // after the body is read. A missing body yields null.
        val body = client.newCall(request).execute().use { it.body()?.string() }
        // A null or empty body parses to null, so the next line throws and the request fails with
        // -1.
        val envelope = gson.fromJson(body, JsonObject::class.java)
        // A missing code field also throws here and ends as -1, the same as a network failure.
        val code = envelope.get("code").asInt
        // Only exactly 200 counts as success. Any other code, other 2xx values included, reaches
        // onFail with the server's own code.
        if (code != 200) {
            throw ApiException(ApiError(code, envelope.get("msg")?.asString))
        }
        // A missing result field parses to null, and onSuccess then receives null, which
        // ResultCallback's T? allows.
        gson.fromJson(envelope.get("result"), type)
    }

    /**
     * Carries the server's ApiError through runCatching, so post can tell it apart from other
     * failures.
     */
    private class ApiException(val error: ApiError) : Exception(error.errMsg)

    companion object {
        /** The server's address; tests and the start point it at the backend stand-in. */
        @JvmStatic
        var baseUrl = "http://localhost:8080/api/"

        /**
         * A single client for all instances, so its connection pool and threads are shared.
         */
        private val client = OkHttpClient()
        private val gson = Gson()

        /**
         * Returns a new, stateless instance each time. Only the view model it holds decides when
         * its requests are cancelled.
         */
        @JvmStatic
        fun get(viewModel: ViewModel) = RequestManager(viewModel)

        /** Requests of a screen or its part, in a view model of the owner's. */
        @JvmStatic
        fun get(owner: ViewModelStoreOwner) = get(ViewModelProvider(owner).get(BaseViewModel::class.java))
    }
}
