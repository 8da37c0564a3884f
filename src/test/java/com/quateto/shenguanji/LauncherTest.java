package com.quateto.shenguanji;

import static com.quateto.shenguanji.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garrilix.answerqy.Ui;
import com.garrilix.answerqy.ui.activity.AnswerHomeActivity;
import com.garrilix.answerqy.ui.activity.LoginActivity;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.tool_jlccy.activity.ToolMainActivity;
import com.quateto.shenguanji.activity.AgreementActivity;
import com.quateto.shenguanji.activity.HomeSplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import unnamed.ConfigManager;
import unnamed.SpHelper;
import unnamed.UserInfoManager;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Moves the looper's clock on by millis and runs every task due by then; with 0 it runs only
     * the tasks already due.
     */
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next screen started, past the permission request's intent. */
    private static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Recurses past intents that have no component until a launchable one or null is found;
        // with a permission-request intent queued ahead of HomeSplashActivity's, one call returns
        // HomeSplashActivity's.
        return intent == null || intent.getComponent() != null ? intent : nextStarted();
    }

    private static void tap(AgreementActivity agreement, String tag, int id) {
        // findFragmentByTag returns null for an unknown tag, which fails here with a
        // NullPointerException.
        DialogFragment dialog = (DialogFragment) agreement.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.requireView().findViewById(id).performClick();
    }

    private static HomeSplashActivity launch(Intent intent) {
        return Robolectric.buildActivity(HomeSplashActivity.class, intent).setup().get();
    }

    @Test
    public void aFirstRunAgreesAsksForPermissionsLoadsTheConfigAndReturnsToTheSplash() {
        // A first run has no config yet; another test's may still be held in this JVM.
        AppConfigBean blank = new AppConfigBean();
        // The blank instance is kept so the wait below can tell by identity when the app has
        // replaced it with the loaded config.
        ConfigManager.config = blank;
        launch(null);
        Intent intent = nextStarted();
        assertEquals(AgreementActivity.class.getName(), intent.getComponent().getClassName());
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        // Lets the dialog's fragment transaction commit before the dialog is looked up by tag.
        pass(200);
        DialogFragment dialog = (DialogFragment) agreement.getSupportFragmentManager().findFragmentByTag("UserAgreementDialog");
        assertTrue(((TextView) dialog.requireView().findViewById(R.id.tv_content)).getText().toString().contains("锦鲤猜成语"));

        tap(agreement, "UserAgreementDialog", R.id.tv_agree);
        // Gives the click's work a second of looper time before the permission request is read.
        pass(1000);
        // The request is expected with code 1000 and exactly these two permissions, in this order.
        assertEquals(1000, shadowOf(agreement).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(agreement).getLastRequestedPermission().requestedPermissions));

        // The shadow shows no system prompt, so the result is fed back to the activity with both
        // permissions granted.
        agreement.onRequestPermissionsResult(1000, shadowOf(agreement).getLastRequestedPermission().requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The default true makes a missing key fail the assertion: granting must have stored
        // false.
        assertFalse(SpHelper.getBoolean("KEY_SHOW_GUIDE", true));
        pass(1000);
        // Polls in real time for up to 10 s, since the config arrives from a network thread rather
        // than on the looper clock.
        waitUntil(() -> ConfigManager.config != blank);
        pass(1000);
        // Once the config has loaded, the agreement is expected to start the splash again and
        // finish itself.
        assertEquals(HomeSplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void refusingTheAgreementTwiceClosesTheApp() {
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        pass(200);
        tap(agreement, "UserAgreementDialog", R.id.tv_disagree);
        // Runs the tasks already due without moving the clock, so the second dialog is added
        // before it is looked up.
        pass(0);
        tap(agreement, "UserReAgreementDialog", R.id.tv_disagree);
        // No looper time passes after the second refusal, so finish() must have been called within
        // the click itself.
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void aLaterRunShowsTheUserAndTheSplashAdThenOpensTheToolHomeWithTheLaunchExtras() {
        // A stored false stands for a run after the agreement, so the splash is expected to skip
        // it.
        SpHelper.putBoolean("KEY_SHOW_GUIDE", false);
        HomeSplashActivity splash = launch(new Intent().putExtra("from", "push"));
        // Back is expected to be consumed (true) while the splash is shown.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        FrameLayout ad = splash.findViewById(R.id.ad_splash_content);
        // The splash ad counts as shown once its container has a child.
        waitUntil(() -> ad.getChildCount() > 0);
        TextView uid = splash.findViewById(R.id.uid);
        assertEquals("10001", uid.getText().toString());
        assertEquals(View.VISIBLE, uid.getVisibility());

        // Five seconds on the looper clock are expected to end the splash.
        pass(5000);
        Intent tool = nextStarted();
        assertEquals(ToolMainActivity.class.getName(), tool.getComponent().getClassName());
        // Launch extras such as from=push are expected to be handed on to the next screen.
        assertEquals("push", tool.getStringExtra("from"));
    }

    @Test
    public void theFlowModeFromTheServersConfigGoesThroughTheRtaCheckToTheAnswerHome() {
        SpHelper.putBoolean("KEY_SHOW_GUIDE", false);
        backend.server.config().addProperty("main_type", 0);
        backend.server.config().addProperty("zfb_rta_switch", true);

        HomeSplashActivity splash = launch(new Intent().putExtra("from", "push"));
        // The default 1 keeps an absent key from passing; 0 shows the app has stored the server's
        // flow mode.
        waitUntil(() -> SpHelper.getInt("KEY_TO_MAIN_ACTIVITY", 1) == 0);
        pass(5000);
        Intent next = nextStarted();
        assertEquals(AnswerHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("push", next.getStringExtra("from"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theFlowModeWithBothSignInsOpensTheLoginForANewUserWithMoneyAndTheAgreementOpensTheServersPage() {
        SpHelper.putBoolean("KEY_SHOW_GUIDE", false);
        backend.server.config().addProperty("main_type", 0);
        // With both sign-in options on, a new user is expected to be sent to the login screen.
        backend.server.config().addProperty("is_show_zfb_sign_in", true);
        backend.server.config().addProperty("is_show_wechat_sign_in", true);
        launch(null);
        waitUntil(() -> SpHelper.getInt("KEY_TO_MAIN_ACTIVITY", 1) == 0);
        pass(5000);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // 《用户协议》 on the login page, then 用户协议 in the home's settings.
        LoginActivity login = Ui.launch(LoginActivity.class, next);
        login.mDatabind.tvProtocolName.performClick();
        assertEquals(backend.server.pageUrl("agreement"), nextStarted().getStringExtra("web_url"));
        // Skipping the login is expected to open the answer home.
        login.mDatabind.tvBtnJump.performClick();
        AnswerHomeActivity home = Ui.launch(AnswerHomeActivity.class, nextStarted());
        Ui.tap(home.mDatabind.ivSetup);
        // Row 2 of the settings list is expected to open the same agreement page.
        Ui.tap(Ui.row(R.id.recycler_view, 2));
        assertEquals(backend.server.pageUrl("agreement"), Ui.started(home).getStringExtra("web_url"));
        Ui.closeAll();
    }

    @Test
    public void aDeletedOrBannedAccountShowsTheMessageAndGoesBackToTheMainScreen() {
        SpHelper.putBoolean("KEY_SHOW_GUIDE", false);
        UserInfoManager.getInstance().setUserId("20001");
        // Code 11005 with an empty message: the toast expected is the app's own text for a deleted
        // account.
        backend.server.refuseUser("20001", 11005, "");
        launch(null);
        waitUntil(() -> "您已成功注销账号，感谢您的使用！".equals(ShadowToast.getTextOfLatestToast()));
        // Right after the toast nothing has been started; the main screen follows only after a
        // second on the looper.
        assertEquals(null, nextStarted());
        pass(1000);
        assertEquals(ToolMainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Code 11006 shows the server's message and, unlike 11005, is expected to start the main
        // screen with no extra looper time.
        backend.server.refuseUser("20001", 11006, "账号已被封禁");
        launch(null);
        waitUntil(() -> "账号已被封禁".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ToolMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anExpiredUserIsForgottenAndOtherErrorsAreRetriedTwice() {
        SpHelper.putBoolean("KEY_SHOW_GUIDE", false);
        UserInfoManager.getInstance().setUserId("20001");
        backend.server.refuseUser("20001", 11003, "登录已过期");
        launch(null);
        // 11003 drops the expired id: a second app/config request is made and a new, non-empty
        // user id is stored.
        waitUntil(() -> backend.server.requests("app/config") == 2 && !UserInfoManager.getInstance().getUserId().isEmpty());
        assertNotEquals("20001", UserInfoManager.getInstance().getUserId());

        UserInfoManager.getInstance().setUserId("20002");
        backend.server.refuseUser("20002", 10500, "服务器繁忙");
        launch(null);
        // Counts add up over the test's one server: 2 from the first launch, then 1 attempt plus 2
        // retries for code 10500, so 2 + 3 = 5.
        waitUntil(() -> backend.server.requests("app/config") == 5);
        // Ten more seconds on the looper must bring no further request.
        pass(10_000);
        assertEquals(5, backend.server.requests("app/config"));
    }
}
