package com.garrilix.answerqy;

import static com.quateto.shenguanji.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrilix.answerqy.ui.activity.AnswerHomeActivity;
import com.google.gson.Gson;
import com.quateto.shenguanji.Backend;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.event.NewUserDoubleEvent;
import com.garrilix.common.network.RequestManager;

import me.hgj.jetpackmvvm.ext.view.ViewExtKt;
import unnamed.CalendarHelper;
import unnamed.ConfigManager;
import unnamed.FeatureSwitch;
import unnamed.SpHelper;
import unnamed.UserInfoManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnswerHomeTest {
    @Rule
    public final Backend backend = new Backend();

    private AnswerHomeActivity home;

    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void tap(View view) {
        pass(600);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with that id in the popup on top. */
    private static <T extends View> T popup(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void shot(View view, String name) throws Exception {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2200);
        Bitmap bmp = Bitmap.createBitmap(1080, 2200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bmp));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Before
    public void aReturningUserWhoSawTheGuides() {
        // The click gates remember the last tap across tests, whose clocks start over.
        ReflectionHelpers.setStaticField(FeatureSwitch.class, "lastClick", -500L);
        ReflectionHelpers.setStaticField(ViewExtKt.class, "lastClickTime", 0L);
        ConfigManager.config = new AppConfigBean();
        UserInfoManager.getInstance().setUserId("10001");
        SpHelper.putBoolean("KEY_ANSWER_SIGNUP_GUIDE", true);
        SpHelper.putBoolean("KEY_ANSWER_HOME_GUIDE", true);
    }

    /** Opens the home as the splash does and waits for its data. */
    private void open(Intent intent) {
        home = Robolectric.buildActivity(AnswerHomeActivity.class, intent).setup().get();
        waitUntil(() -> text(home.mDatabind.topBar.tvMoney).length() > 0);
    }

    /** Opens the home and closes the day's sign-in, the popup it shows first. */
    private void openHome() {
        open(new Intent());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(popup(R.id.tv_close));
    }

    @Test
    public void theHomeShowsItsDataRetriesAfterAnErrorAndRefreshesWhenPulled() throws Exception {
        RequestManager.setBaseUrl("http://127.0.0.1:9/api/");
        home = Robolectric.buildActivity(AnswerHomeActivity.class).setup().get();
        View retry = home.mDatabind.defaultPage.tvStateRetry;
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);

        RequestManager.setBaseUrl(backend.server.apiUrl());
        tap(retry);
        waitUntil(() -> text(home.mDatabind.topBar.tvMoney).equals("余额 0.00元"));
        assertEquals(View.GONE, home.mDatabind.defaultPage.getRoot().getVisibility());
        assertEquals("童生", text(home.mDatabind.tvGrade));
        assertEquals("可领取", text(home.mDatabind.tvTreeCountDown));
        assertTrue(text(home.mDatabind.txTips).startsWith("再答"));
        assertEquals(View.VISIBLE, home.mDatabind.clNoSignup.getVisibility());
        assertEquals(View.VISIBLE, home.mDatabind.ivAlipayMoneyEntry.getVisibility());

        backend.server.setUser("10001", 120, 5);
        pull(home.mDatabind.pullRefreshLayout);
        waitUntil(() -> text(home.mDatabind.topBar.tvMoney).equals("余额 1.20元"));
        assertFalse(home.mDatabind.pullRefreshLayout.isRefreshing());
    }

    /**
     * A finger pulls the list down, which starts the spinner; the spinner's animation, which
     * runs as the screen is drawn, then calls the refresh listener.
     */
    private static void pull(SwipeRefreshLayout view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 1200; y += 60) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1200, 0));
        assertTrue(view.isRefreshing());
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(view, "mListener")).onRefresh();
    }

    @Test
    public void theMoneyTreePaysWhenRipeAndTheShakeFromTheTasks() {
        openHome();
        tap(home.mDatabind.clTree);
        waitUntil(() -> "摇钱树掉落0.10元".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> text(home.mDatabind.topBar.tvMoney).equals("余额 0.10元"));
        assertEquals("60:00后成熟", text(home.mDatabind.tvTreeCountDown));
        pass(1000);
        assertEquals("59:59后成熟", text(home.mDatabind.tvTreeCountDown));
        tap(home.mDatabind.clTree);
        waitUntil(() -> "摇钱树还未成熟".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void goAnswerOpensTheQuizWithLivesLeftElseTheOutOfLivesPopup() {
        openHome();
        tap(home.mDatabind.bottomBar.tvGoAnswer);
        Intent[] quiz = new Intent[1];
        waitUntil(() -> (quiz[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals("com.garrilix.answerqy.ui.activity.AnswerQYActivity", quiz[0].getComponent().getClassName());

        backend.server.setUser("10001", 0, 0);
        tap(home.mDatabind.bottomBar.tvGoAnswer);
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.status_text) != null);
        assertEquals("免费领体力", text(popup(R.id.status_text)));
        tap(popup(R.id.status_text));
        waitUntil(() -> "成功领取体力".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backOffersTheExitRetentionWhoseStayGoesToTheOffer() {
        openHome();
        home.onBackPressed();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.title_tv) != null);
        assertTrue(text(popup(R.id.title_tv)).contains("签到"));
        tap(popup(R.id.action_tv));
        awaitPopup(R.id.rv_gold);
        tap(popup(R.id.tv_close));

        home.onBackPressed();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.title_tv) != null);
        tap(popup(R.id.tv_exit));
        assertTrue(home.isFinishing());
    }

    /** Waits while time passes on the main looper, as animations and timers need. */
    private static void await(BooleanSupplier condition) {
        waitUntil(() -> {
            pass(50);
            return condition.getAsBoolean();
        });
    }

    /** Waits for the popup that holds a view with that id. */
    private static void awaitPopup(int id) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
    }

    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewUsersRedPocketFromTheExtrasIsTakenThenDoubledAfterAVideo() {
        open(new Intent().putExtra("newer_red_pocket_money", "0.30").putExtra("newer_red_pocket_did", "d1"));
        awaitPopup(R.id.cl_main);
        tap(popup(R.id.cl_main));
        awaitPopup(R.id.lottie_view);
        assertEquals("0.30", text(popup(R.id.tv_money)));
        awaitPopup(R.id.btn_take);
        assertEquals("余额 0.30元", text(home.mDatabind.topBar.tvMoney));
        tap(popup(R.id.btn_take));
        awaitToast("成功再领0.30元");
        await(() -> text(home.mDatabind.topBar.tvMoney).equals("余额 0.60元"));
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(NewUserDoubleEvent.class));
    }

    @Test
    public void theDailySignInPaysTodayOnceAnAccountIsBound() {
        open(new Intent());
        awaitPopup(R.id.btn_sign_in);
        assertEquals("领取今日现金", text(popup(R.id.btn_sign_in)));
        tap(popup(R.id.btn_sign_in));
        awaitPopup(R.id.tv_bind);
        assertEquals("微信打款失败", text(popup(R.id.tv_title)));
        tap(popup(R.id.tv_bind));
        awaitPopup(R.id.tv_alipay);
        tap(popup(R.id.tv_alipay));
        awaitToast("绑定支付宝成功");
        tap(popup(R.id.tv_close));

        tap(home.mDatabind.ivDailyWithdraw);
        awaitPopup(R.id.btn_sign_in);
        tap(popup(R.id.btn_sign_in));
        awaitToast("签到成功，获得0.30元");
        await(() -> text(home.mDatabind.topBar.tvMoney).equals("余额 0.30元"));
        tap(home.mDatabind.ivDailyWithdraw);
        awaitPopup(R.id.btn_sign_in);
        assertEquals("明日再来", text(popup(R.id.btn_sign_in)));
    }

    @Test
    public void theSignInCalendarReminderIsSwitchedOnAndOffAfterAConfirmation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        open(new Intent());
        awaitPopup(R.id.switch_remind);
        SwitchCompat remind = popup(R.id.switch_remind);
        remind.toggle();
        awaitToast("已成功添加至日历");
        assertTrue(CalendarHelper.isRemindOn(home));
        remind.toggle();
        awaitPopup(R.id.tv_confirm);
        assertTrue(remind.isChecked());
        tap(popup(R.id.tv_confirm));
        awaitToast("已从日历中删除");
        assertFalse(remind.isChecked());
        assertFalse(CalendarHelper.isRemindOn(home));
    }

    @Test
    public void theSignUpGuideSignsTheUserUpThenTheHomeGuideShows() {
        SpHelper.putBoolean("KEY_ANSWER_SIGNUP_GUIDE", false);
        SpHelper.putBoolean("KEY_ANSWER_HOME_GUIDE", false);
        openHome();
        await(() -> home.findViewById(R.id.iv_target_content) != null);
        tap(home.findViewById(R.id.iv_target_content));
        awaitToast("报名成功");
        await(() -> home.mDatabind.tvActivityCountdown.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.mDatabind.clNoSignup.getVisibility());
        assertTrue(SpHelper.getBoolean("KEY_ANSWER_SIGNUP_GUIDE", false));

        ViewGroup content = home.findViewById(android.R.id.content);
        await(() -> content.getChildCount() == 2);
        tap(content.getChildAt(1));
        assertEquals(1, content.getChildCount());
        assertTrue(SpHelper.getBoolean("KEY_ANSWER_HOME_GUIDE", false));
    }
}
