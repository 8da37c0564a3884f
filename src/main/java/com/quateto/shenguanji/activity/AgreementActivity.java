/*
 * Runs the start-up consent screen. It shows a loading page styled per channel, asks the user to
 * accept the agreement, then prepares the app and starts ConfigManager before moving to
 * HomeSplashActivity. Agreeing leads to checkAndStart, which either initializes at once or first
 * requests phone-state and storage permissions through checkPermissions; refusing shows a
 * re-agreement dialog, and refusing that finishes the activity. initSdk hands this activity to
 * ConfigManager as its FailCallback, so onFail retries and onStartFailed both end in goToHome.
 * Several delayed steps recheck whether the activity is finishing or destroyed before touching the
 * UI.
 */
package com.quateto.shenguanji.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.quateto.base.BaseFragmentActivity;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.dialog.UserAgreementDialog;
import com.quateto.shenguanji.dialog.UserReAgreementDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.AgreementBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AgreementCallback;
import unnamed.ConfigManager;
import unnamed.CounterUtils;
import unnamed.DelayedTask;
import unnamed.DeviceInfoCollector;
import unnamed.FailCallback;
import unnamed.FeatureSwitch;
import unnamed.LogUtils;
import unnamed.ScreenUtils;
import unnamed.SpHelper;
import unnamed.StatisticsManager;
import unnamed.ThreadUtil;

public class AgreementActivity extends BaseFragmentActivity implements FailCallback {

    private String logTag = "DT-GuideActivity";

    private UserReAgreementDialog reAgreementDialog;
    private UserAgreementDialog agreementDialog;
    /**
     * True from onSaveInstanceState until the next onResume or onRestoreInstanceState; dialogs are
     * not shown while it is set, because showing a DialogFragment after state is saved throws
     * IllegalStateException.
     */
    private boolean isStateSaved;
    private ProgressBar progressBar;
    private TextView descText;
    private View progressLayout;

    /**
     * Explains the permission request above the system dialog. onRequestPermissionsResult, or
     * onDestroy, dismisses it.
     */
    private void showPermissionTips() {
        if (getWindow() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        View popLayout = inflater.inflate(R.layout.window_permissions_tips, null);
        TextView textTv = popLayout.findViewById(R.id.textTv);
        String text = "为了能正常读取设备号码，保证您能正常保存图片、视频或者缓存信息到手机上使用，我们会向系统申请“读取手机状态和写入外部存储卡权限”。";

        textTv.setText(text);

        // The final true makes the popup focusable; the interceptor returns false, so touches are
        // handled normally by the popup.
        permissionPopup = new PopupWindow(popLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        permissionPopup.setTouchable(true);
        permissionPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        permissionPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            // Shown 50 dp below the top and centered; showing can fail if the window is not
            // attached yet, and that is only logged, so the permission request still goes ahead.
            permissionPopup.showAtLocation(this.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                    ScreenUtils.dp2px(this, 50));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set only by showPermissionTips; dismissed when the permission result arrives and again in
     * onDestroy, so both paths check for null.
     */
    private PopupWindow permissionPopup;

    private void showReAgreementDialog() {
        // Does nothing at all if state is already saved or the activity is going away.
        if (!isStateSaved && !isFinishing() && !isDestroyed()) {
            if (FeatureSwitch.isReAgreementEnabled()) {
                // The dialog is created once and reused; show is called only when it is not
                // already visible, so repeated refusals do not stack copies.
                if (reAgreementDialog == null) {
                    reAgreementDialog = UserReAgreementDialog.newInstance();
                    reAgreementDialog.show(getSupportFragmentManager(), "UserReAgreementDialog");
                } else if (!reAgreementDialog.isShowing()) {
                    reAgreementDialog.show(getSupportFragmentManager(), "UserReAgreementDialog");
                }
                // The callback is replaced on every call; accepting leads to the same
                // checkAndStart as the first dialog, refusing finishes the activity.
                reAgreementDialog.setCallback(new AgreementCallback() {
                    @Override
                    public void onDisagree() {
                        finish();
                    }

                    @Override
                    public void onAgree() {
                        checkAndStart();
                    }
                });
            } else {
                finish();
            }
        }
    }

    private void checkAndStart() {
        ThreadUtil.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                // Users who have already agreed, or who are new, skip the permission step;
                // everyone else goes through checkPermissions, which reaches initSdk either
                // directly or after the permission result.
                if (AppConfig.getInstance().isAgreed() || AppConfig.getInstance().isNewUser()) {
                    AppConfig.getInstance().initApp();
                    ScreenUtils.initScreen(AppConfig.getInstance().getApplicationContext());
                    // Device info collection is queued as a separate task rather than run inline
                    // before initSdk.
                    ThreadUtil.post(new DelayedTask() {
                        @Override
                        public void run() {

                            DeviceInfoCollector.collect();
                            LogUtils.d(logTag, " NExecutor.post getNetIp getMacFromHardware ");
                        }
                    });
                    initSdk();
                } else {
                    checkPermissions();
                }
            }
        }, 1000);
    }


