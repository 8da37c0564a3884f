/*
 * Home screen fragment that hosts a view built by HomePagePresenter and acts as that presenter's
 * HomeView, turning its callbacks into dialogs, activity launches, rewarded ads and a WeChat
 * authorization request. onCreateView must run first: it caches the activity, creates and
 * initializes the presenter, and runs the new-user red packet check. Every dialog is cached in a
 * field, created on first use and shown again only when not already showing. Most dialog methods
 * first check isFragmentInvalid and FeatureSwitch.canShowDialog. signPageNeeded and
 * pendingGameTaskRefresh are flags set here and read in onVisible and onResume to defer work until
 * the page is visible again.
 */
package com.quateto.shenguanji.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quateto.base.BaseFragment;
import com.quateto.market.activity.CashRedEnvelopeActivity;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.activity.AccountDestroyActivity;
import com.quateto.shenguanji.activity.HbyActivity;
import com.quateto.shenguanji.activity.LotteryActivity;
import com.quateto.shenguanji.dialog.AppSetDialog;
import com.quateto.shenguanji.dialog.BindWxDialog;
import com.quateto.shenguanji.dialog.GameTaskDialog;
import com.quateto.shenguanji.dialog.RandomRedPackDialogFragment;
import com.quateto.shenguanji.dialog.RankDialog;
import com.quateto.shenguanji.dialog.RulesH5DialogFragment;
import com.quateto.shenguanji.dialog.ShowRedPackDialogFragment;
import com.quateto.shenguanji.dialog.TxTaskDialogFragment;
import com.quateto.shenguanji.dialog.UserInfoDialog;
import com.quateto.shenguanji.dialog.UserNewRedDialog;
import com.quateto.shenguanji.dialog.UserSignInDialogFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.RewardAdPresenter;
import com.garrilix.answerqy.ui.dialog.AddLifeDialogFragment;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.LiveBean;
import com.garrilix.common.bean.RedPackageBean;
import com.garrilix.common.bean.UserSignPageBean;
import com.garrilix.common.bean.UserSignResultBean;
import com.garrilix.common.event.EventCode;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppSetListener;
import unnamed.HomePagePresenter;
import unnamed.HomeView;
import unnamed.ToastUtil;
import unnamed.AddLifeListener;
import unnamed.LogUtils;
import unnamed.SpHelper;
import unnamed.ConfigManager;
import unnamed.OnSignResultListener;
import unnamed.AnswerMusicPlayer;
import unnamed.CounterUtils;
import unnamed.FeatureSwitch;
import unnamed.GameTaskListener;
import unnamed.ThreadUtil;
import unnamed.OnFinishListener;
import unnamed.ConfirmListener;
import unnamed.DelayedTask;

/**
 * 首页Fragment
 */
public class HomePageFragment extends BaseFragment implements HomeView {
    /**
     * Used as the log tag and as the tag argument when the red packet dialogs are shown.
     */
    private String logTag = "HomePageFragment";

    /**
     * Created in onCreateView, so it is null before then; every use below is null-checked for that
     * reason.
     */
    private HomePagePresenter presenter;

    /**
     * Cached from getActivity() in onCreateView; null until then.
     */
    private FragmentActivity activity;

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    /**
     * Fetched lazily in loadAd and reused for every later rewarded ad.
     */
    private RewardAdPresenter rewardAdPresenter;

    /**
     * 标记是否需要请求签到信息
     */
    private boolean signPageNeeded = true;
    /**
     * 返回页面时是否需要重新弹出游戏任务弹框
     */
    private boolean pendingGameTaskRefresh;

    /**
     * Created lazily in startWechatLogin on the first authorization request.
     */
    private IWXAPI wxApi;

