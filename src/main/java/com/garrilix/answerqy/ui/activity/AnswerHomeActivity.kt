/*
 * Drives the answer home from the view model. Clicks and EventBus events start requests, and each
 * LiveData observer turns a result into toasts, dialogs, navigation or a reload of the home data.
 * The first successful home result fills the popups deque with steps, and showNextPopup runs them
 * one at a time; the dialogs and observers those steps lead to call showNextPopup again, which is
 * how the chain advances. pendingStatus decides whether a home result rebuilds the deque, and the
 * companion's static helpers let outside callbacks change this state, show dialogs or continue a
 * withdrawal.
 */
package com.garrilix.answerqy.ui.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binioter.guideview.GuideBuilder
import com.example.library_mvvm.base.BaseDbActivity
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.ActivityAnswerHomeBinding
import com.garrilix.answerqy.guide.ComponentAnswerSignup
import com.garrilix.answerqy.guide.HomeGuideComponent
import com.garrilix.answerqy.ui.dialog.*
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.AnswerHomeBean
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.event.*
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.helper.txauth.TxDTUpgradeHelper
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.HomeUserModel
import com.garrilix.common.network.Status
import com.garrilix.common.web.WebActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.*

/**
 * The answer home (flow mode): the user's money, withdrawals, daily sign-in, the money tree, the
 * activity sign-up, grade, rank, tasks, energy, and "go answer". On the first data it shows its
 * popups one after the other: each one that closes calls showNextPopup, which shows the next.
 */
