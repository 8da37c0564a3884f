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
import com.garrilix.common.bean.TakeEnergyBean
import com.garrilix.common.bean.TakeRedPocketBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.network.ResponseCallback
import com.garrilix.common.network.ResultCallback
import com.garrilix.common.network.ResultState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ConfigManager
import unnamed.ToastUtil
import unnamed.UserInfoManager

class AnswerHomeViewModel : BaseViewModel() {
    val answerHomeLiveData = MutableLiveData<ResultState<AnswerHomeBean>>()
    val signupStatusLiveData = MutableLiveData<String>()
    val redPocketLiveData = MutableLiveData<TakeRedPocketBean>()
    val doubleRedLiveData = MutableLiveData<TakeDoubleRedBean>()
    val exitAppLiveData = MutableLiveData<ExitAppBean>()
    val signInListLiveData = MutableLiveData<SignInDataHomeBean>()
    val signInResultLiveData = MutableLiveData<SignInResultBean>()

    val rankLiveData = MutableLiveData<ResultState<NewRankBean>>()
    val answerResultLiveData = MutableLiveData<AnswerNewQYResultBean>()
    val gameTaskListLiveData = MutableLiveData<ResultState<NewGameTaskBean>>()
    // 按类型缓存的任务列表，接口失败时用作兜底
    val gameTaskItemsMap = mutableMapOf<Int, List<NewGameTaskBean.TaskItemBean>>()
    val rewardCountMap = mutableMapOf<Int, Int>()
    val gameTaskRedLiveData = MutableLiveData<GameTaskResultBean>()
    val sendCodeLiveData = MutableLiveData<SendCodeBean>()
    val bindMobileLiveData = MutableLiveData<Boolean>()
    val rtaTargetLiveData = MutableLiveData<RtaIsTargetBean>()
    val rankStringLiveData = MutableLiveData<String>()
    val verifyCodeLiveData = MutableLiveData<String>()
    val verifiedLiveData = MutableLiveData<Boolean>()
    val taskDoneLiveData = MutableLiveData<Boolean>()

    // 手机号码一键登录
    val phoneAuthLiveData = MutableLiveData<Boolean>()

    // 易盾
    val yiDunErrorLiveData = MutableLiveData<YiDunVerifyErrorBean>()
    val yiDunVerifyLiveData = MutableLiveData<YiDunVerifyBean>()

    // 提现申请
    val withdrawLiveData = MutableLiveData<Boolean>()
    val redPackageLiveData = MutableLiveData<RedPackageBean>()
    val yyyRedPackageLiveData = MutableLiveData<RedPackageBean>()
    val takeEnergyLiveData = MutableLiveData<ResultState<TakeEnergyBean>>()
    val takeEnergyBeanLiveData = MutableLiveData<TakeEnergyBean>()
    val addLifeLiveData = MutableLiveData<LiveBean>()
    val answerLifeLiveData = MutableLiveData<LiveBean>()
    val userUpgradeLiveData = MutableLiveData<UserUpgradeBean>()
    val gradeListLiveData = MutableLiveData<ResultState<GradeListBean>>()
    val setupListLiveData = MutableLiveData<ResultState<SetupBean>>()
    /**
     * Starts at 1 rather than null, so the first observer gets a value right away.
     */
    val intLiveData = MutableLiveData<Int>(1)

    fun requestAddLife() {
        ApiRequest.get(this).addLife(
            ResponseCallback(
                onSuccess = { addLifeLiveData.setValue(it) },
                onFail = { addLifeLiveData.setValue(null) }
            ))
    }
    fun requestAnswerLife() {
        // This calls the same addLife endpoint as requestAddLife but posts to answerLifeLiveData,
        // so two screens can observe the result separately.
        ApiRequest.get(this).addLife(
            ResponseCallback(
                onSuccess = { answerLifeLiveData.setValue(it) },
                onFail = { answerLifeLiveData.setValue(null) }
            ))
    }

