/*
 * Routed screen at /app/UserWalletActivity that hosts a UserWalletFragment in R.id.content and
 * keeps the screen on while it is shown.
 */
package com.quateto.shenguanji.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quateto.base.BaseFragmentActivity;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.fragment.UserWalletFragment;

@Route(path = "/app/UserWalletActivity")
public class UserWalletActivity extends BaseFragmentActivity {

    private UserWalletFragment fragment;

    private void showFragment() {
        if (fragment == null) {
            fragment = new UserWalletFragment();
        }
        addFragment(fragment, R.id.content);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keep-screen-on flag is set on the window before the content view, so it applies for
        // the whole time this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_fragment);
        showFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
