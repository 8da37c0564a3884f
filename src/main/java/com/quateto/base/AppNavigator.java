/*
 * One shared instance holds the list that BaseFragmentActivity adds to in onCreate and removes
 * from in onDestroy, so the list covers the activities between those two calls.
 */
package com.quateto.base;

import android.app.Activity;
import android.content.Intent;

import com.garrilix.common.app.AppConfig;
import com.garrilix.tool_jlccy.activity.ToolMainActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouterNavigator;
import unnamed.SpHelper;

/**
 * Keeps the app's open activities; backToMain closes them all and opens the main screen of the
 * app's mode.
 */
public final class AppNavigator {

    private static final AppNavigator INSTANCE = new AppNavigator();
    private final List<Activity> activities = new ArrayList<>();

    public static AppNavigator getInstance() {
        return INSTANCE;
    }

    void add(Activity activity) {
        activities.add(activity);
    }

    void remove(Activity activity) {
        activities.remove(activity);
    }

    public void backToMain() {
        // Iterates a copy, so removals from the list during the loop cannot disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // A stored 1, or the default 1 passed here, picks ToolMainActivity; any other value routes
        // to the answer home.
        if (SpHelper.getInt("KEY_TO_MAIN_ACTIVITY", 1) == 1) {
            AppConfig app = AppConfig.getInstance();
            // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK
            // empties the task, so the main screen becomes its only activity.
            app.startActivity(new Intent(app, ToolMainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            RouterNavigator.navigate("/b_answer_qy/AnswerHomeActivity", null);
        }
    }
}
