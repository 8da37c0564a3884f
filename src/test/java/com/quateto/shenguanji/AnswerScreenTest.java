/*
 * Drives the classic answer screen and its in-app splash through taps and main-looper time. The
 * @Before step sets config, the user id and the guide flag. launch records each controller so
 * close can destroy it. Helpers read screen text, find the newest showing dialog that holds a
 * view, wait for a dialog button and tap it, and pick a right or wrong choice by matching the
 * blanked idiom against the bundled idiom list. Each test first sets the server's per-user state,
 * then walks one flow: answers, red packets, lives, locked levels, withdrawals, question changes,
 * back handling or the splash.
 */
package com.quateto.shenguanji;

import static com.quateto.shenguanji.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.event.ReturnHomeEvent;
import com.garrilix.tool_jlccy.ToolMineTest;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.quateto.shenguanji.activity.AnswerActivity;
import com.quateto.shenguanji.activity.InnerSplashActivity;
import com.garrilix.common.helper.txauth.MessageAuthActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.ConfigManager;
import unnamed.FeatureSwitch;
import unnamed.SpHelper;
import unnamed.UserInfoManager;

/** The classic answer screen (AnswerActivity) and its in-app splash, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnswerScreenTest {
    @Rule
    public final Backend backend = new Backend();

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final List<Object> heard = new ArrayList<>();
    private ActivityController<AnswerActivity> controller;
    private AnswerActivity answer;

    @Before
    public void aUserWhoSawTheGuide() {
        // FeatureSwitch's lastClick is static and outlives a single test in the same class loader,
        // so it is reset through reflection so that each test starts from the same value.
        ReflectionHelpers.setStaticField(FeatureSwitch.class, "lastClick", -500L);
        // Only these two switches are set; every field left out of the JSON keeps the default Gson
        // gives it.
        ConfigManager.config = new Gson().fromJson("{\"appOpenScreenSwitch\": true, \"dati_return_shouye\": true}", AppConfigBean.class);
        UserInfoManager.getInstance().setUserId("10001");
        // Marks the guide as seen so that screens open without it; tests that need the guide set
        // this back to false.
        SpHelper.putBoolean("KEY_IDIOM_GUIDE", true);
    }

    @After
    public void close() {
        for (ActivityController<?> each : opened) {
            each.destroy();
        }
        // Only backGoesHomeUnlessTheGuideShows registers this object, so that heard can collect
        // the ReturnHomeEvent the screen posts.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onReturnHome(ReturnHomeEvent event) {
        heard.add(event);
    }

    /**
     * setup takes the activity through create, start and resume. The controller is recorded so
     * that close destroys it after the test.
     */
    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> launched = Robolectric.buildActivity(type, intent).setup();
        opened.add(launched);
        return launched.get();
    }

    /** Opens the screen and waits for its question. */
    private void open() {
        answer = launch(AnswerActivity.class, null);
        // The cast holds because launch has just appended this AnswerActivity's controller last.
        controller = (ActivityController<AnswerActivity>) opened.get(opened.size() - 1);
        await(() -> text(R.id.tv_answer_idiom).length() > 0);
    }

    private static void pass(long millis) {
        // idleFor moves the main looper's clock forward by that many milliseconds and runs
        // whatever falls due, so delayed posts progress without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void await(BooleanSupplier condition) {
        // Each poll first advances the looper 50ms, so that posted work keeps moving between
        // checks of the condition.
        waitUntil(() -> {
            pass(50);
            return condition.getAsBoolean();
        });
    }

    private static void tap(View view) {
        // Letting 600ms pass before the click lets earlier delayed work finish. performClick must
        // find a listener, or the assert fails. pass(0) afterwards runs whatever the click posted.
        pass(600);
        assertTrue(view.performClick());
        pass(0);
    }

    private String text(int id) {
        return ((TextView) answer.findViewById(id)).getText().toString();
    }

    /** The view with that id in the newest dialog showing it, or null. */
    private static TextView popup(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog backwards so that a dialog stacked on another is
        // found first; dialogs that are no longer showing are skipped.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i).findViewById(id);
            }
        }
        return null;
    }

    /** Waits for the dialog whose button reads so, and taps it. */
    private static void press(String button) {
        // Matches on the button's text because several dialogs use the same tv_tip_button id.
        await(() -> popup(R.id.tv_tip_button) != null && button.equals(popup(R.id.tv_tip_button).getText().toString()));
        tap(popup(R.id.tv_tip_button));
    }

    /** The choice that fills the blank, as one who knows the idioms picks it, or any other. */
    private View choice(boolean right) throws Exception {
        String idiom = text(R.id.tv_answer_idiom);
        String word = "";
        // The blank shows as ＿; replacing it with "." turns the idiom into a regex that matches
        // the full name, and the character at the blank's index is the answer. For a blank at
        // index 1 this takes name.substring(1, 2). When several names match, the last one in the
        // file wins; when none match, word stays empty.
        try (InputStreamReader reader = new InputStreamReader(getClass().getResourceAsStream("/backend/idioms.json"), StandardCharsets.UTF_8)) {
            for (JsonElement each : new Gson().fromJson(reader, JsonArray.class)) {
                String name = each.getAsJsonObject().get("name").getAsString();
                word = name.matches(idiom.replace("＿", ".")) ? name.substring(idiom.indexOf('＿'), idiom.indexOf('＿') + 1) : word;
            }
        }
        for (int id : new int[] {R.id.tv_choice_1, R.id.tv_choice_2, R.id.tv_choice_3, R.id.tv_choice_4}) {
            // With right true this returns the first choice equal to the word; with right false it
            // returns the first choice that differs.
            if (text(id).equals(word) == right) {
                return answer.findViewById(id);
            }
        }
        throw new AssertionError("no choice for " + idiom);
    }

    @Test
    public void aWrongAnswerCostsALifeARightOneMovesOnWithItsRedPack() throws Exception {
        open();
        String first = text(R.id.tv_answer_idiom);
        // The screen starts with 5 lives, and one wrong answer brings them to 4.
        assertEquals("体力 5", text(R.id.tv_answer_lives));
        tap(choice(false));
        await(() -> text(R.id.tv_answer_lives).equals("体力 4"));
        tap(choice(true));
        // A right answer opens a dialog; its continue button moves on to a new question, and the
        // balance shows 0.05.
        press("继续答题");
        await(() -> text(R.id.tv_answer_money).equals("余额 0.05元") && !first.equals(text(R.id.tv_answer_idiom)));
    }

    @Test
    public void theRandomRedPackPaysWhenClosedAndTwiceAfterAVideo() throws Exception {
        // Sets user 10001's classic state on the server to 2; under it, a right answer brings the
        // red pack dialog whose title is asserted below.
        backend.server.setClassic("10001", 2);
        open();
        String first = text(R.id.tv_answer_idiom);
        tap(choice(true));
        await(() -> popup(R.id.tv_tip_title) != null);
        assertEquals("闯关成功，获得现金红包", popup(R.id.tv_tip_title).getText().toString());
        tap(popup(R.id.tv_tip_close));
        // Worked numbers: closing the dialog brings the balance to 0.25, and after the video it
        // rises by a further 0.50, twice that amount.
        await(() -> text(R.id.tv_answer_money).equals("余额 0.25元"));

        // The state is set again, and tapping the level label goes back to the same question, so
        // the red pack comes a second time.
        backend.server.setClassic("10001", 2);
        tap(answer.findViewById(R.id.tv_answer_level));
        await(() -> text(R.id.tv_answer_idiom).equals(first));
        tap(choice(true));
        press("看视频领取");
        await(() -> text(R.id.tv_answer_money).equals("余额 0.75元"));
    }

    @Test
    public void livesOutOfferAFreeLifeAVideoAndTheLottery() throws Exception {
        // The user starts with one life, so each wrong answer below empties it.
        backend.server.setUser("10001", 0, 1);
        open();
        // Each round loses the one life and refills it a different way: one free life, then a
        // video twice. The fourth time only the lottery is offered.
        for (String way : new String[] {"免费领体力", "看视频领体力", "看视频领体力"}) {
            tap(choice(false));
            await(() -> text(R.id.tv_answer_lives).equals("体力 0"));
            press(way);
            await(() -> text(R.id.tv_answer_lives).equals("体力 1"));
            assertEquals(View.VISIBLE, answer.findViewById(R.id.tv_answer_idiom).getVisibility());
        }
        tap(choice(false));
        press("抽奖领体力");
        Intent lottery = shadowOf(answer).getNextStartedActivity();
        assertEquals("com.quateto.shenguanji.activity.LotteryActivity", lottery.getComponent().getClassName());
        // The server's lives are raised to 2 before the lottery returns. Even a canceled result
        // must make the screen show the server's count.
        backend.server.setUser("10001", 0, 2);
        shadowOf(answer).receiveResult(lottery, Activity.RESULT_CANCELED, null);
        await(() -> text(R.id.tv_answer_lives).equals("体力 2"));
    }

    @Test
    public void aLockedLevelFirstVisitedOpensAfterAVideoAndWithdrawingFirstShowsTheTaskThenAsksForAnAccount() {
        // With the guide unseen and classic state 10, the screen opens on a level that a video
        // unlocks; it then moves to level 2 and shows the guide.
        SpHelper.putBoolean("KEY_IDIOM_GUIDE", false);
        backend.server.setClassic("10001", 10);
        answer = launch(AnswerActivity.class, null);
        press("看视频开启");
        await(() -> text(R.id.tv_answer_level).equals("第2关") && answer.findViewById(R.id.tv_answer_idiom).isShown());
        press("我知道了");

        tap(answer.findViewById(R.id.tv_answer_withdraw));
        press("去完成任务");
        press("去完成");
        // After the task dialogs are followed, no tip dialog is left showing.
        assertNull(popup(R.id.tv_tip_button));

        // With a balance of 50 set for the user, withdrawing skips the task dialog and asks for an
        // account by toast instead.
        backend.server.setUser("10001", 50, 5);
        tap(answer.findViewById(R.id.tv_answer_withdraw));
        await(() -> "请先绑定提现账户".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(popup(R.id.tv_tip_button));
    }

    @Test
    public void aTitleAfterAVideoUpgradesAndItsMoneyIsWithdrawnToWechat() throws Exception {
        backend.server.setClassic("10001", 4);
        // The phone-state permission is granted up front, so the flow goes on without asking for
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        open();
        tap(choice(true));
        await(() -> popup(R.id.btn_confirm) != null);
        tap(popup(R.id.btn_confirm));
        // Confirming the title upgrade starts a WeChat login, answered here with the state the
        // upgrade flow expects.
        ToolMineTest.answerLogin("TxDTUpgradeHelper", "upgrade0002");
        Intent[] check = new Intent[1];
        // Polls for a started activity that has a component. The intent is kept in a one-element
        // array because a lambda can only capture effectively final locals.
        await(() -> (check[0] = shadowOf(answer).getNextStartedActivity()) != null && check[0].getComponent() != null);
        MessageAuthActivity auth = launch(MessageAuthActivity.class, check[0]);
        ((EditText) auth.findViewById(R.id.et_phone)).setText("13800138000");
        auth.findViewById(R.id.tv_send_code).performClick();
        // The code is read back from the server once sending is tapped, so the confirm step uses
        // exactly the code that was issued.
        waitUntil(() -> backend.server.smsCode("13800138000") != null);
        ((EditText) auth.findViewById(R.id.et_code)).setText(backend.server.smsCode("13800138000"));
        auth.findViewById(R.id.tv_confirm).performClick();
        await(() -> popup(R.id.tv_account) != null);
        assertEquals("已到账微信", popup(R.id.tv_account).getText().toString());
        tap(popup(R.id.tv_confirm));
    }

    @Test
    public void anotherQuestionAfterAVideoAndTheInterstitialOnComingBack() throws Exception {
        open();
        String first = text(R.id.tv_answer_idiom);
        tap(answer.findViewById(R.id.tv_answer_change));
        await(() -> !text(R.id.tv_answer_idiom).equals(first));

        // Preloads the interstitial and lets 1000ms pass. Pausing and resuming must then show
        // exactly one more dialog.
        InterFullSinglePresenter.Companion.preload(answer);
        pass(1000);
        int shown = ShadowDialog.getShownDialogs().size();
        controller.pause().resume();
        pass(0);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backGoesHomeUnlessTheGuideShows() {
        SpHelper.putBoolean("KEY_IDIOM_GUIDE", false);
        EventBus.getDefault().register(this);
        open();
        await(() -> popup(R.id.tv_tip_button) != null);
        // Back is ignored while the guide dialog is up. After it is dismissed, back finishes the
        // screen and exactly one ReturnHomeEvent is heard.
        answer.onBackPressed();
        assertFalse(answer.isFinishing());
        press("我知道了");
        answer.onBackPressed();
        assertTrue(answer.isFinishing());
        assertEquals(1, heard.size());
    }

    @Test
    public void theInnerSplashShowsItsAdThenOpensTheAnswerScreen() {
        Intent intent = new Intent().putExtra(InnerSplashActivity.EXTRA_POSITION, 1);
        InnerSplashActivity withAd = launch(InnerSplashActivity.class, intent);
        // At position 1, with the open-screen switch on, the splash puts an ad view into its
        // container and waits. After 5000ms it starts AnswerActivity and finishes.
        await(() -> ((ViewGroup) withAd.findViewById(R.id.ad_splash_content)).getChildCount() > 0);
        assertFalse(withAd.isFinishing());
        pass(5000);
        assertEquals(AnswerActivity.class.getName(), shadowOf(withAd).getNextStartedActivity().getComponent().getClassName());
        assertTrue(withAd.isFinishing());

        // A default config leaves the switch off, so position 1 goes straight to AnswerActivity,
        // while position 2 starts nothing and only finishes.
        ConfigManager.config = new AppConfigBean();
        InnerSplashActivity splash = launch(InnerSplashActivity.class, intent);
        assertEquals(AnswerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        splash = launch(InnerSplashActivity.class, new Intent().putExtra(InnerSplashActivity.EXTRA_POSITION, 2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
