/*
 * Hosts AccountDestroyFragment under the route /app/AccountDestroyActivity with the screen kept
 * on, and hands it the account management URL received through routing.
 */
package com.quateto.shenguanji.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quateto.base.BaseFragmentActivity;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.fragment.AccountDestroyFragment;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/AccountDestroyActivity")
public class AccountDestroyActivity extends BaseFragmentActivity {
    @Autowired(name = "account_manage_url")
    String accountManageUrl = "";
    private AccountDestroyFragment fragment;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showFragment() {
        if (fragment == null) {
            fragment = new AccountDestroyFragment();
        }
        Bundle bundle = new Bundle();
        // Passed on under the key "url"; the routing key account_manage_url is not reused here.
        bundle.putString("url", accountManageUrl);
        fragment.setArguments(bundle);
        addFragment(fragment, R.id.content);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_fragment);

        // Injection has to run before showFragment, which reads accountManageUrl; otherwise the
        // fragment would get the empty default.
        ARouter.getInstance().inject(this);

        showFragment();
    }
}