@Route(path = "/b_answer_qy/AnswerHomeActivity")
class AnswerHomeActivity : BaseDbActivity<AnswerHomeViewModel, ActivityAnswerHomeBinding>(), HomeUserModel,
    UserInfoListener {

    // Filled by ARouter.inject from the route's extras under these names, which LoginActivity's
    // navigation also uses. When left empty, no newer red pocket popup is queued.
    @Autowired(name = "newer_red_pocket_money")
    @JvmField
    var newerRedPocketMoney: String = ""

    @Autowired(name = "newer_red_pocket_did")
    @JvmField
    var newerRedPocketDid: String = ""

    /** What the next home data does besides showing: 1 starts the popups, 2 nothing more. */
    private var pendingStatus = 1
    /** A withdraw success dialog turned the reminder on; the popups go on once it is set. */
    private var isRemindPending = false
    // Pending popup steps, run head first by showNextPopup; when the deque is empty, that call
    // does nothing.
    private val popups = ArrayDeque<() -> Unit>()
    // Latest home data. While it is null, withdraw treats the phone as missing, login offers
    // LoginDialog, and payType sees neither account as bound.
    private var homeBean: AnswerHomeBean? = null
    // Cancelled before each restart and on destroy, so at most one countdown writes the tree text.
    private var treeTimer: CountDownTimer? = null
    private var doubleDialog: BasePopupView? = null
    private var wayDialog: BasePopupView? = null
    // Set by showBindPhoneDialog and closed once the phone is bound.
    private var phoneDialog: BasePopupView? = null
    // Created on the first upgrade withdrawal and then reused, so WeChat codes, verification
    // events and permission results reach the same instance.
    private var txUpgradeHelper: TxDTUpgradeHelper? = null
    // Registered as a property because activity result launchers must be registered before the
    // activity is started. Once the request returns, the withdrawal continues whether or not the
    // permission was granted.
    private val phonePermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { txUpgradeHelper?.continueWithdraw() }

    override fun layoutId() = R.layout.activity_answer_home

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before anything reads the injected red pocket fields.
        ARouter.getInstance().inject(this)
        EventBus.getDefault().register(this)
        mDatabind.setViewModel(this)
        // A pull reloads the home; showHome stops the spinner once a non-loading result arrives.
        mDatabind.pullRefreshLayout.setOnRefreshListener { onRetry() }
        mDatabind.run {
            ivLogin.setOnClickListener { login() }
            ivDailyWithdraw.setOnClickListener { mViewModel.requestAnswerSignInList() }
            clTree.setOnClickListener { mViewModel.requestYqsTaskDone("1") }
            for (view in listOf(ivTakeMoney, txRightNow, tvTakeMoney)) {
                view.setOnClickListener { withdraw() }
            }
            ivSetup.setOnClickListener {
                NewSetupDialog(this@AnswerHomeActivity, mViewModel) { EventBus.getDefault().post(UpgradeEvent(false)) }.show()
            }
            ivGradeRole.setOnClickListener { GradeDialog(this@AnswerHomeActivity, mViewModel).show() }
            stvNoSignup.setOnClickListener { mViewModel.requestSignupActivity() }
            ivAlipayMoneyEntry.setOnClickListener { AlipayMoneyEntryCallback(this@AnswerHomeActivity).invoke(true) }
            topBar.tvEnergy.setOnClickListener {
                // The dialog reports a code: 1 goes to the lottery callback, and any other value
                // reloads the home.
                UserEnergyDialog(this@AnswerHomeActivity, mViewModel) { if (it == 1) LifeOverLotteryCallback() else onRetry() }.show()
            }
            bottomBar.tvRank.setOnClickListener { RankDialog(this@AnswerHomeActivity, mViewModel).show() }
            bottomBar.tvTask.setOnClickListener { showTasks() }
            bottomBar.tvGoAnswer.setOnClickListener { mViewModel.requestLifeOver() }
        }
        // First load. pendingStatus starts at 1, so this result queues the popups.
        mViewModel.requestAnswerHome()
    }

    override fun createObserver() {
        mViewModel.answerHomeLiveData.observe(this) { showHome(it) }
        // A null result still advances the queue. Otherwise the success dialog, once closed,
        // reloads the home and offers the doubled reward; declining advances the queue, and taking
        // it requests the double with the injected did.
        mViewModel.redPocketLiveData.observe(this) { bean ->
            if (bean == null) showNextPopup(this) else TakeNewerRedPocketSuccessDialog(this, bean.money ?: "") {
                onRetry()
                doubleDialog = NewerDoubleRedPocketDialog(this) { take ->
                    if (take) mViewModel.requestTakeDoubleRed(newerRedPocketDid) else showNextPopup(this)
                }.show()
            }.show()
        }
        // Runs for success and null alike: it closes the offer, toasts the amount only when
        // present, reloads, and advances the queue.
        mViewModel.doubleRedLiveData.observe(this) { bean ->
            doubleDialog?.dismiss()
            bean?.let { ToastHelper.showToast("成功再领${it.money}元") }
            onRetry()
            showNextPopup(this)
        }
        mViewModel.signInListLiveData.observe(this) { showSignIn(it) }
        // A success toasts, reloads and advances. A null result shows the fail dialog with the
        // current payType; its bind action opens the withdraw way, and closing it advances the
        // queue.
        mViewModel.signInResultLiveData.observe(this) { bean ->
            if (bean != null) {
                ToastHelper.showToast("签到成功，获得${bean.money}元")
                onRetry()
                showNextPopup(this)
            } else {
                WithdrawFailDialog(this, "", payType(), { showWithdrawWay() }) { showNextPopup(this) }.show()
            }
        }
        // A target user sees the withdraw dialog, and the queue moves on when it closes; anyone
        // else moves on at once.
        mViewModel.rtaTargetLiveData.observe(this) {
            if (it?.is_rta_target == true) {
                HomeRtaWithdrawDialog.show(this, WithdrawSuccessCallback(this)) { showNextPopup(this) }
            } else {
                showNextPopup(this)
            }
        }
        mViewModel.signupStatusLiveData.observe(this) {
            onRetry()
            showNextPopup(this)
        }
        // A cg_num of 1000 or more picks type 0, and anything lower or null picks 1: 1200 gives 0,
        // 999 gives 1. The dialog's answer 0 requests life-over, and any other answer starts a
        // withdrawal.
        mViewModel.answerResultLiveData.observe(this) { bean ->
            val type = if ((bean?.cg_num ?: 0) >= 1000) 0 else 1
            AnswerResultDialog(this, type, bean) { if (it == 0) mViewModel.requestLifeOver() else withdraw() }.show()
        }
        mViewModel.redPackageLiveData.observe(this) {
            ToastHelper.showToast(if (it != null) "摇钱树掉落${it.money}元" else "摇钱树还未成熟")
            onRetry()
        }
        mViewModel.yyyRedPackageLiveData.observe(this) {
            ToastHelper.showToast(if (it != null) "摇一摇获得${it.money}元" else "今天摇一摇次数已用完")
            onRetry()
        }
        // Starts the answer screen only when sheng_ming_start is above 0; a null bean counts as 0
        // and shows LifeOverDialog instead.
        mViewModel.takeEnergyBeanLiveData.observe(this) { bean ->
            if ((bean?.sheng_ming_start ?: 0) > 0) {
                startActivity(Intent(this, AnswerQYActivity::class.java))
            } else {
                LifeOverDialog(this, mViewModel, bean, LifeOverLotteryCallback, RefreshHomeCallback(this)).show()
            }
        }
        // On success, the verification dialog closes and the flow goes on to choosing a withdraw
        // way. A wrong code leaves the dialog open and shows a toast.
        mViewModel.bindMobileLiveData.observe(this) { bound ->
            if (bound) {
                phoneDialog?.dismiss()
                ToastHelper.showToast("手机号绑定成功")
                onRetry()
                showWithdrawWay()
            } else {
                ToastHelper.showToast("验证码错误")
            }
        }
        // An account bound in the withdraw popup shows in the home's data.
        mViewModel.verifiedLiveData.observe(this) { onRetry() }
        mViewModel.taskDoneLiveData.observe(this) { onRetry() }
        // The result dialog's answer 1 requests life-over; the home reloads in every case.
        mViewModel.withdrawLiveData.observe(this) { paid ->
            wayDialog?.dismiss()
            KTxSuccessDialog(this, paid) { if (it == 1) mViewModel.requestLifeOver() }.show()
            onRetry()
        }
        mViewModel.userUpgradeLiveData.observe(this) { bean ->
            bean ?: return@observe
            // The report after an upgrade's payout (up_type 2) offers no money, as in the classic screen.
            if (bean.up_type != "1") return@observe ToastHelper.showToast("升级成功！")
            // Accepting withdraws the reward through the shared helper, with its result callback
            // set again each time. Declining advances the popup queue.
            TakeMoneySuccessDialog(this, bean.money ?: "") { withdraw ->
                if (withdraw) {
                    txUpgradeHelper = (txUpgradeHelper ?: TxDTUpgradeHelper(this)).apply {
                        setCallback(TakeMoneyResultCallback(this@AnswerHomeActivity))
                        withdraw(bean)
                    }
                } else {
                    showNextPopup(this)
                }
            }.show()
        }
        // With no bean the page simply finishes. Otherwise the dialog offers sign-in or withdraw
        // before finishing.
        mViewModel.exitAppLiveData.observe(this) { bean ->
            if (bean == null) {
                finish()
            } else {
                ExitAppDialog(this, bean, { mViewModel.requestAnswerSignInList() }, { withdraw() }) { finish() }.show()
            }
        }
    }

    private fun showHome(result: ApiResult<AnswerHomeBean>) {
        // The state page receives every result, loading and errors included.
        mDatabind.defaultPage.setResource(result)
        // A loading result leaves the refresh spinner running.
        if (result.status == Status.LOADING) return
        mDatabind.pullRefreshLayout.isRefreshing = false
        // A result with no data stops here, keeping the old homeBean and leaving pendingStatus
        // unchanged. As a result, a failed first load still queues the popups on the next success.
        val bean = result.data ?: return
        homeBean = bean
        mDatabind.run {
            topBar.tvMoney.text = "余额 ${bean.money}元"
            tvTakeMoney.text = bean.tx_tips
            txTips.text = bean.tx_tips
            tvGrade.text = bean.role_name
            gpNoSignup.isVisible = bean.is_signup != true
            gpSignuped.isVisible = bean.is_signup == true
            // Whole hours from seconds: 7199 shows 1, and a null time shows 0.
            tvActivityCountdown.text = "活动剩余${(bean.activity_time ?: 0) / 3600}小时"
            tvActivityTip.text = bean.activity_tip
            gpAlipayMoneyEntry.isVisible = bean.zfb_entry == true
        }
        mViewModel.phoneLiveData.value = bean.phone
        // A null tree time counts as 0, which leaves the tree ready with no timer.
        showTree(bean.tree_time ?: 0)
        // The stored level defaults to 1, and only a rise is acted on. For example, stored 2 and
        // data 3 saves 3, shows the glow and reports the upgrade, while data 3 again does nothing.
        val level = bean.role_level ?: 1
        if (level > SpHelper.getInt("KEY_ROLE_LEVEL", 1)) {
            SpHelper.putInt("KEY_ROLE_LEVEL", level)
            mDatabind.roleUpGuang.isVisible = true
            mViewModel.requestUpgrade("0", "1")
        }
        // Status 1 rebuilds and starts the popups. Clearing it afterwards keeps the many reloads
        // from observers from replaying them, and any other value, such as 2 from
        // setPendingStatus, skips them.
        if (pendingStatus == 1) {
            queuePopups(bean)
            showNextPopup(this)
        }
        pendingStatus = 0
    }

    private fun showTree(seconds: Int) {
        // The previous countdown stops first and the text resets to ready, which is what stays for
        // zero or negative seconds.
        treeTimer?.cancel()
        mDatabind.tvTreeCountDown.text = "可领取"
        if (seconds <= 0) return
        // Converted to Long before multiplying so large second counts do not overflow Int. Each
        // tick shows the whole seconds left, truncated, so 89.6 s shows as 89.
        treeTimer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mDatabind.tvTreeCountDown.text = "${TimeUtils.formatSeconds((millisUntilFinished / 1000).toInt())}后成熟"
            }

            override fun onFinish() {
                mDatabind.tvTreeCountDown.text = "可领取"
            }
        }.start()
    }

    /** The popups of the first data, in order: red pocket, RTA withdraw, sign-in, guides, result. */
    private fun queuePopups(bean: AnswerHomeBean) {
        // Cleared first so a replay from refreshHomeWithPopups does not stack onto leftover steps.
        popups.clear()
        if (newerRedPocketMoney.isNotEmpty()) {
            popups.add { NewerRedPocketDialog(this) { mViewModel.requestTakeRedPocket() }.show() }
        }
        popups.add { mViewModel.requestRtaIsTarget() }
        popups.add { mViewModel.requestAnswerSignInList() }
        // The sign-up guide and the answer result depend on is_signup in opposite ways, so at most
        // one of them is queued. For example, a user who has not signed up, with no guide flags
        // set and a red pocket, gets five steps.
        if (bean.is_signup != true && !SpHelper.getBoolean("KEY_ANSWER_SIGNUP_GUIDE", false)) {
            popups.add { showSignupGuide() }
        }
        if (!SpHelper.getBoolean("KEY_ANSWER_HOME_GUIDE", false)) {
            popups.add { showHomeGuide() }
        }
        if (bean.is_signup == true) {
            popups.add { mViewModel.requestAnswerResult() }
        }
    }

    private fun showSignupGuide() {
        val component = ComponentAnswerSignup(mDatabind.clNoSignup)
        val guide = GuideBuilder().setTargetView(mDatabind.clNoSignup)
            .setOnVisibilityChangedListener(AnswerSignupGuideListener(mDatabind.clNoSignup, this))
            .addComponent(component).createGuide()
        component.callback = SignupGuideFinishedCallback(guide, this)
        guide.show(this)
    }

    private fun showHomeGuide() {
        GuideBuilder().setTargetView(mDatabind.bottomBar.tvGoAnswer).addComponent(HomeGuideComponent())
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}

                override fun onDismiss() {
                    SpHelper.putBoolean("KEY_ANSWER_HOME_GUIDE", true)
                    showNextPopup(this@AnswerHomeActivity)
                }

                // A silent dismissal also saves the flag and advances, so the queue does not stall
                // there.
                override fun onDismissSilently() = onDismiss()

            }).createGuide().show(this)
    }

    private fun showSignIn(bean: SignInDataHomeBean?) {
        // Closing advances the queue even when the dialog was opened outside it, which then runs
        // the next leftover step if any remain.
        NewerSignInDialog(this, bean, { signIn("1", it) }) { showNextPopup(this) }.show()
    }

    private fun signIn(type: String, gold: SignInDataHomeBean.DailyGold) {
        // A null money becomes an empty string; the day and payType are sent as text.
        mViewModel.requestAnswerSignIn(type, gold.money ?: "", "${gold.day}", "${payType()}", "0")
    }

    /** WeChat (1) when it is bound, else Alipay (2) when that is; a bind just made counts at once. */
    private fun payType() = if (homeBean?.bind_wx == true || mViewModel.verifiedLiveData.value == true ||
        homeBean?.bind_zfb != true && mViewModel.taskDoneLiveData.value != true) 1 else 2

    /** A withdrawal needs the user's phone first. */
    private fun withdraw() {
        // A null homeBean counts as no phone; the phone-binding task runs after 300 ms through
        // ThreadUtil.
        if (homeBean?.phone.isNullOrEmpty()) {
            ThreadUtil.postDelayed(BindPhoneTask(this), 300)
        } else {
            showWithdrawWay()
        }
    }

    private fun showWithdrawWay() {
        wayDialog = SelectWithdrawWayDialog(this, mViewModel).show()
    }

    private fun showTasks() {
        GameTaskDialog(this, mViewModel, { mViewModel.requestLifeOver() }, { onRetry() },
            { mViewModel.requestAnswerSignInList() }, { mViewModel.requestYyyTaskDone() }) { url ->
            startActivity(Intent(this, WebActivity::class.java).putExtra("web_url", url))
        }.show()
    }

    private fun login() {
        val bean = homeBean
        // With WeChat or Alipay bound, the user info dialog opens with this activity as its
        // listener for account deletion. Otherwise, the login dialog's callback reloads the home.
        if (bean?.bind_wx == true || bean?.bind_zfb == true) {
            UserInfoDialog.newInstance().also { it.setListener(this) }
                .showWithUserName(supportFragmentManager, "UserInfoDialog", bean.user_name)
        } else {
            LoginDialog(this) { onRetry() }.show()
        }
    }

    override fun onDestroyUid() {
        val callback = AccountDestroyCallback(homeBean?.account_manage_url)
        AlertDialog.Builder(this).setMessage("注销后账号的数据将被清除，确定注销吗？")
            .setPositiveButton("确定") { _, _ -> callback.onConfirm() }
            .setNegativeButton("取消") { _, _ -> callback.onCancel() }.show()
    }

    override fun onClose() {}

    override fun onRetry() {
        mViewModel.requestAnswerHome()
    }

    override fun onBackPressed() {
        // There is no super call, so back alone does not close the page; the exit observer either
        // finishes it or shows the exit dialog.
        mViewModel.requestAnswerExitApp()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are ignored; this is the code passed on to setRemind.
        if (requestCode != 39321) return
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            CalendarHelper().setRemind(39321, this, true)
        } else {
            // A denial is posted as a turned-off remind event. This activity also receives that
            // event, which lets a pending popup chain continue.
            EventBus.getDefault().post(CalendarRemindEvent(false))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCalendarRemindEvent(event: CalendarRemindEvent) {
        if (isRemindPending) {
            isRemindPending = false
            showNextPopup(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatCode(event: MessageEvent) {
        // The type check keeps codes meant for LoginActivity's request away from the upgrade
        // helper, and an empty payload is ignored.
        if (event.type == "TxDTUpgradeHelper" && !event.payload.isNullOrEmpty()) {
            txUpgradeHelper?.onWxAuthCode(event.payload)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent) {
        if (event.position == EventCode.TX_AUTH) {
            txUpgradeHelper?.onUserVerified()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: TaskRefreshEvent) = onRetry()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExitLoginEvent(event: ExitLoginEvent) = onRetry()

    override fun onDestroy() {
        super.onDestroy()
        treeTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /** The popup that closed lets the next one show. */
        @JvmStatic
        fun showNextPopup(activity: AnswerHomeActivity) {
            if (!activity.isFinishing) {
                activity.popups.removeFirstOrNull()?.invoke()
            }
        }

        @JvmStatic
        fun showBindPhoneDialog(activity: AnswerHomeActivity) {
            activity.phoneDialog = SecurityVerificationDialog(activity, activity.mViewModel).show()
        }

        @JvmStatic
        fun setPendingStatus(activity: AnswerHomeActivity, status: Int) {
            activity.pendingStatus = status
        }

        @JvmStatic
        fun showWithdrawSuccess(activity: AnswerHomeActivity, money: String, type: Int, balanceType: Int) {
            val dialog = WithdrawSuccessDialog(activity, money, type, balanceType, WithdrawDialogCallback(type, activity))
            XPopup.Builder(activity).asCustom(dialog)
            dialog.show()
        }

        /** The upgrade withdrawal needs the phone permission before it goes on. */
        @JvmStatic
        fun continueWithdraw(activity: AnswerHomeActivity) {
            // If the permission is granted, the withdrawal continues at once; otherwise the
            // launcher asks and continues on its result.
            if (PermissionHelper.isGranted(activity)) {
                activity.txUpgradeHelper?.continueWithdraw()
            } else {
                activity.phonePermission.launch(Manifest.permission.READ_PHONE_STATE)
            }
        }

        @JvmStatic
        fun setRemindPending(activity: AnswerHomeActivity, pending: Boolean) {
            activity.isRemindPending = pending
        }

        /** Loads the home again and shows its popups once more. */
        @JvmStatic
        fun refreshHomeWithPopups(activity: AnswerHomeActivity) {
            // Setting status 1 before the reload makes showHome rebuild and start the queue.
            activity.pendingStatus = 1
            activity.onRetry()
        }
    }
}
