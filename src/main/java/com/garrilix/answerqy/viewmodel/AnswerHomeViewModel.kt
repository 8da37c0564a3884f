/*
 * Home-screen ViewModel that sends every request through RequestManager.get(this) with a
 * ResultCallback and publishes each outcome to its own MutableLiveData for the UI to observe. Most
 * requests follow one of two patterns. Plain bean streams get the response on success and null on
 * failure (or only a toast), so observers must handle null. ApiResult streams show loading only
 * while they hold no data, and keep earlier data when a refresh fails. The game task list also
 * keeps a per-type cache for failures, and the RTA check is guarded by a busy flag that a 4-second
 * coroutine timer also clears.
 */
package com.garrilix.answerqy.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.AnswerNewQYResultBean
import com.garrilix.common.bean.ExitAppBean
import com.garrilix.common.bean.GameTaskResultBean
import com.garrilix.common.bean.GradeListBean
import com.garrilix.common.bean.LiveBean
import com.garrilix.common.bean.NewGameTaskBean
import com.garrilix.common.bean.NewRankBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.SendCodeBean
import com.garrilix.common.bean.SetupBean
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.bean.SignInResultBean
import com.garrilix.common.bean.TakeDoubleRedBean
import com.garrilix.common.bean.LiveInfoBean
import com.garrilix.common.bean.TakeRedPocketBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.UserWithdrawResultBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.ResultCallback
import com.garrilix.common.network.RequestManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ConfigManager
import com.garrilix.common.helper.ToastHelper
import unnamed.UserInfoManager

class AnswerHomeViewModel : BaseViewModel() {
    val answerHomeLiveData = MutableLiveData<ApiResult<AnswerHomeBean>>()
    /**
     * Holds the server's bm_is_success string, or "0" whenever the response, the field or the
     * request itself is missing.
     */
    val signupStatusLiveData = MutableLiveData<String>()
    val redPocketLiveData = MutableLiveData<TakeRedPocketBean>()
    val doubleRedLiveData = MutableLiveData<TakeDoubleRedBean>()
    val exitAppLiveData = MutableLiveData<ExitAppBean>()
    val signInListLiveData = MutableLiveData<SignInDataHomeBean>()
    val signInResultLiveData = MutableLiveData<SignInResultBean>()

    val rankLiveData = MutableLiveData<ApiResult<NewRankBean>>()
    val answerResultLiveData = MutableLiveData<AnswerNewQYResultBean>()
    val gameTaskListLiveData = MutableLiveData<ApiResult<NewGameTaskBean>>()
    // 按类型缓存的任务列表，接口失败时用作兜底
    val gameTaskItemsMap = mutableMapOf<Int?, List<NewGameTaskBean.TaskItemBean>?>()
    val rewardCountMap = mutableMapOf<Int, Int?>()
    val gameTaskRedLiveData = MutableLiveData<GameTaskResultBean>()
    val sendCodeLiveData = MutableLiveData<SendCodeBean>()
    val bindMobileLiveData = MutableLiveData<Boolean>()
    val rtaTargetLiveData = MutableLiveData<RtaIsTargetBean>()
    val codeLiveData = MutableLiveData<String>()
    val phoneLiveData = MutableLiveData<String>()
    val verifiedLiveData = MutableLiveData<Boolean>()
    val taskDoneLiveData = MutableLiveData<Boolean>()

    // 手机号码一键登录
    val phoneAuthLiveData = MutableLiveData<Boolean>()

    // 易盾
    val yiDunErrorLiveData = MutableLiveData<YiDunVerifyErrorBean>()
    val yiDunVerifyLiveData = MutableLiveData<YiDunVerifyBean>()

    // 提现申请
    val withdrawLiveData = MutableLiveData<UserWithdrawResultBean>()
    val redPackageLiveData = MutableLiveData<RedPackageBean>()
    val yyyRedPackageLiveData = MutableLiveData<RedPackageBean>()
    val takeEnergyLiveData = MutableLiveData<ApiResult<LiveInfoBean>>()
    val takeEnergyBeanLiveData = MutableLiveData<LiveInfoBean>()
    val addLifeLiveData = MutableLiveData<LiveBean>()
    val answerLifeLiveData = MutableLiveData<LiveBean>()
    val userUpgradeLiveData = MutableLiveData<UserUpgradeBean>()
    val gradeListLiveData = MutableLiveData<ApiResult<GradeListBean>>()
    val setupListLiveData = MutableLiveData<ApiResult<SetupBean>>()
    val roleLevelLiveData = MutableLiveData<Int>(1)

