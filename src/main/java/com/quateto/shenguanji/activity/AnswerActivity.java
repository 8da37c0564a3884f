/*
 * Hosts AnswerIdiomFragment under /app/AnswerActivity with the screen kept on, and blocks the back
 * key while a guide is showing. It listens on EventBus for GuideEvent to track that state. On back
 * it can post ReturnHomeEvent, depending on a config flag.
 */
package com.quateto.shenguanji.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quateto.base.BaseFragmentActivity;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.fragment.AnswerIdiomFragment;
import com.garrilix.common.event.ReturnHomeEvent;
import com.garrilix.common.event.GuideEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import unnamed.AppInitializer;
import unnamed.ConfigManager;
import unnamed.SpHelper;

@Route(path = "/app/AnswerActivity")
public class AnswerActivity extends BaseFragmentActivity {
    private AnswerIdiomFragment fragment;
    /**
     * Updated only by onGuideEvent on the main thread; while true, back presses are swallowed
     * entirely.
     */
    private boolean isGuideShowing = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showFragment() {
        if (fragment == null) {
            fragment = new AnswerIdiomFragment();
        }
        addFragment(fragment, R.id.content);
    }

    @Override
    public void onBackPressed() {
        // Cleared on every back press, even one that is then ignored because a guide is up.
        SpHelper.INSTANCE.putBoolean("click_dialog_close", false);
        if (!isGuideShowing) {
            if (ConfigManager.config.isDati_return_shouye()) {
                EventBus.getDefault().post(new ReturnHomeEvent());
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.getInstance().init();
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_fragment);
        showFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideEvent(GuideEvent event) {
        if (event != null) {
            isGuideShowing = event.isShowing();
        }
    }
}
