package com.garrilix.answerqy;

import static com.quateto.shenguanji.Backend.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests of the answer flow do on its screens and popups. */
public final class Ui {
    /** The screens a test opened; they leave the EventBus when it ends. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Ui() {
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        opened.clear();
    }

    /** The user leaves the screen for another one and comes back to it. */
    public static void comeBack(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
    }

    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void tap(View view) {
        pass(600);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with that id in the newest popup that shows it. */
    public static <T extends View> T popup(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i).findViewById(id);
            }
        }
        return null;
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Waits while time passes on the main looper, as animations and timers need. */
    public static void await(BooleanSupplier condition) {
        waitUntil(() -> {
            pass(50);
            return condition.getAsBoolean();
        });
    }

    /** Waits for the popup that holds a view with that id. */
    public static void awaitPopup(int id) {
        await(() -> popup(id) != null);
    }

    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The row of a list in a popup, once the list has laid it out. */
    public static View row(int listId, int position) {
        RecyclerView list = popup(listId);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
