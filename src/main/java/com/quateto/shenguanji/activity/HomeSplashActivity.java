/*
 * Runs the launch splash: a timer-driven loading bar ticks on a main-thread handler while remote
 * config loads, and then a splash ad is shown through SplashAdPresenter before the user is routed
 * onward. onCreate routes at once when the guide is still pending or ads are disabled. Otherwise
 * it styles the page by the stored target type and calls loadConfig. Config failures in onFail and
 * ad errors in onAdError start the ad once, guarded by adRequested, and send later failures to
 * navigateToMain. navigateToMain picks the agreement page, the tool home, or the answer flow via
 * checkRta and goToAnswerHome, and accountCancelled blocks it entirely.
 */
package com.quateto.shenguanji.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.quateto.base.AppNavigator;
import com.quateto.base.BaseFragmentActivity;
import com.quateto.shenguanji.R;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.FeedAdNativeSinglePresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.SplashAdPresenter;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.RtaIsTargetBean;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.tool_jlccy.activity.ToolMainActivity;

import unnamed.AdDismissListener;
import unnamed.AdLoadListener;
import unnamed.AnswerMusicPlayer;
import unnamed.ConfigManager;
import unnamed.DelayedTask;
import unnamed.LoginListener;
import unnamed.MainThreadHandler;
import unnamed.RouterNavigator;
import unnamed.RtaChecker;
import unnamed.ScreenUtils;
import unnamed.SpHelper;
import unnamed.StatisticsManager;
import unnamed.ThreadUtil;
import unnamed.UserInfoManager;

public class HomeSplashActivity extends BaseFragmentActivity implements MainThreadHandler.HandlerCallback, AdLoadListener, AdDismissListener, LoginListener {

    private String logTag = "DT-HomeSplashPresenter";
    private RelativeLayout progressLayout;
    private RelativeLayout bottomLayout;
    private TextView descText;

    private TextView uidText;
    private TextView skipTv;
    private ProgressBar progressBar;
    private ImageView bottomImage;
    private FrameLayout adContent;
    /**
     * Delivers MSG_UPDATE_PROGRESS back to handleMsg, which drives the bar; onDestroy clears its
     * messages and sets it to null.
     */
    private MainThreadHandler handler = new MainThreadHandler(this);
    private static final int MSG_UPDATE_PROGRESS = 1002;
    /**
     * Current bar value, 0 until the first tick; updateProgress advances it, and 100 or more ends
     * the loading.
     */
    private int progressValue;
    private boolean accountCancelled;    //表示用户刚刚注销账号

    private ConfigManager configLoader;
    private RtaChecker rtaChecker;
    private SplashAdPresenter adPresenter;
    /**
     * Counts onFail calls, so only the first two ordinary failures retry loadConfig.
     */
    private int failCount;
    /**
     * Delay in milliseconds before the next tick, recomputed by updateProgress from the bar value.
     */
    private int intervalTime = 100;
    private boolean adRequested;    //广告是否已触发请求
    private boolean showGuide;  //是否展示隐私协议页面
    /**
     * Stored entry choice read from KEY_TO_MAIN_ACTIVITY, 1 when nothing is stored: 1 routes to
     * the tool home and any other value to the answer flow, and it also picks the loading text.
     */
    private int targetType = 1;

    @Override
    public void handleMsg(Message msg) {
        Log.e(logTag, "msg = " + msg.what + " INTERVAL_TIME = " + intervalTime);
        // Each tick schedules the next one, so this message drives the whole bar.
        if (msg.what == MSG_UPDATE_PROGRESS) {
            updateProgress(progressValue);
        }
    }

    @Override
    public void onAdDismiss() {
        // Closing the ad continues the normal routing, the same place a full progress bar ends up.
        navigateToMain();
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.home_splash_activity);
        rtaChecker = new RtaChecker(this);
        bottomLayout = findViewById(R.id.bottom_lay);
        adContent = findViewById(R.id.ad_splash_content);
        descText = findViewById(R.id.desTv);
        uidText = findViewById(R.id.uid);
        skipTv = findViewById(R.id.skip_tv);

        progressBar = findViewById(R.id.progress);
        progressLayout = findViewById(R.id.progressLay);
        bottomImage = findViewById(R.id.iv_splash_ad_bottom);

