/*
 * Each activity built on this class is listed in AppNavigator from onCreate until onDestroy, which
 * lets backToMain finish it. The status bar hooks are empty for subclasses to fill.
 */
package com.quateto.base;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's activities: styles the status bar on creation and hosts fragments.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppNavigator.getInstance().add(this);
        initStatusBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppNavigator.getInstance().remove(this);
    }

    protected void initStatusBar() {
    }

    protected void setStatusBarStyle() {
    }

    public boolean isFinishingOrDestroyed() {
        return isFinishing() || isDestroyed();
    }

    public void addFragment(Fragment fragment, @IdRes int container) {
        // commitAllowingStateLoss lets the add go through after the state is saved without
        // throwing, but the transaction can be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().add(container, fragment).commitAllowingStateLoss();
    }
}
