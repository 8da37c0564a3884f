/*
 * Hosts the quiz screen: the views and most of the logic come from AnswerPresenter, and this
 * fragment implements AnswerView so the presenter can call back to open dialogs for the guide, red
 * packs, level unlocks, stamina, withdrawal tasks and results. Dialog callbacks then call back
 * into the presenter to refresh the page, the question or the withdraw data. Rewarded actions are
 * split in two steps: loadRewardAd tags the video with an EventCode, and the ContinueEvent
 * subscriber later matches that code to finish the action, using pendingRewardAmount or
 * pendingTitle saved before the ad. The withdrawal upgrade runs through TxDTUpgradeHelper, which
 * is fed auth codes, permission results and verification events from EventBus and the result
 * launchers. EventBus is registered in onCreate and unregistered in onDestroy, while both
 * launchers and the presenter are set up in onCreateView.
 */
package com.quateto.shenguanji.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.quateto.base.BaseFragment;
import com.quateto.market.fragment.IdiomGuideDialogFragment;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.activity.LotteryActivity;
import com.quateto.shenguanji.dialog.OpenLevelDialogFragment;
import com.quateto.shenguanji.dialog.RandomRedPackDialogFragment;
import com.quateto.shenguanji.dialog.ShowRedPackDialogFragment;
import com.quateto.shenguanji.dialog.TxTaskDialogFragment;
import com.quateto.shenguanji.dialog.WithdrawalResultDialogFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter;
import com.garrilix.answerqy.ui.dialog.AddLifeDialogFragment;
import com.garrilix.answerqy.ui.dialog.TakeMoneySuccessDialog;
import com.garrilix.answerqy.ui.dialog.WithdrawSuccessDialog;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.LevelBean;
import com.garrilix.common.bean.LiveBean;
import com.garrilix.common.bean.LiveInfoBean;
import com.garrilix.common.bean.RedPackageBean;
import com.garrilix.common.bean.UserUpgradeBean;
import com.garrilix.common.bean.UserWithdrawResultBean;
import com.garrilix.common.bean.WinningProbabilityBean;
import com.garrilix.common.event.MessageEvent;
import com.garrilix.common.event.ContinueEvent;
import com.garrilix.common.event.EventCode;
import com.garrilix.common.event.UserVerityEvent;
import com.garrilix.common.helper.txauth.MessageAuthActivity;
import com.garrilix.common.helper.txauth.TxDTUpgradeHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnswerView;
import unnamed.AnswerMusicPlayer;
import unnamed.AnswerPresenter;
import unnamed.CounterUtils;
import unnamed.DelayedTask;
import unnamed.FeatureSwitch;
import unnamed.LogUtils;
import unnamed.OnFinishListener;
import unnamed.ScreenUtils;
import unnamed.SpHelper;
import unnamed.StatisticsManager;
import unnamed.ThreadUtil;
import com.garrilix.common.helper.ToastHelper;

public class AnswerIdiomFragment extends BaseFragment implements AnswerView {
    /**
     * Serves both as the log tag and as the child fragment-manager tag for most dialogs; the tx
     * task dialog uses its own "TxTaskDialog" tag instead.
     */
    private String tag = "AnswerFragment";
    /**
     * Carries the bean from showUpgradeSuccessDialog to onUpgradeDialogResult, because the popup's
     * callback only passes back a Boolean.
     */
    private UserUpgradeBean pendingUpgradeBean;
    /**
     * Set in onCreateView, so it is null before the view exists; it is the context for the popups,
     * ads, toasts and intents below.
     */
    private FragmentActivity activity;
    private AnswerPresenter answerPresenter;//答题presenter
    private View presenterView;//页面icon布局
    private View answerPresenterView;//答题布局
    private ShowRedPackDialogFragment showRedPackDialog;//过关红包
    private RandomRedPackDialogFragment randomRedPackDialog;//红包提现抽奖红包
    private OpenLevelDialogFragment openLevelDialog;//开启关卡
    private RewardSinglePresenter rewardAdPresenter;//广告
    /**
     * Amount offered by the last showRandomRedPack, kept across the reward video; zero means
     * nothing is pending, and both claim paths reset it to zero.
     */
    private int pendingRewardAmount;
    private AddLifeDialogFragment addLifeDialog;//增加体力
    private TxTaskDialogFragment txTaskDialog;//完成指定任务才能提现界面
    private TxDTUpgradeHelper txUpgradeHelper;//提现辅助类
    private WithdrawalResultDialogFragment withdrawalResultDialog;//提现是否能成功弹窗
    /**
     * Held across the reward video started in setPendingTitle and cleared to "" once claimed, so a
     * repeated RECEIVE_TITLE event claims nothing.
     */
    private String pendingTitle;//等待领取的称号
    private ActivityResultLauncher<String> permissionLauncher;//权限请求
    /**
     * Created lazily on the first showIdiomGuide and reused after that.
     */
    IdiomGuideDialogFragment idiomGuideDialog;


