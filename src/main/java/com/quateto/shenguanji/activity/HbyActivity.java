/*
 * Hosts HbyFragment full-screen and without a title under /app/HbyActivity, passing it the URL
 * received as hby_url. Back presses and the back key both go through finish, which also posts
 * ReturnHomeEvent when isHongbaoyu_re_shouye is on.
 */
package com.quateto.shenguanji.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quateto.base.BaseFragmentActivity;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.fragment.HbyFragment;
import com.garrilix.common.event.ReturnHomeEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.ConfigManager;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/HbyActivity")
public class HbyActivity extends BaseFragmentActivity {

    @Autowired(name = "hby_url")
    String hbyUrl = "";
    private HbyFragment fragment;

    @Override
    public void finish() {
        // Every exit through finish posts the event, back included, so listeners are told however
        // the user leaves.
        super.finish();
        if (ConfigManager.config.isHongbaoyu_re_shouye()) {
            EventBus.getDefault().post(new ReturnHomeEvent());
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showFragment() {
        if (fragment == null) {
            fragment = new HbyFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putString("url", hbyUrl);
        fragment.setArguments(bundle);
        addFragment(fragment, R.id.content);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and fullscreen flags must be set before setContentView;
        // requestWindowFeature throws once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fragment);
        // Injection must come before showFragment, which copies hbyUrl into the fragment arguments
        // under "url".
        ARouter.getInstance().inject(this);
        showFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled and consumed here, so the back key finishes the activity without reaching the
        // default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