    /**
     * Success publishes the response bean and failure publishes null, so observers tell the two
     * apart by a null check.
     */
    fun requestAddLife() {
        RequestManager.get(this).addLife(
            ResultCallback(
                onSuccess = { addLifeLiveData.setValue(it) },
                onFail = { addLifeLiveData.setValue(null) }
            ))
    }
    /**
     * Hits the same addLife endpoint as requestAddLife but publishes to answerLifeLiveData, which
     * keeps each result on a separate set of observers.
     */
    fun requestAnswerLife() {
        RequestManager.get(this).addLife(
            ResultCallback(
                onSuccess = { answerLifeLiveData.setValue(it) },
                onFail = { answerLifeLiveData.setValue(null) }
            ))
    }

    fun requestUpgrade(is_look_ad: String, up_type: String) {
        RequestManager.get(this).upgrade(is_look_ad, up_type,
            ResultCallback(
                onSuccess = {
                    it?.setUp_type(up_type)
                    userUpgradeLiveData.setValue(it)
                },
                onFail = { ToastHelper.showToast(it.errMsg) }
            ))
    }
    /**
     * Loading is emitted only while no data has been loaded; e.g. after one success, a second call
     * keeps the old list on screen with no loading flash.
     */
    fun requestGradeList() {
        if (gradeListLiveData.value?.data == null) {
            gradeListLiveData.setValue(ApiResult.loading(null))
        }
        RequestManager.get(this).gradeList(
            ResultCallback(
                onSuccess = { gradeListLiveData.setValue(ApiResult.success(it)) },
                onFail = {
                    if (gradeListLiveData.value?.data == null) {
                        // Error is published only when nothing was ever loaded, so a failed
                        // refresh leaves the last success value in place.
                        gradeListLiveData.setValue(ApiResult.error(it.errMsg))
                    }
                }
            ))
    }
    fun requestYiDunVerify(validate: String, captcha_id: String){
        // The user token is read from UserInfoManager at call time, not stored in the ViewModel.
        RequestManager.get(this).yiDunVerify(
            UserInfoManager.getInstance().token, validate, captcha_id,
            ResultCallback(
                onSuccess = { yiDunVerifyLiveData.setValue(it) },
                onFail = { yiDunVerifyLiveData.setValue(null) }
            ))
    }
    /**
     * is_new is turned into an Int key for gameTaskItemsMap in both callbacks, so it must be a
     * numeric string or toInt throws there; e.g. "1" caches under key 1.
     */
    fun requestGameTaskList(is_new: String){
        // As in the other ApiResult loaders, a refresh that already has data skips the loading
        // state.
        if (gameTaskListLiveData.value?.data == null) {
            gameTaskListLiveData.setValue(ApiResult.loading(null))
        }
        RequestManager.get(this).gameTaskList(is_new,
            ResultCallback(
                onSuccess = {
                    if (it == null || it.taskList.isNullOrEmpty()) {
                        // An empty or null list is published as empty without touching the cache,
                        // so a list cached earlier for this type stays available for later
                        // failures.
                        gameTaskListLiveData.setValue(ApiResult.empty(it))
                    } else {
                        // Each non-empty success replaces the cached list for this type, so the
                        // fallback always reflects the latest good response.
                        gameTaskItemsMap[is_new.toInt()] = it.taskList
                        gameTaskListLiveData.setValue(ApiResult.success(it))
                    }
                },
                onFail = {
                    val cached = gameTaskItemsMap[is_new.toInt()]
                    if (!cached.isNullOrEmpty()) {
                        // 接口失败但 ViewModel 缓存有数据，优先展示缓存数据
                        val fallbackBean = NewGameTaskBean(
                            taskList = cached
                        )
                        // The cached fallback is published as success, so observers cannot tell it
                        // from a fresh response; only taskList is filled in the rebuilt bean.
                        gameTaskListLiveData.setValue(ApiResult.success(fallbackBean))
                    } else {
                        gameTaskListLiveData.setValue(ApiResult.error(it.errMsg))
                    }
                }
            ))
    }
    fun requestTakeDoubleRed(did: String){
        RequestManager.get(this).takeDoubleRed(did,
            ResultCallback(
                onSuccess = { doubleRedLiveData.setValue(it) },
                onFail = { doubleRedLiveData.setValue(null) }
            ))
    }
    /**
     * Failure is ignored, so signInListLiveData keeps whatever it last held.
     */
    fun requestAnswerSignInList(){
        RequestManager.get(this).answerSignInList(
            ResultCallback(
                onSuccess = { signInListLiveData.setValue(it) },
                onFail = {  }
            ))
    }
    fun requestTakeRedPocket(){
        RequestManager.get(this).takeRedPocket(
            ResultCallback(
                onSuccess = { redPocketLiveData.setValue(it) },
                onFail = { redPocketLiveData.setValue(null) }
            ))
    }
    fun requestAnswerResult() {
        RequestManager.get(this).answerResult(
            ResultCallback(
                onSuccess = { answerResultLiveData.setValue(it) },
                onFail = { answerResultLiveData.setValue(null) }
            ))
    }
    fun requestYyyTaskDone(){
        RequestManager.get(this).yyyTaskDone(UserInfoManager.getInstance().token,
            ResultCallback(
                onSuccess = { yyyRedPackageLiveData.setValue(it) },
                onFail = { yyyRedPackageLiveData.setValue(null) }
            ))
    }