    fun requestUpgrade(is_look_ad: String, up_type: String) {
        ApiRequest.get(this).upgrade(is_look_ad, up_type,
            ResponseCallback(
                onSuccess = {
                    it?.setUp_type(up_type)
                    userUpgradeLiveData.setValue(it)
                },
                onFail = { ToastUtil.showToast(it.errMsg) }
            ))
    }
    fun requestGradeList() {
        // Loading is posted only on the first load. On a refresh the last data stays on screen
        // while the call runs.
        if (gradeListLiveData.value?.data == null) {
            gradeListLiveData.setValue(ResultState.loading(null))
        }
        ApiRequest.get(this).gradeList(
            ResponseCallback(
                onSuccess = { gradeListLiveData.setValue(ResultState.success(it)) },
                onFail = {
                    if (gradeListLiveData.value?.data == null) {
                        gradeListLiveData.setValue(ResultState.error(it.errMsg))
                    }
                }
            ))
    }
    fun requestYiDunVerify(validate: String, captcha_id: String){
        ApiRequest.get(this).yiDunVerify(
            UserInfoManager.getInstance().token, validate, captcha_id,
            ResponseCallback(
                onSuccess = { yiDunVerifyLiveData.setValue(it) },
                onFail = { yiDunVerifyLiveData.setValue(null) }
            ))
    }
    fun requestGameTaskList(is_new: String){
        // As in the other ResultState loaders, a refresh that already has data skips the loading
        // state.
        if (gameTaskListLiveData.value?.data == null) {
            gameTaskListLiveData.setValue(ResultState.loading(null))
        }
        ApiRequest.get(this).gameTaskList(is_new,
            ResponseCallback(
                onSuccess = {
                    if (it == null || it.taskList.isNullOrEmpty()) {
                        gameTaskListLiveData.setValue(ResultState.empty(it))
                    } else {
                        gameTaskListLiveData.setValue(ResultState.success(it))
                    }
                },
                onFail = {
                    val typeInt = is_new.toInt()
                    val cached = gameTaskItemsMap[typeInt]
                    if (!cached.isNullOrEmpty()) {
                        // 接口失败但 ViewModel 缓存有数据，优先展示缓存数据
                        val fallbackBean = NewGameTaskBean(
                            taskList = cached
                        )
                        gameTaskListLiveData.setValue(ResultState.success(fallbackBean))
                    } else {
                        gameTaskListLiveData.setValue(ResultState.error(it.errMsg))
                    }
                }
            ))
    }
    fun requestTakeDoubleRed(did: String){
        ApiRequest.get(this).takeDoubleRed(did,
            ResponseCallback(
                onSuccess = { doubleRedLiveData.setValue(it) },
                onFail = { doubleRedLiveData.setValue(null) }
            ))
    }
    fun requestAnswerSignInList(){
        ApiRequest.get(this).answerSignInList(
            ResponseCallback(
                onSuccess = { signInListLiveData.setValue(it) },
                onFail = {  }
            ))
    }
    fun requestTakeRedPocket(){
        ApiRequest.get(this).takeRedPocket(
            ResponseCallback(
                onSuccess = { redPocketLiveData.setValue(it) },
                onFail = { redPocketLiveData.setValue(null) }
            ))
    }
    fun requestAnswerResult() {
        ApiRequest.get(this).answerResult(
            ResponseCallback(
                onSuccess = { answerResultLiveData.setValue(it) },
                onFail = { answerResultLiveData.setValue(null) }
            ))
    }
    fun requestYyyTaskDone(){
        ApiRequest.get(this).yyyTaskDone(UserInfoManager.getInstance().token,
            ResponseCallback(
                onSuccess = { yyyRedPackageLiveData.setValue(it) },
                onFail = { yyyRedPackageLiveData.setValue(null) }
            ))
    }

    fun requestAnswerSignIn(type: String, money: String, withdraw_id: String, pay_type: String, prepay: String){
        ApiRequest.get(this).answerSignIn(type, money, withdraw_id, pay_type, prepay,
            ResponseCallback(
                onSuccess = { signInResultLiveData.setValue(it) },
                onFail = { signInResultLiveData.setValue(null) }
            ))
    }
    fun requestGameTaskRed(task_id: String){
        ApiRequest.get(this).gameTaskRed(task_id,
            ResponseCallback(
                onSuccess = { gameTaskRedLiveData.setValue(it) },
                onFail = { gameTaskRedLiveData.setValue(null) }
            ))
    }
    fun reportYiDunVerifyError(){
        ApiRequest.get(this).reportYiDunVerifyError(UserInfoManager.getInstance().token,
            ResponseCallback(
                onSuccess = { yiDunErrorLiveData.setValue(it) },
                onFail = { yiDunErrorLiveData.setValue(null) }
            ))
    }
    fun requestApplyWithdraw(phone: String, pay_type: String){
        ApiRequest.get(this).applyWithdraw(phone, pay_type,
            ResponseCallback(
                onSuccess = { withdrawLiveData.setValue(true) },
                onFail = { withdrawLiveData.setValue(false) }
            ))
    }
    fun requestYqsTaskDone(taskId: String) {
        ApiRequest.get(this).yqsTaskDone(
            UserInfoManager.getInstance().token, taskId,
            ResponseCallback(
                onSuccess = { redPackageLiveData.setValue(it) },
                onFail = { redPackageLiveData.setValue(null) }
            ))
    }