    private void initWxApi() {
        // The same app id string is passed to createWXAPI and registerApp.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 启动抽奖页面的结果监听
     */
    private ActivityResultLauncher<Intent> lotteryLauncher;

    /**
     * Adds the presenter's view to a FrameLayout root; if getView() returns null, the fragment
     * shows an empty frame.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();

        FrameLayout rootView = (FrameLayout) inflater.inflate(R.layout.fragment_frame_layout, container, false);
        presenter = new HomePagePresenter(activity, this);
        presenter.init(savedInstanceState);
        View pageView = presenter.getView();
        if (pageView != null) {
            rootView.addView(pageView);
        }

        // Runs after the presenter exists so that refreshPresenter has something to refresh; it
        // also clears signPageNeeded.
        checkNewUserRed();

        // Registered here, during view creation, so the launcher is ready before any dialog can
        // use it to open the lottery page.
        lotteryLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // On return from the lottery page, with any result code, page data is
                        // reloaded unless the fragment has become invalid.
                        if (presenter != null && !isFragmentInvalid()) {
                            presenter.reload();
                        }
                    }
                }
        );

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.resume();
        }
        // Set when a game task opens another screen; reopening the task dialog here shows progress
        // made on that screen. The flag is cleared first so the dialog reopens only once.
        if (pendingGameTaskRefresh) {
            pendingGameTaskRefresh = false;
            showGameTaskDialog();
        }

        // Below the counter threshold, the ad flag is reset to 1 and the counter value is saved.
        // Example: counter at 9 gives flag 1; at 10 the next block shows the ad and raises the
        // flag to 2.
        if (!CounterUtils.isReached(10)) {
            SpHelper spHelper = SpHelper.INSTANCE;
            spHelper.putInt("KEY_CP_AD_OPEN_ANSWER2", 1);
            spHelper.put("KEY_CP_AD_OPEN_ANSWER", CounterUtils.currentValue());
        }

        // Shows the interstitial once after the counter reaches 10. Because the flag becomes 2,
        // later resumes skip it until a resume below the threshold sets the flag back to 1.
        if (CounterUtils.isReached(10) && (SpHelper.getInt("KEY_CP_AD_OPEN_ANSWER2", 0) == 1)) {
            InterFullSinglePresenter.Companion.getInstance(activity).showAd(1001, activity);
            SpHelper.INSTANCE.putInt("KEY_CP_AD_OPEN_ANSWER2", SpHelper.getInt("KEY_CP_AD_OPEN_ANSWER2", 1) + 1);
        }

    }


    @Override
    public void onVisible() {
        // Clears the leaving flag that startWechatLogin sets before switching to WeChat.
        AppConfig.getInstance().setLeavingApp(false);

        AnswerMusicPlayer.pause();

        LogUtils.i("pauseMusic", "home onVisible");

        // After 600 ms the fragment may be gone, so validity is checked again inside the task. The
        // sign request fires only when signPageNeeded is true, which after checkNewUserRed needs a
        // call to requestUserSignPage.
        ThreadUtil.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                if (isFragmentInvalid()) {
                    return;
                }
                LogUtils.d("GUIDE_DEBUG", "onVisible -- userSignPage");
                if (signPageNeeded && presenter != null) {
                    // Cleared before the request so repeated onVisible calls trigger at most one
                    // sign request per requestUserSignPage.
                    signPageNeeded = false;
                    presenter.requestUserSign(true);
                }
            }
        }, 600L);
    }

    /**
     * 转发消息到Presenter
     */
    public void sendUserMessage(String payload) {
        if (presenter != null) {
            presenter.sendMessage(payload);
        }
    }

    /**
     * 临时记录体力数据
     */
    private LiveBean liveBean;

    @Override
    public void onLiveBeanReceived(LiveBean liveBeanInfo) {
        // Kept in a field so the dialog listener reads the latest data when the user chooses, not
        // the data from when the listener was attached.
        liveBean = liveBeanInfo;
        if (!FeatureSwitch.canShowAddLife()) {
            return;
        }
        // The dialog is created once; its listener is replaced on every call.
        if (addLifeDialog == null) {
            addLifeDialog = AddLifeDialogFragment.newInstance();
        }
        addLifeDialog.setListener(new AddLifeListener() {
            @Override
            public void onSelected(int type) {
                if (type == 0) {// 领取免费体力
                    // Free stamina is claimed through the presenter only if the count is above 0
                    // and the admin flag is the string "1". Otherwise, for example with count 0, a
                    // rewarded ad with EventCode.ADD_LIFE is loaded instead.
                    if (liveBean != null && liveBean.getFree_power_num() > 0 && "1".equals(liveBean.getFree_power_num_admin())) {
                        if (presenter != null) {
                            presenter.release();
                        }
                    } else {
                        loadAd(EventCode.ADD_LIFE, "");
                    }
                } else if (type == 2) {
                    // Type 2 opens the lottery through the launcher, so the result callback
                    // reloads the page; other type values do nothing.
                    if (lotteryLauncher != null) {
                        Intent lotteryIntent = new Intent(activity, LotteryActivity.class);
                        lotteryLauncher.launch(lotteryIntent);
                    }
                }
            }
        });
        addLifeDialog.showDialog();
    }

    /**
     * Shared rewarded-ad entry point for the add-life, random red packet and home reward flows;
     * scene is the extra string passed along, and it is empty for the first two.
     */
    private void loadAd(int adType, String scene) {
        if (rewardAdPresenter == null) {
            rewardAdPresenter = RewardAdPresenter.getInstance(activity);
        }
        rewardAdPresenter.setAdInfo(adType, scene, "");
        // Clears any listener set earlier on the shared instance before this ad is loaded.
        rewardAdPresenter.setListener(null);
        rewardAdPresenter.loadAndShow(12000, activity);
    }

    @Override
    public void showTxTaskDialog() {
        if (isFragmentInvalid()) {
            return;
        }
        // Shown once on creation; later calls show it again only if it is not on screen, so it is
        // never added twice.
        if (FeatureSwitch.canShowDialog()) {
            if (txTaskDialog == null) {
                txTaskDialog = TxTaskDialogFragment.newInstance();
                txTaskDialog.show(getChildFragmentManager(), "TxTaskDialog");
            } else if (!txTaskDialog.isShowing()) {
                txTaskDialog.show(getChildFragmentManager(), "TxTaskDialog");
            }
        }
    }

    /**
     * Sends a snsapi_userinfo authorization request whose state string carries EventCode.BIND_WX.
     * wxApi is initialized on first use.
     */
    public void startWechatLogin() {
        SendAuth.Req authReq = new SendAuth.Req();
        authReq.scope = "snsapi_userinfo";
        authReq.state = "wechat_sdk_bind_" + EventCode.BIND_WX;
        if (wxApi == null) {
            initWxApi();
        }
        wxApi.sendReq(authReq);

        ToastUtil.show("正在请求微信登录，请稍等！");
        // Marks the app as leaving while WeChat is in front; onVisible resets it when the home
        // page returns.
        AppConfig.getInstance().setLeavingApp(true);
    }

    @Override
    public void showBindWxDialog() {

        if (isFragmentInvalid()) {
            return;
        }

        // Same create-once or reshow-if-hidden pattern as the other dialogs; the listener is set
        // after showing and routes confirm to startWechatLogin.
        if (FeatureSwitch.canShowDialog()) {
            if (bindWxDialog == null) {
                bindWxDialog = BindWxDialog.newInstance();
                bindWxDialog.show(getChildFragmentManager(), "BindWxDialog");
            } else if (!bindWxDialog.isShowing()) {
                bindWxDialog.show(getChildFragmentManager(), "BindWxDialog");
            }
            bindWxDialog.setListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    startWechatLogin();
                }

                @Override
                public void onCancel() {

                }

            });
        }
    }

    /**
     * 配置状态栏
     */
    @Override
    public void setupStatusBar() {
        // White status and navigation bars with dark status bar icons; nothing takes effect until
        // init() is called.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.statusBarDarkFont(true, 0.2F);
        immersionBar.init();
    }

    /**
     * 标记需要重新请求签到信息
     */
    public void requestUserSignPage() {
        // Only sets the flag; the request itself happens in the delayed task of the next
        // onVisible.
        signPageNeeded = true;
    }

    public void pausePresenter() {
        if (presenter != null) {
            presenter.pause();
        }
    }

    private RulesH5DialogFragment rulesDialog;

    @Override
    public void showRulesDialog(String url) {

        if (isFragmentInvalid()) {
            return;
        }

        // The url is passed on every show, so a reshow after dismissal loads the newly given url.
        if (FeatureSwitch.canShowDialog()) {
            if (rulesDialog == null) {
                rulesDialog = RulesH5DialogFragment.newInstance();
                rulesDialog.showDialog(getChildFragmentManager(), url, "RulesH5Dialog");
            } else if (!rulesDialog.isShowing()) {
                rulesDialog.showDialog(getChildFragmentManager(), url, "RulesH5Dialog");
            }
        }
    }

    /**
     * 首页摇一摇弹框
     */
    private RandomRedPackDialogFragment randomRedPackDialog;

    @Override
    public void showRandomRedPackDialog() {
        if (isFragmentInvalid()) {
            return;
        }
        if (!FeatureSwitch.canShowDialog()) {
            return;
        }
        if (randomRedPackDialog == null) {
            randomRedPackDialog = RandomRedPackDialogFragment.newInstance();
        }
        // The listener is attached before showing, so a tap on the first display already triggers
        // the rewarded ad.
        randomRedPackDialog.setListener(new RandomRedPackDialogFragment.RedPackListener() {
            @Override
            public void onClose() {

            }

            @Override
            public void onGetRedPack() {
                loadAd(EventCode.RANDOM_RED_PACK, "");
            }
        });
        if (!randomRedPackDialog.isShowing()) {
            randomRedPackDialog.showDialog(getChildFragmentManager(), logTag, "摇一摇，获得现金红包", true);
        }
    }

    private ShowRedPackDialogFragment showRedPackDialog;

    public void showRedPackDialog(RedPackageBean redPackageBean) {
        if (isFragmentInvalid()) {
            return;
        }
        if (!FeatureSwitch.canShowDialog()) {
            return;
        }
        // The listener is set after showDialog; once the red packet flow finishes, page data is
        // reloaded.
        if (showRedPackDialog == null) {
            showRedPackDialog = ShowRedPackDialogFragment.newInstance();
        }
        if (!showRedPackDialog.isShowing()) {
            showRedPackDialog.showDialog(getChildFragmentManager(), logTag, redPackageBean);
        }
        showRedPackDialog.setListener(new OnFinishListener() {
            @Override
            public void onFinish() {
                if (presenter != null) {
                    presenter.reload();
                }
            }
        });
    }

    @Override
    public void onRedPackReceived(RedPackageBean redPackageBean) {
        if (isFragmentInvalid()) {
            return;
        }
        // Validity is checked here and again inside showRedPackDialog, which can also be called
        // directly.
        showRedPackDialog(redPackageBean);
    }


    /**
     * 排行榜弹框
     */
    private RankDialog rankDialog;

    /**
     * 显示排行榜弹框
     */
    @Override
    public void showRankDialog() {
        if (isFragmentInvalid()) {
            return;
        }
        if (FeatureSwitch.canShowDialog()) {
            if (rankDialog == null) {
                rankDialog = RankDialog.newInstance();
                rankDialog.show(getChildFragmentManager(), "RankDialog");
            } else if (!rankDialog.isShowing()) {
                rankDialog.show(getChildFragmentManager(), "RankDialog");
            }
        }
    }


    /**
     * 刷新签到状态
     */
    public void refreshSignState() {
        if (isFragmentInvalid()) {
            return;
        }
        if (presenter != null) {
            presenter.refreshSignState();
        }
    }

    private AppSetDialog appSetDialog;

    @Override
    public void showAppSetDialog(String url) {
        if (isFragmentInvalid()) {
            return;
        }
        // The listener ties the answer music player to the dialog: it resumes when the dialog
        // opens and pauses when it closes.
        if (FeatureSwitch.canShowDialog()) {
            if (appSetDialog == null) {
                appSetDialog = AppSetDialog.newInstance();
                appSetDialog.showDialog(getChildFragmentManager(), url, "AppSetDialog");
            } else if (!appSetDialog.isShowing()) {
                appSetDialog.showDialog(getChildFragmentManager(), url, "AppSetDialog");
            }
            appSetDialog.setListener(new AppSetListener() {
                @Override
                public void onOpen() {
                    AnswerMusicPlayer.resume();
                }

                @Override
                public void onClose() {
                    AnswerMusicPlayer.pause();
                }
            });
        }
    }

    public void releasePresenter() {
        if (presenter != null) {
            presenter.release();
        }
    }

    private UserSignInDialogFragment userSignInDialog;

    /**
     * 展示用户签到弹框
     */
    @Override
    public void showUserSignDialog(UserSignPageBean userSignPageInfo) {
        if (isFragmentInvalid()) {
            return;
        }
        // A finished sign-in skips the dialog, but null info is still passed on to showDialog.
        if (userSignPageInfo != null && userSignPageInfo.isSigned_finish()) {
            return;
        }
        if (FeatureSwitch.canShowDialog()) {
            if (userSignInDialog == null) {
                userSignInDialog = UserSignInDialogFragment.newInstance();
                userSignInDialog.showDialog(getChildFragmentManager(), "SignInDialog", userSignPageInfo);
            } else if (!userSignInDialog.isDialogShowing()) {
                userSignInDialog.showDialog(getChildFragmentManager(), "SignInDialog", userSignPageInfo);
            }
            userSignInDialog.setListener(new OnSignResultListener() {
                @Override
                public void onSignResult(UserSignResultBean resultBean) {
                    // After a sign result, the sign state is refreshed and an existing game task
                    // dialog reloads its task list so the sign task updates.
                    refreshSignState();
                    if (gameTaskDialog != null) {
                        gameTaskDialog.refreshTasks();
                    }
                }
            });
        }
    }

    private GameTaskDialog gameTaskDialog;

    /**
     * 展示游戏任务弹框
     */
    @Override
    public void showGameTaskDialog() {
        if (isFragmentInvalid()) {
            return;
        }
        if (FeatureSwitch.canShowDialog()) {
            if (gameTaskDialog == null) {
                gameTaskDialog = GameTaskDialog.newInstance();
                gameTaskDialog.show(getChildFragmentManager(), "GameTaskDialog");
            } else if (!gameTaskDialog.isShowing()) {
                gameTaskDialog.show(getChildFragmentManager(), "GameTaskDialog");
            }

            gameTaskDialog.setListener(new GameTaskListener() {
                @Override
                public void onLotteryTask(int taskId) {
                    // Opened with startActivity rather than the launcher, so no reload on return;
                    // instead, the pending flag makes onResume reopen this dialog.
                    pendingGameTaskRefresh = true;
                    if (activity != null) {
                        Intent intent = new Intent(activity, LotteryActivity.class);
                        activity.startActivity(intent);
                    }
                    LogUtils.i(logTag, "大转盘任务 taskId = " + taskId);
                }

                @Override
                public void onSignTask(int taskId) {
                    if (presenter != null) {
                        // Passes false here, where onVisible passes true.
                        presenter.requestUserSign(false);
                    }
                    LogUtils.i(logTag, "签到任务 taskId = " + taskId);
                }

                @Override
                public void onDownloadTask(int taskId) {
                    LogUtils.i(logTag, "下载任务 taskId = " + taskId);
                }

                @Override
                public void onLevelTask(int taskId) {
                    // Marks the dialog for reopening in onResume after the presenter handles the
                    // level task.
                    pendingGameTaskRefresh = true;
                    if (presenter != null) {
                        presenter.onLevelTaskDone();
                    }
                    LogUtils.i(logTag, "关卡任务 taskId = " + taskId);
                }

                @Override
                public void onTaskFinished() {
                    if (presenter != null) {
                        presenter.reload();
                        presenter.refreshSignState();
                    }
                }

                @Override
                public void onDialogClosed() {
                    LogUtils.i(logTag, "关闭弹框");
                }

            });
        }
    }

    /**
     * 是否已经弹出了新人红包弹框
     */
    private boolean newRedShown;

    /**
     * 检查新用户红包状态，决定弹出红包弹框或直接加载内容
     */
    public void checkNewUserRed() {
        // An invalid fragment returns before signPageNeeded is cleared.
        if (isFragmentInvalid()) {
            return;
        }

        // From here on, onVisible requests sign info only after requestUserSignPage sets the flag
        // again.
        signPageNeeded = false;// 不再触发签到信息请求了

        // 未弹出过新人红包弹框
        // 用户信息不为空 用户是新用户
        if (!newRedShown && ConfigManager.INSTANCE.getUserData() != null && ConfigManager.INSTANCE.getUserData().getIsNew() != 0) {
            newRedShown = true;

            // When dialogs are disabled, the method returns without calling refreshPresenter.
            if (!FeatureSwitch.canShowDialog()) {
                return;
            }

            if (userNewRedDialog == null) {
                userNewRedDialog = UserNewRedDialog.newInstance();
                userNewRedDialog.show(getChildFragmentManager(), "UserNewRedDialog");
            } else if (!userNewRedDialog.isDialogShowing()) {
                userNewRedDialog.show(getChildFragmentManager(), "UserNewRedDialog");
            }

            // For a new user, the presenter refresh is deferred until the red packet dialog
            // finishes.
            userNewRedDialog.setListener(new OnFinishListener() {
                @Override
                public void onFinish() {
                    refreshPresenter();
                }
            });
            return;
        }

        // Users who are not new, or who have already seen the dialog, get the refresh at once.
        refreshPresenter();
    }

    private void refreshPresenter() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void loadRewardAd(String adId) {
        if (isFragmentInvalid()) {
            return;
        }
        loadAd(EventCode.HOME_REWARD, adId);
    }

    @Override
    public void openCashRedEnvelope() {
        LogUtils.d(logTag, "百元现金红包");
        Intent intent = new Intent(getActivity(), CashRedEnvelopeActivity.class);
        startActivity(intent);
    }

    /**
     * 关闭新人红包弹框并刷新presenter
     */
    public void dismissDialogsAndReset() {
        // dismissAllowingStateLoss closes the new-user dialog even if the fragment state was
        // already saved. The presenter is then both reloaded and refreshed.
        if (isFragmentInvalid()) {
            return;
        }
        if (userNewRedDialog != null && userNewRedDialog.isDialogShowing()) {
            userNewRedDialog.dismissAllowingStateLoss();
        }
        if (presenter != null) {
            presenter.reload();
        }
        refreshPresenter();
    }

    /**
     * 将消息交给Presenter分发
     */
    public void sendPresenterMessage(String message) {
        if (presenter != null) {
            presenter.dispatch(message);
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void openHbyPage(String url) {
        // Skipped if the view was never created, because activity is still null.
        if (activity != null) {
            Intent intent = new Intent(activity, HbyActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
    }

    private UserNewRedDialog userNewRedDialog;

    private AddLifeDialogFragment addLifeDialog;

    private TxTaskDialogFragment txTaskDialog;

    private BindWxDialog bindWxDialog;

    private UserInfoDialog userInfoDialog;

    @Override
    public void showUserInfoDialog(String url, String privateInfo) {
        if (isFragmentInvalid()) {
            return;
        }
        if (FeatureSwitch.canShowDialog()) {
            if (userInfoDialog == null) {
                userInfoDialog = UserInfoDialog.newInstance();
                userInfoDialog.showDialog(getChildFragmentManager(), url, "UserInfoDialog");
            } else if (!userInfoDialog.isShowing()) {
                userInfoDialog.showDialog(getChildFragmentManager(), url, "UserInfoDialog");
            }
            userInfoDialog.setListener(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Confirm opens the account destruction page with privateInfo as its "url"
                    // extra, while the url parameter is what the dialog itself shows.
                    Intent intent = new Intent(activity, AccountDestroyActivity.class);
                    intent.putExtra("url", privateInfo);
                    activity.startActivity(intent);
                }

                @Override
                public void onCancel() {

                }

            });
        }
    }
}