    /**
     * All five arguments go to answerSignIn unchanged; failure publishes null.
     */
    fun requestAnswerSignIn(type: String, money: String, withdraw_id: String, pay_type: String, prepay: String){
        RequestManager.get(this).answerSignIn(type, money, withdraw_id, pay_type, prepay,
            ResultCallback(
                onSuccess = { signInResultLiveData.setValue(it) },
                onFail = { signInResultLiveData.setValue(null) }
            ))
    }
    fun requestGameTaskRed(task_id: String){
        RequestManager.get(this).gameTaskRed(task_id,
            ResultCallback(
                onSuccess = { gameTaskRedLiveData.setValue(it) },
                onFail = { gameTaskRedLiveData.setValue(null) }
            ))
    }
    fun reportYiDunVerifyError(){
        RequestManager.get(this).reportYiDunVerifyError(UserInfoManager.getInstance().token,
            ResultCallback(
                onSuccess = { yiDunErrorLiveData.setValue(it) },
                onFail = { yiDunErrorLiveData.setValue(null) }
            ))
    }
    /**
     * Failure only shows the server message as a toast, and withdrawLiveData is not updated.
     */
    fun requestApplyWithdraw(phone: String, pay_type: String){
        RequestManager.get(this).applyWithdraw(phone, pay_type,
            ResultCallback(
                onSuccess = { withdrawLiveData.setValue(it) },
                onFail = { ToastHelper.showToast(it.errMsg) }
            ))
    }
    fun requestYqsTaskDone(taskId: String) {
        RequestManager.get(this).yqsTaskDone(
            UserInfoManager.getInstance().token, taskId,
            ResultCallback(
                onSuccess = { redPackageLiveData.setValue(it) },
                onFail = { redPackageLiveData.setValue(null) }
            ))
    }

    fun requestSignupActivity() {
        RequestManager.get(this).signupActivity(
            ResultCallback(
                onSuccess = {
                    signupStatusLiveData.setValue(it?.bm_is_success ?: "0")
                    if ((it?.bm_is_success ?: "0") == "0") {
                        // Shows the server msg when it is non-empty and falls back to a fixed
                        // failure text otherwise.
                        ToastHelper.showToast(if (!TextUtils.isEmpty(it?.msg)) it?.msg else "报名失败")
                    } else {
                        ToastHelper.showToast("报名成功")
                    }
                },
                onFail = {
                    signupStatusLiveData.setValue("0")
                    ToastHelper.showToast("报名失败")
                }
            ))
    }
    /**
     * The token passed in is used as given, not the stored user token; success ignores the
     * response body and publishes only true.
     */
    fun requestYiDunPhoneAuth(token: String, accessToken: String) {
        RequestManager.get(this).yiDunPhoneAuth(token, accessToken,
            ResultCallback(
                onSuccess = {
                    phoneAuthLiveData.setValue(true)
                },
                onFail = { phoneAuthLiveData.setValue(false) }
            ))
    }

    /**
     * Timer job that clears rtaRequesting if no callback arrives in time.
     */
    private var rtaJob: Job? = null
    /**
     * Busy flag that drops repeat RTA checks while one is in flight; both callbacks and the timer
     * clear it.
     */
    private var rtaRequesting = false

