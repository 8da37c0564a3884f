/*
 * Drives the app screen by screen the way a user would: start() sets up each activity from an
 * intent, lets the main looper run through settle(), saves a drawing and the visible texts, and
 * has agreeIfAsked() accept an agreement dialog if one is open. It then takes the next intent the
 * application recorded as started. Robolectric's record of started activities is the state linking
 * one pass to the next. The loop ends when no launchable intent is left or after ten screens.
 * draw() and collectTexts() both work on a window's decor view, so a dialog is captured the same
 * way as a screen.
 */
package com.quateto.shenguanji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.network.RequestManager;
import com.quateto.shenguanji.activity.InnerSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The start: the host's part and no more. Starts the backend stand-in, points the app at it,
 * launches the launcher activity (or the in-app splash, with -Dstart.position), follows each
 * activity the app starts, and prints each screen's visible texts, with a PNG of it under
 * target/screens. Where a screen asks the user to agree, the user agrees, and grants the
 * permissions asked for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer();
        // -Dmain.type=0 has the server's config choose the flow mode.
        server.config().addProperty("main_type", Integer.getInteger("main.type", 1));
        RequestManager.setBaseUrl(server.apiUrl());
        Application app = RuntimeEnvironment.getApplication();
        // The package's launcher entry, as a home screen would start it; the manifest decides
        // which activity that is.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // -Dstart.position=1 has the host open the in-app splash with that position instead.
        if (Integer.getInteger("start.position") != null) {
            intent = new Intent(app, InnerSplashActivity.class).putExtra(InnerSplashActivity.EXTRA_POSITION, Integer.getInteger("start.position"));
        }
        File dir = new File("target/screens");
        // mkdirs creates any missing parent folders and returns false when the folder already
        // exists, so repeated runs reuse it.
        dir.mkdirs();
        // At most ten screens, so a chain of activities that keeps starting new ones still ends;
        // counting from 1 names the files 1-<Activity>.png, 2-<Activity>.png and so on.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            // The class named by the component must be an Activity, or asSubclass throws
            // ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume and makes it visible, so
            // its first requests are already under way when settle() runs.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            View root = activity.getWindow().getDecorView();
            File png = new File(dir, screen + "-" + type.getSimpleName() + ".png");
            draw(root, png);
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("Screen " + screen + ": " + type.getName() + " -> " + png);
            System.out.println("  " + String.join(" | ", texts));
            // Called before the next intent is read, so an activity the agreement starts becomes
            // the next screen.
            agreeIfAsked(activity, new File(dir, screen + "-dialog.png"));
            // getNextStartedActivity removes the intent it returns from the shadow's queue and
            // gives null when none is left, which ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
            // An intent with no component, such as an implicit one for a permission request, can't
            // be built by class name and is skipped.
            while (intent != null && intent.getComponent() == null) {
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        server.stop();
    }

    /** Shows the agreement dialog a screen holds, agrees to it and grants what it asks for. */
    private static void agreeIfAsked(Activity activity, File png) throws Exception {
        // The dialog fragments are looked up through a FragmentActivity's support fragment
        // manager; other activities are left as they are.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // A fragment counts as the agreement only if its view holds the tv_agree button; a
            // fragment with no view yet is skipped.
            View agree = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.tv_agree);
            if (fragment instanceof DialogFragment && agree != null) {
                // The dialog draws in its own window, so its decor view is drawn rather than the
                // activity's.
                View root = ((DialogFragment) fragment).requireDialog().getWindow().getDecorView();
                draw(root, png);
                List<String> texts = new ArrayList<>();
                collectTexts(root, texts);
                System.out.println("  Dialog -> " + png + "\n  " + String.join(" | ", texts) + "\n  The user agrees.");
                agree.performClick();
                settle();
                // The shadow records the last permission request instead of showing a system
                // prompt.
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                if (request != null) {
                    // A new int array is all zeros, and PackageManager.PERMISSION_GRANTED is 0, so
                    // every permission in the request is reported as granted.
                    int[] granted = new int[request.requestedPermissions.length];
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                    System.out.println("  The user grants " + String.join(", ", request.requestedPermissions));
                }
                settle();
                // Only the first agreement dialog found on a screen is handled.
                return;
            }
        }
    }

    /** Lets six seconds pass on the main looper while the stand-in's replies arrive. */
    private static void settle() throws InterruptedException {
        // 60 steps of 100 ms move the looper clock on by 6 s while sleeping 60 × 20 ms = 1.2 s of
        // real time, giving network threads room to post their replies.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Adds, depth first, the non-empty text of each shown TextView under view, with line breaks
     * turned into spaces so each screen prints on one line.
     */
    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Subclasses such as Button and EditText count as TextViews too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void draw(View root, File png) throws Exception {
        // Forces a 1080 × 1920 px layout, so every PNG has the same size whatever the window
        // reported.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // ARGB_8888 takes 4 bytes a pixel: 1080 × 1920 × 4 = 8,294,400 bytes per image.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // PNG is lossless, so the quality of 100 has no effect; try-with-resources closes the file
        // on any exception.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
