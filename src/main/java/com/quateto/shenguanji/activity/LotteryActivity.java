/*
 * Routed screen at /app/LotteryActivity that hosts a LotteryFragment in R.id.content and records a
 * count_into_dazhuanpan event each time it is created.
 */
package com.quateto.shenguanji.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quateto.base.BaseFragmentActivity;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.fragment.LotteryFragment;

import unnamed.StatisticsManager;

@Route(path = "/app/LotteryActivity")
public class LotteryActivity extends BaseFragmentActivity {

    private LotteryFragment fragment;

    private void showFragment() {
        // The fragment is built once per activity instance and reused if showFragment runs again.
        if (fragment == null) {
            fragment = new LotteryFragment();
        }
        addFragment(fragment, R.id.content);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly and skips the default back handling.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        showFragment();
        StatisticsManager.getInstance().onEvent(this, "count_into_dazhuanpan");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
