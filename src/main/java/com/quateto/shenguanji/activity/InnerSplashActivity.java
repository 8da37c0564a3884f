/*
 * Shows an in-app splash ad with a progress bar that runs only alongside the ad, then closes or,
 * for position 1, opens AnswerActivity. onCreate reads the position extra. When ads are disabled
 * or the open-screen switch is off, it leaves at once through the private startActivity; otherwise
 * it starts the ad load and the first tick. Ticks add 1 every 390 ms through handleMsg and
 * updateProgress, and both a bar reaching 100 and a dismissed ad call startActivity. onLoadFinish
 * only stops the bar.
 */
package com.quateto.shenguanji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quateto.base.BaseFragmentActivity;
import com.quateto.shenguanji.R;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.ad.msdk.presenter.SplashAdPresenter;
import com.garrilix.common.app.AppConfig;

import unnamed.AdDismissListener;
import unnamed.ConfigManager;
import unnamed.LogUtils;
import unnamed.MainThreadHandler;
import unnamed.StatisticsManager;

public class InnerSplashActivity extends BaseFragmentActivity implements MainThreadHandler.HandlerCallback , AdDismissListener{

    private RelativeLayout progressLayout;
    private RelativeLayout bottomLayout;
    private TextView descText;

    private TextView loadingText;
    private TextView skipTv;
    private ProgressBar progressBar;
    private FrameLayout adContent;
    private MainThreadHandler handler = new MainThreadHandler(this);
    private static final int MSG_UPDATE_PROGRESS = 1002;
    private int progressValue;
    private TextView progressText;

    /**
     * Read from EXTRA_POSITION and 0 when missing; only 1 opens AnswerActivity.
     */
    private int position;
    private SplashAdPresenter adPresenter;

    /**
     * An overload with no arguments, separate from the framework startActivity(Intent) it calls
     * inside. A finished or destroyed activity returns early, so the bar and the ad cannot both
     * open the screen.
     */
    private void startActivity() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (position == 1) {
            Intent intent = new Intent(InnerSplashActivity.this,AnswerActivity.class);
            startActivity(intent);
        }
        // finish runs for every position, so any value other than 1 just closes the splash.
        finish();
    }

    /**
     * Key under which callers pass the position int in the intent extras.
     */
    public static String EXTRA_POSITION = "POSITION";

    @Override
    public void handleMsg(Message msg) {
        LogUtils.d("JLHomeSplashActivity","handleMsg msg.what = " + msg.what);
        if(msg.what == MSG_UPDATE_PROGRESS){
            updateProgress(progressValue);
        }
    }

    @Override
    public void onAdDismiss() {

        startActivity();
    }

    @Override
    public void onLoadFinish() {
        finishLoading();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.home_splash_activity);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            position = intent.getExtras().getInt(EXTRA_POSITION, 0);
        }
        LogUtils.d("JLHomeSplashActivity","mPosition = " + position + "isAppOpenInnerSplash = " + ConfigManager.config.isAppOpenScreenSwitch());
        bottomLayout = findViewById(R.id.bottom_lay);
        adContent = findViewById(R.id.ad_splash_content);
        descText = findViewById(R.id.desTv);
        skipTv = findViewById(R.id.skip_tv);

        progressBar = findViewById(R.id.progress);
        progressText = findViewById(R.id.progressTv);
        progressLayout = findViewById(R.id.progressLay);
        // loadingText and descText are the same desTv view, so finishLoading later replaces this
        // text.
        loadingText = findViewById(R.id.desTv);
        loadingText.setText("正在加载数据...");
        progressBar.setMax(100);
        // The presenter is created only in the else branch, so onPause, onResume and onStop do
        // nothing to an ad when the splash is skipped.
        if (AppConfig.getInstance().isAdDisabled()
                || !ConfigManager.config.isAppOpenScreenSwitch()) {
            startActivity();
        } else {
            adPresenter = new SplashAdPresenter(this,adContent,bottomLayout,this,skipTv);
            loadSplashAd();
            // Ticking starts after the ad load begins: one tick immediately, then one every 390
            // ms.
            handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (adPresenter != null) {
            adPresenter.stop();
        }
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

    private void loadSplashAd() {
        if (adPresenter != null) {
            adPresenter.startLoad();
            StatisticsManager.getInstance().onEvent(AppConfig.getInstance(), "count_splash_load");
        }
    }

    /**
     * Stops the ticks and hides the bar without routing; the move onward then comes from
     * onAdDismiss.
     */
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
        descText.setText("正在加载题库100%");
        progressBar.setProgress(100);
        progressLayout.setVisibility(View.GONE);
        handler.removeCallbacksAndMessages(null);

    }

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

        // One point per tick: the immediate first tick sets 1, and 99 delays of 390 ms reach 100
        // after 38,610 ms, about 38.6 seconds.
        currProgress += 1;
        progressValue = currProgress;
        if (progressValue >= 100) {
            finishLoading();
            startActivity();
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            // The percent goes to progressTv, while desTv keeps the loading text set in onCreate.
            progressText.setText("加载题库中"+progressValue+"%");
            progressBar.setProgress(currProgress);
            handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 390);
        }
    }
}