    @Override
    public void showIdiomGuide() {
        // Like most dialog entry points here, the call does nothing when this switch reports
        // false.
        if (FeatureSwitch.canShowDialog()) {
            if (null == idiomGuideDialog)
                idiomGuideDialog = IdiomGuideDialogFragment.newInstance();
            // Skipping show while the dialog is open keeps the same fragment instance from being
            // added twice when the presenter asks again.
            if (!idiomGuideDialog.isShowing()) {
                idiomGuideDialog.show(getChildFragmentManager(), tag);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // The layout root must be a RelativeLayout or this cast fails; attachToRoot is false
        // because the fragment manager attaches the returned view.
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_answer_layout, container, false);
        //创建Presenter，把View传递进去，把savedInstanceState传递给Presenter，并调用初始化方法
        answerPresenter = new AnswerPresenter(activity, this);
        // The presenter has to be created and initialised before its layouts are read just below.
        answerPresenter.onCreate(savedInstanceState);
        //设置答题View
        answerPresenterView = answerPresenter.getAnswerLayout();
        //页面icon布局
        presenterView = answerPresenter.getIconLayout();
        // 如果存在布局，则将其添加到主容器中
        if (presenterView != null) {
            // The icon layout is added first and the answer layout second, so the answer layout is
            // drawn above it in the RelativeLayout.
            rootView.addView(presenterView);
        }
        // 确保答题View被添加到布局中
        if (answerPresenterView != null) {
            rootView.addView(answerPresenterView);
        }
        // Both launchers are registered while the fragment is still in its created state;
        // registering from a later callback such as onResume would throw.
        lotteryLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onLotteryResult
        );
        //申请权限，提现校验
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                this::onPermissionResult
        );
        //页面打点
        StatisticsManager.getInstance().onEvent(AppConfig.getInstance(), "classic_view");
        return rootView;
    }

    /**
     * Null until onCreateView runs, which is why onAddLifeAction checks it before launching.
     */
    private ActivityResultLauncher<Intent> lotteryLauncher;

    private void onLotteryResult(ActivityResult result) {
        // The result code and data are ignored; any return from the lottery page only refreshes
        // the withdraw data when the presenter exists and isInvalid reports false.
        if (answerPresenter == null || isInvalid()) {
            return;
        }
        //关闭抽奖页面，只需要刷新提现界面数据即可
        answerPresenter.refreshWithdrawData();
    }

    /**
     * 权限申请处理
     */
    private void onPermissionResult(Boolean isGranted) {
        // isGranted is not read, so the withdrawal continues after the prompt whether the
        // permission was granted or not.
        if (txUpgradeHelper != null) {
            txUpgradeHelper.continueWithdraw();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it EventBus would keep this destroyed
        // fragment as a subscriber and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        if (answerPresenter != null) {
            // Lifecycle calls are forwarded to the presenter only when onCreateView has created
            // it.
            answerPresenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (answerPresenter != null) {
            answerPresenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (answerPresenter != null) {
            answerPresenter.onResume();
        }
        //插屏广告布点使用
        // Counts every resume for interstitial ad placement. The stored count starts at 0, so the
        // first resume writes 1.
        SpHelper.INSTANCE.putInt("KEY_CP_AD_OPEN_ANSWER2", SpHelper.getInt("KEY_CP_AD_OPEN_ANSWER2", 0) + 1);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtils.d(tag, "---onVisible---");
        // Music is started each time the fragment becomes visible; nothing here stops it in
        // onInvisible.
        AnswerMusicPlayer.play();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        LogUtils.d(tag, "---onInvisible---");
    }

    // 状态栏设置
    @Override
    public void setupStatusBar() {
        // None of these settings take effect until init() is called at the end; the second
        // statusBarDarkFont call adds a 0.2 status bar alpha for devices that cannot draw dark
        // status icons.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
    }

    @Override
    public void showTxTaskDialog(boolean showScratch, int amount) {
        // The first call creates and shows the dialog, and later calls show it again only if it is
        // not already showing.
        if (isInvalid()) {
            return;
        }
        if (FeatureSwitch.canShowDialog()) {
            if (txTaskDialog == null) {
                txTaskDialog = TxTaskDialogFragment.newInstance();
                txTaskDialog.show(getChildFragmentManager(), "TxTaskDialog", true);
            } else {
                if (!txTaskDialog.isShowing()) {
                    txTaskDialog.show(getChildFragmentManager(), "TxTaskDialog", true);
                }
            }
            // The finish listener is attached on every call, after show, so onTxTaskFinished runs
            // whichever instance shows.
            txTaskDialog.setOnFinishListener(this::onTxTaskFinished);
        }
    }

    /**
     * 显示答题失败播放激励广告提示弹窗
     */
    @Override
    public void showAddLifeDialog(LiveInfoBean liveInfoBean) {
        if (!FeatureSwitch.canShowDialog()) {
            return;
        }
        // Status 4 stops here with a toast, so no dialog is created or shown for it.
        if (liveInfoBean.getStatus() == 4) {
            //当前体力值不够，不能添加体力
            showToastTips("体力值不足");
            return;
        }
        if (null == addLifeDialog) {
            addLifeDialog = AddLifeDialogFragment.newInstance();
        }
        // The listener is set before show on every call, so actions 0 to 3 reach onAddLifeAction.
        addLifeDialog.setOnActionListener(this::onAddLifeAction);
        if (!addLifeDialog.isShowing()) {
            addLifeDialog.show(getChildFragmentManager(), tag, liveInfoBean);
        }
    }

    /**
     * 提现完成的回调
     */
    private void onTxTaskFinished() {
        // Reloads the tx task data after the task dialog reports that it has finished.
        if (answerPresenter != null) {
            answerPresenter.refreshTxTask();
        }
    }

    /**
     * 显示提现成功弹窗
     */
    private void showWithdrawSuccessDialog(String cardMoney, int type, int balanceType) {
        // Builds a fresh popup for each call; isDestroyOnDismiss(true) frees it on close, and back
        // presses or outside touches cannot close it.
        XPopup.Builder builder = new XPopup.Builder(activity);
        // 设置弹窗显示和隐藏的动画效果为从缩放中心进入和退出
        builder.popupAnimation(PopupAnimation.ScaleAlphaFromCenter);
        builder.dismissOnBackPressed(false);
        builder.dismissOnTouchOutside(false);
        builder.isDestroyOnDismiss(true);
        builder.moveUpToKeyboard(false);
        builder.enableDrag(false);
        builder.isViewMode(false);
        //设置弹窗的宽度为屏幕宽度减去40dp
        builder.popupWidth(ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(activity, 40.0F));
        builder.shadowBgColor(Color.parseColor("#bb000000"));
        // 创建消息弹窗对象
        BasePopupView basePopupView = new WithdrawSuccessDialog(activity, cardMoney, type, balanceType, aBoolean -> {
            // Only type 3 refreshes the question; the single caller, onTxUpgradeEvent, passes 3,
            // so from this file the refresh happens whenever the popup reports back.
            if (type == 3) {
                if (null != answerPresenter) {
                    //刷新一下题目数据
                    answerPresenter.refreshQuestion("1","2");
                }
            }
            return null;
        });
        builder.asCustom(basePopupView);
        basePopupView.show();
    }

    @Override
    public void showRedPack(RedPackageBean redPackageBean) {
        if (!FeatureSwitch.canShowDialog()) {
            return;
        }
        // The dialog is cached, and the finish listener is replaced on every call after show.
        if (null == showRedPackDialog) {
            showRedPackDialog = ShowRedPackDialogFragment.newInstance();
        }
        if (!showRedPackDialog.isShowing()) {
            showRedPackDialog.show(getChildFragmentManager(), tag, redPackageBean);
        }
        showRedPackDialog.setOnFinishListener(new OnFinishListener() {
            @Override
            public void onFinish() {
                //关闭后，刷新页面
                if (answerPresenter != null) {
                    answerPresenter.refreshPage(true);
                }
                // After the page refresh, the interstitial is scheduled 300 ms later and runs only
                // while CounterUtils.reachedLimit(8) reports false.
                ThreadUtil.postDelayed(new DelayedTask() {
                    @Override
                    public void run() {
                        if (!CounterUtils.reachedLimit(8)) {
                            showInterstitialAd();
                            //刷新打开插屏的红包的次数
                            // Saves the counter's current value so the count persists.
                            SpHelper.INSTANCE.putInt("KEY_CP_AD_PASS_RED", CounterUtils.getCurrentValue());
                        }
                    }
                }, 300);
            }
        });
    }

    @Override
    public void showRandomRedPack(int currentMoney, boolean isLogin) {
        if (FeatureSwitch.canShowDialog()) {
            if (isInvalid()) {
                return;
            }
            // Saved before the dialog opens, so the reward-ad path can still claim the amount in
            // onContinueEvent, where currentMoney is out of scope.
            pendingRewardAmount = currentMoney;
            if (null == randomRedPackDialog) {
                randomRedPackDialog = RandomRedPackDialogFragment.newInstance();
            }
            // The listener is replaced on every call, so its closures see this call's currentMoney
            // and isLogin.
            randomRedPackDialog.setListener(new RandomRedPackDialogFragment.OnRedPackListener() {
                @Override
                public void onClose() {
                    if (answerPresenter != null) {
                        // Closing claims the captured amount and zeroes the pending amount, so a
                        // later RED_PACK event sends nothing; if the presenter is null, the amount
                        // stays pending.
                        answerPresenter.receiveRedPack(String.valueOf(currentMoney));
                        //重新设置下钱
                        pendingRewardAmount = 0;
                    }
                }

                @Override
                public void onReceiveClick() {
                    // Example: isLogin false and currentMoney 50 stores 50 and starts the RED_PACK
                    // video; the matching ContinueEvent then calls submitPendingReward, which
                    // sends "50" and resets the amount to 0. When logged in, the claim is sent
                    // straight away.
                    if (!isLogin) {
                        loadRewardAd(EventCode.RED_PACK);
                    } else {
                        submitPendingReward();
                    }
                    StatisticsManager.getInstance().onEvent(AppConfig.getInstance(), "classic_cghb_receviebtn_click");
                }
            });
            if (!randomRedPackDialog.isShowing()) {
                randomRedPackDialog.show(getChildFragmentManager(), tag, "闯关成功，获得现金红包", !isLogin);
                StatisticsManager.getInstance().onEvent(AppConfig.getInstance(), "classic_cghb_view");
            }
        }
    }

    @Override
    public void onUpgradeResult(UserUpgradeBean bean) {
        //升级成功回调
        if ("1".equals(bean.getUp_type())) {
            // getMoney must hold a numeric string for parseDouble; for example, "0.00" is not
            // above 0, so the question data is refreshed with ("1","2") and no dialog opens.
            if (Double.parseDouble(bean.getMoney()) > 0) {
                showUpgradeSuccessDialog(bean);
            } else {
                if (null != answerPresenter) {
                    //刷新一下题目数据
                    answerPresenter.refreshQuestion("1","2");
                }
            }
        } else {
            ToastHelper.showToast("升级成功！");
        }
    }

    /**
     * 显示升级弹窗
     *
     * @param bean 提现额度
     */
    private void showUpgradeSuccessDialog(UserUpgradeBean bean) {
        if (isInvalid()) {
            return;
        }
        // Stored for onUpgradeDialogResult, which the popup's callback calls without the bean.
        pendingUpgradeBean = bean;
        XPopup.Builder builder = new XPopup.Builder(activity);
        // 设置弹窗显示和隐藏的动画效果为从缩放中心进入和退出
        builder.popupAnimation(PopupAnimation.ScaleAlphaFromCenter);
        builder.dismissOnBackPressed(false);
        builder.dismissOnTouchOutside(false);
        builder.isDestroyOnDismiss(true);
        builder.moveUpToKeyboard(false);
        builder.enableDrag(false);
        builder.isViewMode(false);
        // 设置弹窗的宽度为屏幕宽度
        builder.popupWidth(ScreenUtils.getScreenWidth(activity));
        // 创建消息弹窗对象
        TakeMoneySuccessDialog confirmPopup = new TakeMoneySuccessDialog(
                activity, "" + bean.getMoney(), aBoolean -> onUpgradeDialogResult(aBoolean));
        builder.asCustom(confirmPopup);
        confirmPopup.show();
    }

    private kotlin.Unit onUpgradeDialogResult(Boolean fromWx) {
        // True starts the helper-driven withdrawal for the stored bean, and false refreshes the
        // question with ("0","2"). Returning null satisfies the Unit return type of the Kotlin
        // callback.
        if (fromWx) {
            if (null == txUpgradeHelper) {
                // The helper is created once and reused, so the auth, permission and verification
                // events below reach the same instance.
                txUpgradeHelper = new TxDTUpgradeHelper(activity);
            }
            // The callback is set again before every withdraw, so its events route to
            // onTxUpgradeEvent.
            txUpgradeHelper.setCallback(this::onTxUpgradeEvent);
            txUpgradeHelper.withdraw(pendingUpgradeBean);
        } else {
            if (null != answerPresenter) {
                //刷新一下题目数据
                answerPresenter.refreshQuestion("0","2");
            }
        }
        return null;
    }

    private void onAddLifeAction(int action) {
        // Actions come from the add-life dialog: 0 hides the answer view if it is visible, 1 adds
        // life directly, 2 adds life after a reward video, 3 opens the lottery; any other value
        // does nothing.
        if (action == 0) {
            if (answerPresenterView.getVisibility() == View.VISIBLE) {
                hidePresenterView();
            }
        } else if (action == 1) {
            if (null != answerPresenter) {
                answerPresenter.addLife();
            }
        } else if (action == 2) {
            //领取体力
            loadRewardAd(EventCode.ADD_LIFE);
        } else if (action == 3) {
            //去抽奖
            if (lotteryLauncher == null) {
                // The launcher does not exist until onCreateView has run, so the lottery cannot
                // open before that.
                return;
            }
            Intent intent = new Intent(activity, LotteryActivity.class);
            //提现抽奖
            lotteryLauncher.launch(intent);
        }
    }

    /**
     * 开启关卡弹窗
     */
    private void showOpenLevelDialog(LevelBean levelBean) {
        if (!FeatureSwitch.canShowDialog()) {
            return;
        }
        if (null == openLevelDialog) {
            openLevelDialog = OpenLevelDialogFragment.newInstance();
        }
        if (!openLevelDialog.isShowing()) {
            openLevelDialog.show(getChildFragmentManager(), tag, levelBean);
        }
        // The listener is set after show on every call; only action 1 is handled and starts the
        // ANSWER_POSITION reward video.
        openLevelDialog.setOnActionListener(action -> onOpenLevelAction(action));
    }

    private void onOpenLevelAction(int action) {
        if (action == 1) {
            loadRewardAd(EventCode.ANSWER_POSITION);
        }
    }

    /**
     * 领取待发放的红包金额
     */
    private void submitPendingReward() {
        // The zero check makes repeated calls harmless; for example, a RED_PACK event that arrives
        // after onClose already claimed the amount sends nothing.
        if (null != answerPresenter && pendingRewardAmount != 0) {
            answerPresenter.receiveRewardedRedPack(pendingRewardAmount + "");
            pendingRewardAmount = 0;
        }
    }

    @Override
    public void showLevelDialog(LevelBean bean) {
        // Delegates to the same gated helper used by the level dialog flow.
        showOpenLevelDialog(bean);
    }

    @Override
    public void showWithdrawalResult(WinningProbabilityBean winningProbabilityBean) {
        // Unlike the other dialog methods, this one does not check FeatureSwitch and only checks
        // isInvalid.
        if (isInvalid()) {
            return;
        }
        if (null == withdrawalResultDialog) {
            withdrawalResultDialog = WithdrawalResultDialogFragment.newInstance();
        }
        withdrawalResultDialog.setListener(new WithdrawalResultDialogFragment.OnResultListener() {
            @Override
            public void onAction(int status) {
                //完成任务
                if (status == 1) {
                    //去完成任务
                    showTxTaskDialog(false, 0);
                } else {
                    //继续答题
                    if (answerPresenter != null) {
                        answerPresenter.refreshPage(true);
                    }
                }
            }

            @Override
            public void onClose() {
                if (answerPresenter != null) {
                    answerPresenter.refreshPage(true);
                }
            }
        });
        if (!withdrawalResultDialog.isShowing()) {
            withdrawalResultDialog.show(getChildFragmentManager(), tag, "", winningProbabilityBean);
        }
    }

    @Override
    public void setPendingTitle(String pendingTitle) {
        // The title is only stored here; it is claimed in onContinueEvent once the RECEIVE_TITLE
        // reward video reports completion.
        this.pendingTitle = pendingTitle;
        //这里需要播放一下激励，让其领取成功
        loadRewardAd(EventCode.RECEIVE_TITLE);

    }

    @Override
    public void revive(LiveBean liveBean) {
        //复活
        if (null != answerPresenter) {
            // Revival is delegated to the presenter without reading liveBean.
            answerPresenter.revive();
        }
    }

    /**
     * 隐藏当前页面
     */
    private void hidePresenterView() {
        if (answerPresenter != null) {
            answerPresenter.hide();
        }
    }

    /**
     * 显示自定义提示
     */
    private void showToastTips(String errorMsg) {
        // Inflating with a null parent drops the layout root's params, which the custom toast does
        // not need.
        View errorView = LayoutInflater.from(activity).inflate(R.layout.view_toast_tips, null);
        TextView textView = errorView.findViewById(R.id.textView);
        textView.setText(errorMsg);
        ToastHelper.showCustomToast(activity, errorView);


    }

    /**
     * 刷新答案数据
     */
    private void refreshAnswerView() {
        if (answerPresenter != null) {
            // Reached from onContinueEvent for the REFRESH_ANSWER position.
            answerPresenter.refreshAnswer();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWXEvent(MessageEvent event) {
        // Runs on the main thread; isInvalid is checked first so a detached fragment ignores the
        // event.
        if (isInvalid()) {
            return;
        }
        if (event == null) {
            return;
        }
        // The payload is forwarded only when it is non-empty, the type is "TxDTUpgradeHelper" and
        // the helper exists, which happens only after onUpgradeDialogResult has run with true.
        if (!TextUtils.isEmpty(event.getPayload()) && TextUtils.equals("TxDTUpgradeHelper", event.getType())) {
            if (null != txUpgradeHelper) {
                txUpgradeHelper.onWxAuthCode(event.getPayload());
            }
        }
    }


    /**
     * 激励视频播放完成后的回调
     *
     * @param event 本次领取的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(ContinueEvent event) {
        // Events of any type other than 5000, or with a position not listed below, are ignored.
        if (isInvalid()) {
            return;
        }
        if (event == null) {
            return;
        }
        // 5000 is the same value loadRewardAd passes to showRewardVideoByType. The position is
        // compared with the EventCode that loadRewardAd gave to setTaskInfo, so each branch finishes
        // the action that asked for the ad.
        if (event.getType() == 5000) {

            if (event.getPosition() == EventCode.ADD_LIFE) {
                if (null != answerPresenter) {
                    answerPresenter.addLife();
                }
            } else if (event.getPosition() == EventCode.RED_PACK) {
                submitPendingReward();
            } else if (event.getPosition() == EventCode.REFRESH_ANSWER) {
                refreshAnswerView();
            } else if (event.getPosition() == EventCode.RECEIVE_TITLE) {
                if (null != answerPresenter && !TextUtils.isEmpty(pendingTitle)) {
                    // Clearing the title after the claim means a duplicate RECEIVE_TITLE event
                    // fails the isEmpty check and claims nothing.
                    answerPresenter.receiveTitle(pendingTitle);
                    pendingTitle = "";
                }
            } else if (event.getPosition() == EventCode.ANSWER_POSITION) {
                if (null != answerPresenter ) {
                    //刷新一下题目数据
                    answerPresenter.refreshQuestion("1","1");
                }
            }
        }
    }

    private kotlin.Unit onTxUpgradeEvent(Integer type, Object o) {
        // Type 1 with a result bean shows the success popup, type 2 checks the phone permission,
        // and type 3 opens verification; for example, txType 2 gives balanceType 0 and any other
        // txType gives 1. Type 3 is skipped when isInvalid reports true.
        if (type == 1 && o instanceof UserWithdrawResultBean) {
            UserWithdrawResultBean bean = (UserWithdrawResultBean) o;
            showWithdrawSuccessDialog(bean.getMoney()+"", 3, bean.getTxType() == 2 ? 0 : 1);
        } else if (type == 2) {
            checkPhonePermission();
        } else if (type == 3 && !isInvalid()) {
            Intent intent = new Intent(activity, MessageAuthActivity.class);
            // onUserVerityEvent checks for this same position, so the verification result returns
            // to the helper through EventBus.
            intent.putExtra("position", EventCode.ANSWER_POSITION);
            startActivity(intent);
        }
        return null;
    }

    /**
     * 检查手机权限
     */
    private void checkPhonePermission() {
        // Either branch ends in continueWithdraw: directly when the permission is already granted,
        // or through onPermissionResult after the prompt.
        int readPhoneStatePermission = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_PHONE_STATE);
        if (readPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(android.Manifest.permission.READ_PHONE_STATE);
        } else {
            if (txUpgradeHelper != null) {
                txUpgradeHelper.continueWithdraw();
            }
        }
    }

    /**
     * 用户认证完成后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVerityEvent(UserVerityEvent event) {
        if (isInvalid()) {
            return;
        }
        if (event == null) {
            return;
        }
        // Only events carrying ANSWER_POSITION, the position put into the MessageAuthActivity
        // intent by onTxUpgradeEvent, resume the helper.
        if (event.getPosition() == EventCode.ANSWER_POSITION) {
            if (txUpgradeHelper != null) {
                txUpgradeHelper.onUserVerified();
            }
        }
    }

    /**
     * 加载激励视频
     */
    private void loadRewardAd(int action) {
        // The shared presenter instance is fetched once and cached in the field.
        if (null == rewardAdPresenter) {
            rewardAdPresenter = RewardSinglePresenter.Companion.getInstance(activity);
        }
        // The action code stored here comes back as the ContinueEvent position, so onContinueEvent
        // can tell which request the finished video belongs to.
        rewardAdPresenter.setTaskInfo(action, "", "");//广告
        // No direct callback is given, so this fragment finishes the action only through
        // onContinueEvent.
        rewardAdPresenter.setRewardCallback(null);
        rewardAdPresenter.showRewardVideoByType(5000, activity);//显示广告
    }

    @Override
    public void showInterstitialAd() {
        // Returns without showing anything when isInvalid reports true, so no ad is requested for
        // a fragment that is no longer usable.
        if (isInvalid()) {
            return;
        }
        InterFullSinglePresenter.Companion.getInstance(activity).showAd(1004, activity);
    }
}