    fun requestSignupActivity() {
        ApiRequest.get(this).signupActivity(
            ResultCallback(
                onSuccess = {
                    signupStatusLiveData.setValue(it?.bm_is_success ?: "0")
                    if (it?.bm_is_success == "0") {
                        // On "0" the toast uses the server message, or the default failure text
                        // when that message is empty.
                        ToastUtil.showToast(if (!TextUtils.isEmpty(it.msg)) it.msg else "报名失败")
                    } else {
                        ToastUtil.showToast("报名成功")
                    }
                }
            ))
    }
    fun requestYiDunPhoneAuth(token: String, accessToken: String) {
        ApiRequest.get(this).yiDunPhoneAuth(token, accessToken,
            ResponseCallback(
                onSuccess = {
                    phoneAuthLiveData.setValue(true)
                },
                onFail = { phoneAuthLiveData.setValue(false) }
            ))
    }

    private var rtaJob: Job? = null
    private var rtaRequesting = false

    fun requestRtaIsTarget() {
        // Calls made while a request is still in flight are dropped, not queued, so callers get no
        // second result from them.
        if (rtaRequesting) return
        rtaRequesting = true
        // The 4-second job frees the rtaRequesting guard if neither callback ever runs. Starting a
        // new job first cancels any earlier one still pending, so only one timer can release the
        // flag.
        if (rtaJob != null && rtaJob?.isCancelled == false) {
            rtaJob?.cancel()
        }
        // 自动超时释放
        rtaJob = viewModelScope.launch {
            kotlinx.coroutines.delay(4000)
            rtaRequesting = false
        }
        ApiRequest.get(this).rtaIsTarget(
            ResponseCallback(
                onSuccess = {
                    rtaRequesting = false
                    ConfigManager.appConfig.setIs_rta_target(it?.is_rta_target ?: false)
                    rtaTargetLiveData.setValue(it)
                },
                onFail = {
                    rtaRequesting = false
                    rtaTargetLiveData.setValue(null)
                }
            ))
    }
    fun requestLifeOver(){
        // This hits the same takeEnergy endpoint as requestTakeEnergy but posts the plain bean,
        // with null on failure, and has no loading or error state.
        ApiRequest.get(this).takeEnergy(
            ResponseCallback(
                onSuccess = { takeEnergyBeanLiveData.setValue(it) },
                onFail = { takeEnergyBeanLiveData.setValue(null) }
            ))
    }
    fun requestBindMobile(phone: String, yzm: String) {
        ApiRequest.get(this).bindMobile(phone, yzm,
            ResponseCallback(
                onSuccess = {bindMobileLiveData.setValue(true)},
                onFail = { bindMobileLiveData.setValue(false) }
            ))
    }
    fun requestSetupList() {
        if (setupListLiveData.value?.data == null) {
            setupListLiveData.setValue(ResultState.loading(null))
        }
        ApiRequest.get(this).setupList(
            ResponseCallback(
                onSuccess = { setupListLiveData.setValue(ResultState.success(it)) },
                onFail = {
                    if (setupListLiveData.value?.data == null) {
                        setupListLiveData.setValue(ResultState.error(it.errMsg))
                    }
                }
            ))
    }
    fun requestRank(type: String) {
        if (rankLiveData.value?.data == null) {
            rankLiveData.setValue(ResultState.loading(null))
        }
        ApiRequest.get(this).rank(type,
            ResponseCallback(
                onSuccess = { rankLiveData.setValue(ResultState.success(it)) },
                onFail = {
                    if (rankLiveData.value?.data == null) {
                        rankLiveData.setValue(ResultState.error(it.errMsg))
                    }
                }
            ))
    }

    fun requestSendVerifyCode(phone: String) {
        ApiRequest.get(this).sendVerifyCode(phone,
            ResponseCallback(
                onSuccess = { sendCodeLiveData.setValue(it) },
                onFail = { sendCodeLiveData.setValue(null) }
            ))
    }

    fun requestTakeEnergy() {
        if (takeEnergyLiveData.value?.data == null) {
            takeEnergyLiveData.setValue(ResultState.loading(null))
        }
        ApiRequest.get(this).takeEnergy(
            ResponseCallback(
                onSuccess = { takeEnergyLiveData.setValue(ResultState.success(it)) },
                onFail = {
                    if (takeEnergyLiveData.value?.data == null) {
                        takeEnergyLiveData.setValue(ResultState.error(it.errMsg))
                    }
                }
            ))
    }

    fun requestAnswerExitApp() {
        ApiRequest.get(this).exitApp(
            ResponseCallback(
                onSuccess = { exitAppLiveData.setValue(it) },
                onFail = { exitAppLiveData.setValue(null) }
            ))
    }

    fun requestAnswerHome() {
        if (answerHomeLiveData.value?.data == null) {
            answerHomeLiveData.setValue(ResultState.loading(null))
        }
        ApiRequest.get(this).answerHome(
            ResponseCallback(
                onSuccess = { answerHomeLiveData.setValue(ResultState.success(it)) },
                onFail = {
                    if (answerHomeLiveData.value?.data == null) {
                        answerHomeLiveData.setValue(ResultState.error(it.errMsg))
                    }
                }
            )
        )
    }
}