        progressBar.setMax(100);
        // The first tick is sent before the branch below, so it is queued even when navigateToMain
        // finishes the activity right away; the isFinishingOrDestroyed guard in updateProgress
        // then stops it.
        handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);

        // The guide flag defaults to true, so a first launch with nothing stored reaches the
        // agreement page through the else branch.
        showGuide = SpHelper.getBoolean("KEY_SHOW_GUIDE", true);
        failCount = 0;

        // Only users past the guide with ads enabled get the splash flow; everyone else is routed
        // immediately.
        if (!showGuide && !AppConfig.getInstance().isAdDisabled()) {
            targetType = SpHelper.getInt("KEY_TO_MAIN_ACTIVITY", 1);
            // Any stored type other than 1 restyles the page with the flow background, the flow
            // text and a resized progress bar; the channel check picks one of two size sets.
            if (targetType != 1) {
                bottomImage.setImageResource(AppConfig.channel.isOppo() ? R.mipmap.splash_bottom_flow_oppo : R.mipmap.splash_bottom);
                //流量闪屏页文案调整
                if (AppConfig.channel.isOppo()) {
                    ImageView imageBg = findViewById(R.id.image_bg);
                    imageBg.setImageResource(R.mipmap.bg_flow_start_page_oppo);

                    descText.setTextColor(getColor(R.color.flow_start_page_oppo_loading_text));
                    descText.setTextSize(16);
                    descText.setText(getString(R.string.flow_start_oppo_loading_text));

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
                    layoutParams.width = ScreenUtils.dp2px(this, 312);
                    layoutParams.height = ScreenUtils.dp2px(this, 16);
                    layoutParams.topMargin = ScreenUtils.dp2px(this, 13);
                    progressBar.setLayoutParams(layoutParams);
                    progressBar.setProgressDrawable(AppCompatResources.getDrawable(this, R.drawable.bg_flow_start_oppo_loading_progressbar));
                } else {
                    ImageView imageBg = findViewById(R.id.image_bg);
                    imageBg.setImageResource(R.mipmap.bg_flow_start_page);

                    descText.setTextColor(getColor(R.color.flow_start_page_loading_text));
                    descText.setTextSize(18);
                    descText.setTypeface(Typeface.DEFAULT);
                    // The loading text takes the progress percent as its format argument, starting
                    // at 0.
                    descText.setText(getString(R.string.flow_start_loading_text, 0));

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
                    layoutParams.width = ScreenUtils.dp2px(this, 275);
                    layoutParams.height = ScreenUtils.dp2px(this, 31.5f);
                    layoutParams.topMargin = ScreenUtils.dp2px(this, 19);
                    progressBar.setLayoutParams(layoutParams);
                    progressBar.setProgressDrawable(AppCompatResources.getDrawable(this, R.drawable.bg_flow_start_loading_progressbar));
                }

            }
            AnswerMusicPlayer.stop();
            StatisticsManager.getInstance().onEvent(AppConfig.getInstance().getApplicationContext(), "count_splash");

            // The presenter must exist before loadConfig, because a config failure may call
            // loadSplashAd, which does nothing while adPresenter is null.
            adPresenter = new SplashAdPresenter(this, adContent, bottomLayout, this, skipTv);
            loadConfig();
        } else {
            navigateToMain();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are dropped so handleMsg does not run after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        if (isFinishingOrDestroyed()) return;

        // Incremented before the codes are checked, so the special codes also count toward the
        // retry limit.
        failCount++;
        // Codes 11005, 11006 and 11007 return before the ad step at the end, so no splash ad is
        // started for them.
        if (errCode == 11005) {
            // Set first so that any navigateToMain from other callbacks does nothing while the
            // delayed backToMain is pending.
            accountCancelled = true;
            if (TextUtils.isEmpty(errMsg)) {
                ToastHelper.showToast("您已成功注销账号，感谢您的使用！");

            } else {
                ToastHelper.showToast(errMsg);
            }
            // backToMain runs one second later, and the task rechecks state because the activity
            // may finish during that second.
            ThreadUtil.postDelayed(new DelayedTask() {
                @Override
                public void run() {
                    if (isFinishingOrDestroyed()) {
                        return;
                    }
                    AppNavigator.getInstance().backToMain();
                }
            }, 1000);
            return;
        } else if (errCode == 11006) {
            if (!TextUtils.isEmpty(errMsg)) {
                ToastHelper.showToast(errMsg);
            }
            AppNavigator.getInstance().backToMain();
            return;
        } else if (errCode == 11007) {
            if (!TextUtils.isEmpty(errMsg)) {
                ToastHelper.showToast(errMsg);
            }
            AppNavigator.getInstance().backToMain();
            return;
        } else if (errCode == 11003) {
            // User info is cleared before reloading, and this reload is not limited by failCount.
            UserInfoManager.getInstance().clear();
            loadConfig();
        } else {
            // failCount is 1 or 2 on the first two ordinary failures, so there are at most two
            // reloads; later failures only go on to the ad step.
            if (failCount < 3) {
                loadConfig();
            }
        }

        // The first failure starts the splash ad and preloads the two other ad presenters; once an
        // ad was requested, further failures move on to routing instead.
        if (!adRequested) {
            loadSplashAd();
            preloadAds();
        } else {
            navigateToMain();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key codes are consumed so they cannot close the splash; every other key
        // gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adPresenter != null) {
            adPresenter.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adPresenter != null) {
            adPresenter.resume();
        }
        // Recreated when null, because checkRta treats a missing checker as a reason to skip the
        // check.
        if (rtaChecker == null) {
            rtaChecker = new RtaChecker(this);
        }

        // The page view event is recorded on each resume for non-1 types, reading the type from
        // storage rather than from targetType.
        if (SpHelper.getInt("KEY_TO_MAIN_ACTIVITY", 1) != 1) {
            StatisticsManager.getInstance().onEvent(AppConfig.instance, "launchpg_view");
        }
        showUserId();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (adPresenter != null) {
            adPresenter.stop();
        }
    }

    /**
     * Shows the stored user id and hides it 450 ms later; each call, from onResume or onAdError,
     * posts its own hide task.
     */
    private void showUserId() {
        if (uidText != null) {
            uidText.setVisibility(View.VISIBLE);
            uidText.setText(UserInfoManager.getInstance().getUserId());
        }

        ThreadUtil.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                if (uidText != null) {
                    uidText.setVisibility(View.GONE);
                }
            }
        }, 450);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.init();
    }

    /**
     * Routes into the answer flow and finishes. A new user with a non-empty money value goes to
     * the login page when login is enabled and KEY_IS_JUMP_LOGIN_PAGE is still false. Everyone
     * else gets the answer home with this activity's extras.
     */
    public void goToAnswerHome() {
        AppConfigBean.UserDataBean userData = ConfigManager.config.getUserData();
        if (isLoginEnabled()) {
            if (!SpHelper.getBoolean("KEY_IS_JUMP_LOGIN_PAGE", false) && userData != null
                    && userData.getIsNew() == 1 && !TextUtils.isEmpty(userData.getMoney())) {
                RouterNavigator.navigate("/b_answer_qy/LoginActivity", null);
            } else {
                RouterNavigator.navigate("/b_answer_qy/AnswerHomeActivity", getIntent().getExtras());
            }
        } else {
            RouterNavigator.navigate("/b_answer_qy/AnswerHomeActivity", getIntent().getExtras());
        }
        // Zero transition animations make the switch immediate, and finish takes the splash off
        // the back stack.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onLoadFinish() {
        finishLoading();
    }

    @Override
    public void onAdError(int errCode, String error) {
        if (isFinishingOrDestroyed()) return;

        showUserId();
        // Same rule as onFail: an error before any request starts the ad, otherwise routing
        // proceeds.
        if (!adRequested) {
            loadSplashAd();
            preloadAds();
        } else {
            navigateToMain();
        }
        // Cleared after routing was attempted, so the block set in onFail no longer applies to
        // later navigateToMain calls.
        accountCancelled = false;
    }

    @Override
    public void onLoginRequired(@NonNull String msg) {
        if (isFinishingOrDestroyed()) return;
        // Both this and onRtaResult end in goToAnswerHome after the state check, whatever message
        // or result they receive.
        goToAnswerHome();
    }

    @Override
    public void onRtaResult(@Nullable RtaIsTargetBean data) {
        if (isFinishingOrDestroyed()) return;
        goToAnswerHome();
    }

    private void checkRta() {
        // The check is skipped and the answer flow opens directly when isRta_is_tx is set, the
        // checker is missing or its switch is off; otherwise only rtaChecker.check() runs here.
        if (ConfigManager.config.isRta_is_tx() || rtaChecker == null || !ConfigManager.config.isZfb_rta_switch()) {
            goToAnswerHome();
            return;
        }
        rtaChecker.check();
    }

    private void loadSplashAd() {
        // Type 1 needs the store splash switch and type 0 needs the other switch, and without it
        // the ad is skipped and routing runs; any other type passes both checks.
        targetType = SpHelper.getInt("KEY_TO_MAIN_ACTIVITY", 1);
        if ((targetType == 1 && !ConfigManager.config.isStoreKpSwitch())
                || (targetType == 0 && !ConfigManager.config.isXxlKpSwitch())) {
            navigateToMain();
            return;
        }

        // For type 0 with shouldCloseSplash set, the activity just finishes and routes nowhere.
        if (targetType == 0 && AppConfig.getInstance().shouldCloseSplash()) {
            finish();
            return;
        }

        // adRequested is set only when a load really starts; without a presenter the flag stays
        // false and a later failure tries again.
        if (adPresenter != null) {
            adRequested = true;
            AppConfig.getInstance().setSplashAdRequested(true);
            adPresenter.startLoad();
            StatisticsManager.getInstance().onEvent(AppConfig.getInstance().getApplicationContext(), "count_splash_load");
        }
    }

    private void navigateToMain() {
        // Re-read on every call, so a stored value changed after onCreate is honoured.
        targetType = SpHelper.getInt("KEY_TO_MAIN_ACTIVITY", 1);
        // Calls after finish, or while the account flag is set, are ignored; this also stops
        // double routing when both the bar and the ad reach this point.
        if (isFinishingOrDestroyed() || accountCancelled) {
            return;
        }

        // The guide flag takes priority over the stored type, and the agreement page gets an empty
        // extras bundle.
        if (showGuide) {
            Intent intent = new Intent(this, AgreementActivity.class);
            intent.putExtras(new Bundle());
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        } else if (targetType == 1) {
            // The tool home receives this activity's extras when there are any and starts with
            // FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(this, ToolMainActivity.class);
            if (getIntent() != null && getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        } else {
            checkRta();
        }
    }

    private void preloadAds() {
        if (!AppConfig.getInstance().isAdDisabled()) {
            FeedAdNativeSinglePresenter.Companion.preload(this);
            InterFullSinglePresenter.Companion.preload(this);
        }
    }

    private void loadConfig() {
        // A new ConfigManager is built for every attempt, which the retries in onFail rely on.
        configLoader = new ConfigManager(this);
        configLoader.load();
    }

    private boolean isLoginEnabled() {
        // Login counts as enabled only when user data exists and both sign-in flags are on.
        return ConfigManager.config.getUserData() != null && ConfigManager.config.isIs_show_zfb_sign_in() && ConfigManager.config.isIs_show_wechat_sign_in();
    }

    @SuppressLint("StringFormatInvalid")
    private void updateProgress(int currProgress) {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (descText == null) {
            return;
        }
        if (progressBar == null) {
            return;
        }
        if (progressLayout == null) {
            return;
        }

        // Up to 80 the step is 5 from an even value and 4 from an odd one: 0 goes to 5, then 9, 13
        // and on to 81, after which each tick adds 1. Parity only matters on the first tick,
        // because every later value below 81 is odd.
        if (progressValue <= 80) {
            if (currProgress % 2 == 0) {
                currProgress += 5;
            } else {
                currProgress += 4;
            }
        } else {
            currProgress += 1;
        }

        progressValue = currProgress;


        // Reaching 100 stops the ticks and routes, so the bar itself ends the splash if no ad
        // callback has done so first.
        if (progressValue >= 100) {
            finishLoading();
            navigateToMain();
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            descText.setText(targetType == 1 ? getString(R.string.tool_start_loading_text) : (AppConfig.channel.isOppo() ? getString(R.string.flow_start_oppo_loading_text) : getString(R.string.flow_start_loading_text, currProgress)));
            progressBar.setProgress(currProgress);

            // The delay grows as the bar fills: 80 ms below 10, 100 ms up to 84, 500 at 85 and 86,
            // 1000 at 87 and 88, 3000 from 89 to 95 and 10000 from 96 to 98. At 99 no branch
            // matches and the last 10000 is kept. Summed, the bar needs about 66 seconds to go
            // from 0 to 100 when nothing stops it.
            if (progressValue < 10) {
                intervalTime = 80;
            } else if (progressValue < 30) {
                intervalTime = 100;
            } else if (progressValue < 60) {
                intervalTime = 100;
            } else if (progressValue < 85) {
                intervalTime = 100;
            } else if (progressValue < 87) {
                intervalTime = 500;
                //速度调慢

            } else if (progressValue < 89) {
                intervalTime = 1000;
            } else if (progressValue < 93) {
                intervalTime = 3000;
            } else if (progressValue < 96) {
                intervalTime = 3000;
            } else if (progressValue < 99) {
                intervalTime = 10000;
            }
            handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, intervalTime);
        }
    }

    @SuppressLint("StringFormatInvalid")
    private void finishLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (descText == null) {
            return;
        }
        if (progressBar == null) {
            return;
        }
        if (progressLayout == null) {
            return;
        }

        descText.setText(targetType == 1 ? getString(R.string.tool_start_loading_text) : (AppConfig.channel.isOppo() ? getString(R.string.flow_start_oppo_loading_text) : getString(R.string.flow_start_loading_text, 100)));
        progressBar.setProgress(100);
        progressLayout.setVisibility(View.GONE);
        handler.removeCallbacksAndMessages(null);
    }
}