    private void showAgreementDialog() {
        ThreadUtil.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                // Rechecked inside the task, because the activity may have saved state or started
                // finishing during the 200 ms delay.
                if (isStateSaved || isFinishing() || isDestroyed()) {
                    return;
                }
                if (FeatureSwitch.isAgreementEnabled()) {
                    if (agreementDialog == null) {
                        agreementDialog = UserAgreementDialog.newInstance();
                        // agreementBean was filled by loadAgreement before this task was
                        // scheduled, so the dialog gets the parsed agreement.
                        agreementDialog.show(getSupportFragmentManager(), "UserAgreementDialog", agreementBean);
                    } else if (!agreementDialog.isShowing()) {
                        agreementDialog.show(getSupportFragmentManager(), "UserAgreementDialog", agreementBean);
                    }
                    agreementDialog.setCallback(new AgreementCallback() {
                        @Override
                        public void onDisagree() {
                            showReAgreementDialog();
                        }

                        @Override
                        public void onAgree() {
                            checkAndStart();
                        }
                    });
                } else {
                    finish();
                }
            }
        }, 200);
    }

    /**
     * Counts onFail calls across retries and is never reset, so the fourth failure overall sends
     * the user home.
     */
    private int failCount;


    private FailCallback failCallback;
    private ConfigManager sdkInitializer;

    private void initSdk() {
        // This activity becomes the FailCallback handed to each new ConfigManager, so failures
        // route back to onFail or onStartFailed.
        failCallback = this;
        ThreadUtil.postDelayed(new DelayedTask() {
            @Override
            public void run() {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                sdkInitializer = new ConfigManager(failCallback);
                sdkInitializer.start();
            }
        }, 1000);
    }

    private void goToHome() {
        ThreadUtil.postDelayed(new DelayedTask() {
            @Override
            @SuppressLint("StringFormatInvalid")
            public void run() {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                // Start mode comes from preferences, default 1. Mode 1 fills the bar to 100 only
                // when app data is ready and uses tool_start_loading_text. Other modes use the
                // text for the isOppo() channel, or else flow_start_loading_text formatted with
                // 100.
                int mainType = SpHelper.getInt("KEY_TO_MAIN_ACTIVITY", 1);
                if (mainType == 1) {
                    if (AppConfig.getInstance().isDataReady())
                        progressBar.setProgress(100);
                }
                descText.setText(mainType == 1 ? getString(R.string.tool_start_loading_text) : AppConfig.channel.isOppo() ? getString(R.string.flow_start_oppo_loading_text) : getString(R.string.flow_start_loading_text, 100));
                // No transition animation is used, and this activity finishes, so back from the
                // splash does not return here.
                startActivity(new Intent(AgreementActivity.this, HomeSplashActivity.class));
                overridePendingTransition(0, 0);
                finish();
                StatisticsManager.getInstance().onEvent(AppConfig.getInstance().getApplicationContext(), "count_xieyi_to_home");
            }
        }, 1000);
    }

    private AgreementBean agreementBean;

    private void loadAgreement() {
        // The agreement is a JSON string resource formatted with two identical arguments, then
        // parsed with Gson into AgreementBean.
        String json = getString(R.string.user_agreement, "锦鲤猜成语", "锦鲤猜成语");
        agreementBean = new Gson().fromJson(json, AgreementBean.class);
        showAgreementDialog();
    }


    @SuppressLint("StringFormatInvalid")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree);

        setStatusBarStyle();
        progressLayout = findViewById(R.id.progressLay);
        progressBar = findViewById(R.id.progress);
        descText = findViewById(R.id.desTv);
        // Only a non-default start page is restyled. The isOppo() channel gets a 312 x 16 dp bar
        // with a 13 dp top margin; others get a 275 x 31.5 dp bar with a 19 dp margin and text
        // formatted with 0.
        if (!AppKT.isDefaultStartPage()) {
            if (AppConfig.channel.isOppo()) {
                ((ImageView) findViewById(R.id.image_bg)).setImageResource(R.mipmap.bg_flow_start_page_oppo);
                descText.setTextColor(getColor(R.color.flow_start_page_oppo_loading_text));
                descText.setTextSize(16);
                descText.setText(getString(R.string.flow_start_oppo_loading_text));
                // The cast needs the progress bar to sit in a RelativeLayout, since the dp sizes
                // are applied through its layout params.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
                params.width = ScreenUtils.dp2px(this, 312);
                params.height = ScreenUtils.dp2px(this, 16);
                params.topMargin = ScreenUtils.dp2px(this, 13);
                progressBar.setLayoutParams(params);
                progressBar.setProgressDrawable(AppCompatResources.getDrawable(this, R.drawable.bg_flow_start_oppo_loading_progressbar));
            } else {
                ((ImageView) findViewById(R.id.image_bg)).setImageResource(R.mipmap.bg_flow_start_page);
                descText.setTextColor(getColor(R.color.flow_start_page_loading_text));
                descText.setTextSize(18);
                descText.setTypeface(Typeface.DEFAULT);
                descText.setText(getString(R.string.flow_start_loading_text, 0));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
                params.width = ScreenUtils.dp2px(this, 275);
                params.height = ScreenUtils.dp2px(this, 31.5f);
                params.topMargin = ScreenUtils.dp2px(this, 19);
                progressBar.setLayoutParams(params);
                progressBar.setProgressDrawable(AppCompatResources.getDrawable(this, R.drawable.bg_flow_start_loading_progressbar));
            }
        }

        loadAgreement();
        StatisticsManager.getInstance().onEvent(AppConfig.getInstance().getApplicationContext(), "count_xieyi");
    }

    @Override
    public void onFail(int msgId, String msg) {
        // Failures one to three each retry initSdk after another 1000 ms; the fourth gives up and
        // goes home, so onFail-driven attempts stop at four.
        failCount++;
        if (failCount > 3) {
            goToHome();
        } else {
            initSdk();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1000 is the request code used by checkPermissions; the flow continues the same way
        // whatever grantResults hold.
        if (requestCode == 1000) {
            AppConfig.getInstance().initApp();
            ScreenUtils.initScreen(AppConfig.getInstance().getApplicationContext());
            initSdk();
            // Half a second later the progress area is shown with the bar at 1, while initSdk's
            // own 1000 ms delay is still running.
            ThreadUtil.postDelayed(new DelayedTask() {
                @Override
                public void run() {
                    if (progressLayout != null) {
                        progressLayout.setVisibility(View.VISIBLE);
                    }
                    if (progressBar != null) {
                        progressBar.setProgress(1);
                    }
                }
            }, 500);
            LogUtils.d(logTag, "onRequestPermissionsResult ");
            if (permissionPopup != null) {
                permissionPopup.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup may still be up if the activity ends before a permission result arrives;
        // dismissing it avoids leaking its window.
        if (permissionPopup != null) {
            permissionPopup.dismiss();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isStateSaved = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStateSaved = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        isStateSaved = true;
    }

    @Override
    protected void setStatusBarStyle() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.statusBarDarkFont(true);
        bar.statusBarColor("#ffffff");
        bar.navigationBarColor("#ffffff");
        bar.init();
    }

    @Override
    public void onStartFailed(int msgId, String msg) {
        // A start failure skips any remaining retries and goes straight to the home flow.
        goToHome();
    }


    /**
     * 检查必要权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void checkPermissions() {
        // Only permissions not yet granted are requested; requestPermissions on Activity needs API
        // 23, hence the TargetApi. With none missing, initialization runs at once without the tips
        // popup; otherwise the popup explains the request and the system dialog opens with code
        // 1000.
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        CounterUtils.count();
        if (permissionList.size() == 0) {
            AppConfig.getInstance().initApp();
            ScreenUtils.initScreen(AppConfig.getInstance().getApplicationContext());
            initSdk();
        } else {
            showPermissionTips();
            String[] permissions = new String[permissionList.size()];
            permissionList.toArray(permissions);
            requestPermissions(permissions, 1000);
        }
    }
}