    fun requestRtaIsTarget() {
        // A call made while a check is pending returns at once without publishing anything.
        if (rtaRequesting) return
        rtaRequesting = true
        // Cancelling the previous timer matters: if a callback cleared the flag at 3 s and a new
        // check started, the old timer would otherwise clear the flag at 4 s while the new request
        // is still in flight.
        if (rtaJob != null && rtaJob?.isCancelled == false) {
            rtaJob?.cancel()
        }
        // 自动超时释放
        rtaJob = viewModelScope.launch {
            // If neither callback fires within 4000 ms, this clears the flag so the next call can
            // proceed.
            delay(4000)
            rtaRequesting = false
        }
        RequestManager.get(this).rtaIsTarget(
            ResultCallback(
                onSuccess = {
                    rtaRequesting = false
                    ConfigManager.config.setIs_rta_target(it?.is_rta_target ?: false)
                    rtaTargetLiveData.setValue(it)
                },
                onFail = {
                    rtaRequesting = false
                    rtaTargetLiveData.setValue(null)
                }
            ))
    }
    /**
     * Uses the same takeEnergy endpoint as requestTakeEnergy but publishes the bare bean, or null
     * on failure, instead of an ApiResult.
     */
    fun requestLifeOver(){
        RequestManager.get(this).takeEnergy(
            ResultCallback(
                onSuccess = { takeEnergyBeanLiveData.setValue(it) },
                onFail = { takeEnergyBeanLiveData.setValue(null) }
            ))
    }
    /**
     * Only the outcome is published, true or false; the response body is not kept.
     */
    fun requestBindMobile(phone: String, yzm: String) {
        RequestManager.get(this).bindMobile(phone, yzm,
            ResultCallback(
                onSuccess = {bindMobileLiveData.setValue(true)},
                onFail = { bindMobileLiveData.setValue(false) }
            ))
    }
    /**
     * Same loading and keep-old-data rules as requestGradeList.
     */
    fun requestSetupList() {
        if (setupListLiveData.value?.data == null) {
            setupListLiveData.setValue(ApiResult.loading(null))
        }
        RequestManager.get(this).setupList(
            ResultCallback(
                onSuccess = { setupListLiveData.setValue(ApiResult.success(it)) },
                onFail = {
                    if (setupListLiveData.value?.data == null) {
                        setupListLiveData.setValue(ApiResult.error(it.errMsg))
                    }
                }
            ))
    }
    /**
     * rankLiveData holds one result for every type, so switching type shows no loading while older
     * data exists, and a failure leaves the last loaded type's ranking in place.
     */
    fun requestRank(type: String) {
        if (rankLiveData.value?.data == null) {
            rankLiveData.setValue(ApiResult.loading(null))
        }
        RequestManager.get(this).rank(type,
            ResultCallback(
                onSuccess = { rankLiveData.setValue(ApiResult.success(it)) },
                onFail = {
                    if (rankLiveData.value?.data == null) {
                        rankLiveData.setValue(ApiResult.error(it.errMsg))
                    }
                }
            ))
    }

    /**
     * Failure publishes null, so observers tell a failed send from a success by a null check.
     */
    fun requestSendVerifyCode(phone: String) {
        RequestManager.get(this).sendVerifyCode(phone,
            ResultCallback(
                onSuccess = { sendCodeLiveData.setValue(it) },
                onFail = { sendCodeLiveData.setValue(null) }
            ))
    }

    /**
     * Keep-old-data rules as in requestGradeList; compare requestLifeOver, which publishes the
     * same endpoint's bean without an ApiResult.
     */
    fun requestTakeEnergy() {
        if (takeEnergyLiveData.value?.data == null) {
            takeEnergyLiveData.setValue(ApiResult.loading(null))
        }
        RequestManager.get(this).takeEnergy(
            ResultCallback(
                onSuccess = { takeEnergyLiveData.setValue(ApiResult.success(it)) },
                onFail = {
                    if (takeEnergyLiveData.value?.data == null) {
                        takeEnergyLiveData.setValue(ApiResult.error(it.errMsg))
                    }
                }
            ))
    }

    /**
     * The response bean or null goes to exitAppLiveData for the exit flow to observe.
     */
    fun requestAnswerExitApp() {
        RequestManager.get(this).exitApp(
            ResultCallback(
                onSuccess = { exitAppLiveData.setValue(it) },
                onFail = { exitAppLiveData.setValue(null) }
            ))
    }

    /**
     * Same rules as the other ApiResult loaders: loading only before the first data, and an error
     * only if no data was ever loaded.
     */
    fun requestAnswerHome() {
        if (answerHomeLiveData.value?.data == null) {
            answerHomeLiveData.setValue(ApiResult.loading(null))
        }
        RequestManager.get(this).answerHome(
            ResultCallback(
                onSuccess = { answerHomeLiveData.setValue(ApiResult.success(it)) },
                onFail = {
                    if (answerHomeLiveData.value?.data == null) {
                        answerHomeLiveData.setValue(ApiResult.error(it.errMsg))
                    }
                }
            )
        )
    }
}
