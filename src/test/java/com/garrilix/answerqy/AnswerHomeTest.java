/*
 * Robolectric tests that drive AnswerHomeActivity against the Backend rule's server. Each test
 * opens the home, taps its views and popups through the Ui helpers, then checks toasts, popups,
 * the balance text, started activities, preferences and the requests the server counted. Before
 * each test a returning user 10001 is set up, with a blank AppConfigBean, both guides marked seen
 * and the click gates reset. After each test every screen is closed. Steps wait on a condition
 * with waitUntil or await rather than asserting at once.
 */
package com.garrilix.answerqy;

import static com.garrilix.answerqy.Ui.*;
import static com.quateto.shenguanji.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.answerqy.ui.activity.AnswerHomeActivity;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.NewGameTaskBean.TaskItemBean;
import com.garrilix.common.bean.SignInDataHomeBean;
import com.garrilix.common.event.EventCode;
import com.garrilix.common.event.FreeStrengthEvent;
import com.garrilix.common.event.NewUserDoubleEvent;
import com.garrilix.common.event.PopupTaskRewardEvent;
import com.garrilix.common.event.StrengthPopupEvent;
import com.garrilix.common.helper.txauth.MessageAuthActivity;
import com.garrilix.common.network.RequestManager;
import com.garrilix.tool_jlccy.ToolMineTest;
import com.google.gson.Gson;
import com.quateto.shenguanji.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import me.hgj.jetpackmvvm.ext.view.ViewExtKt;
import unnamed.CalendarHelper;
import unnamed.ConfigManager;
import unnamed.FeatureSwitch;
import unnamed.SpHelper;
import unnamed.UserInfoManager;

@RunWith(RobolectricTestRunner.class)
public class AnswerHomeTest {
    /**
     * Provides backend.server, whose users, lives, tasks, pockets and SMS codes the tests set and
     * read.
     */
    @Rule
    public final Backend backend = new Backend();

    private AnswerHomeActivity home;

    @After
    public void close() {
        // Closing all screens after each test keeps popups and their EventBus subscribers from
        // carrying into the next test.
        closeAll();
    }

    @Before
    public void aReturningUserWhoSawTheGuides() {
        // The click gates remember the last tap across tests, whose clocks start over.
        ReflectionHelpers.setStaticField(FeatureSwitch.class, "lastClick", -500L);
        ReflectionHelpers.setStaticField(ViewExtKt.class, "lastClickTime", 0L);
        // A blank config, so flags such as is_show_zfb_sign_in start unset; one test sets that
        // flag itself.
        ConfigManager.config = new AppConfigBean();
        // User 10001 is the id whose balance and lives the tests change through setUser.
        UserInfoManager.getInstance().setUserId("10001");
        // Both guides are marked seen, so openHome meets only the RTA and sign-in popups; the two
        // guide tests clear these first.
        SpHelper.putBoolean("KEY_ANSWER_SIGNUP_GUIDE", true);
        SpHelper.putBoolean("KEY_ANSWER_HOME_GUIDE", true);
    }

    /** Opens the home as the splash does and waits for its data. */
    private void open(Intent intent) {
        home = launch(AnswerHomeActivity.class, intent);
        // A non-empty balance text marks the home's first data as arrived.
        waitUntil(() -> text(home.mDatabind.topBar.tvMoney).length() > 0);
    }

    /** Opens the home and closes the popups it shows first: the RTA withdrawal, the sign-in. */
    private void openHome() {
        open(new Intent());
        // Which popup comes first depends on the server: an RTA target is shown the withdrawal,
        // then the sign-in.
        await(() -> popup(R.id.btn_sign_in) != null || popup(R.id.btn_withdraw) != null);
        if (popup(R.id.btn_withdraw) != null) {
            tap(popup(R.id.tv_close));
            awaitPopup(R.id.btn_sign_in);
        }
        // Closes the sign-in popup, whichever path led to it.
        tap(popup(R.id.tv_close));
    }

    @Test
    public void theHomeShowsItsDataRetriesAfterAnErrorAndRefreshesWhenPulled() throws Exception {
        // The test expects this local address to fail, so the first load fails and the retry view
        // shows.
        RequestManager.setBaseUrl("http://127.0.0.1:9/api/");
        home = launch(AnswerHomeActivity.class, null);
        View retry = home.mDatabind.defaultPage.tvStateRetry;
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);

        // Pointing back at the test server before the retry makes the retried load succeed with
        // the default user: balance 0.00, grade 童生, a tree ready to harvest and the not-signed-up
        // bar showing.
        RequestManager.setBaseUrl(backend.server.apiUrl());
        tap(retry);
        waitUntil(() -> text(home.mDatabind.topBar.tvMoney).equals("余额 0.00元"));
        assertEquals(View.GONE, home.mDatabind.defaultPage.getRoot().getVisibility());
        assertEquals("童生", text(home.mDatabind.tvGrade));
        assertEquals("可领取", text(home.mDatabind.tvTreeCountDown));
        assertTrue(text(home.mDatabind.txTips).startsWith("再答"));
        assertEquals(View.VISIBLE, home.mDatabind.clNoSignup.getVisibility());
        assertEquals(View.VISIBLE, home.mDatabind.ivAlipayMoneyEntry.getVisibility());

        // setUser's 120 shows as 余额 1.20元 once the pull refreshes, and the spinner stops
        // afterwards.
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
        // Every event shares one timestamp. The moves step from 120 to 1200 in steps of 60, which
        // is far enough that the layout is refreshing after the release.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 1200; y += 60) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1200, 0));
        // Calls the private mListener directly in place of the spinner's animation.
        assertTrue(view.isRefreshing());
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(view, "mListener")).onRefresh();
    }

    @Test
    public void theMoneyTreePaysWhenRipeAndTheShakeFromTheTasks() {
        openHome();
        // A ripe tree pays 0.10 and restarts a 60-minute countdown. One second later it reads
        // 59:59, and a tap before it is ripe only shows the toast 摇钱树还未成熟.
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
        // With lives left, go-answer starts the quiz activity.
        tap(home.mDatabind.bottomBar.tvGoAnswer);
        Intent[] quiz = new Intent[1];
        waitUntil(() -> (quiz[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals("com.garrilix.answerqy.ui.activity.AnswerQYActivity", quiz[0].getComponent().getClassName());

        // With zero lives the tap shows the free-lives popup instead. Its claim toasts, closes the
        // popup, drops its FreeStrengthEvent subscriber and starts no activity.
        backend.server.setUser("10001", 0, 0);
        tap(home.mDatabind.bottomBar.tvGoAnswer);
        awaitPopup(R.id.status_text);
        assertEquals("免费领体力", text(popup(R.id.status_text)));
        tap(popup(R.id.status_text));
        waitUntil(() -> "成功领取体力".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(FreeStrengthEvent.class));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backOffersTheExitRetentionWhoseStayGoesToTheOffer() {
        openHome();
        // The first back offers a retention popup about the sign-in, whose stay action opens the
        // gold list popup; the second back's exit finishes the home.
        home.onBackPressed();
        awaitPopup(R.id.title_tv);
        assertTrue(text(popup(R.id.title_tv)).contains("签到"));
        tap(popup(R.id.action_tv));
        awaitPopup(R.id.rv_gold);
        tap(popup(R.id.tv_close));

        home.onBackPressed();
        awaitPopup(R.id.title_tv);
        tap(popup(R.id.tv_exit));
        assertTrue(home.isFinishing());
    }

    /** Opens the home with a new user's red pocket, takes it, then its double after a video. */
    private void takeRedPocket(String did) {
        // The extras carry the pocket's amount and its did.
        open(new Intent().putExtra("newer_red_pocket_money", "0.30").putExtra("newer_red_pocket_did", did));
        awaitPopup(R.id.cl_main);
        tap(popup(R.id.cl_main));
        awaitPopup(R.id.lottie_view);
        assertEquals("0.30", text(popup(R.id.tv_money)));
        awaitPopup(R.id.btn_take);
        // The pocket's 0.30 is already in the balance before btn_take is tapped.
        await(() -> text(home.mDatabind.topBar.tvMoney).equals("余额 0.30元"));
        tap(popup(R.id.btn_take));
    }

    @Test
    public void aNewUsersRedPocketFromTheExtrasIsTakenThenDoubledAfterAVideoForThePocketItsDidNames() {
        // The server offers this pocket to user 10002, so taking it as 10001 pays 0.30 but never
        // shows the double toast.
        String did = backend.server.offerPocket("10002");
        takeRedPocket(did);
        await(() -> popup(R.id.btn_take) == null);
        assertFalse(ShadowToast.showedToast("成功再领0.30元"));
        closeAll();

        // As 10002, the same did is doubled after the video: 0.30 + 0.30 = 0.60, and the double
        // event's subscriber is gone afterwards.
        UserInfoManager.getInstance().setUserId("10002");
        backend.server.setUser("10002", 0, 5);
        takeRedPocket(did);
        awaitToast("成功再领0.30元");
        await(() -> text(home.mDatabind.topBar.tvMoney).equals("余额 0.60元"));
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(NewUserDoubleEvent.class));
    }

    @Test
    public void theDailySignInPaysTodayOnceAnAccountIsBound() {
        open(new Intent());
        awaitPopup(R.id.btn_sign_in);
        assertEquals("领取今日现金", text(popup(R.id.btn_sign_in)));
        // With no account bound, the sign-in fails as 微信打款失败 and offers binding; binding Alipay
        // sets bind_zfb in the home data.
        tap(popup(R.id.btn_sign_in));
        awaitPopup(R.id.tv_bind);
        assertEquals("微信打款失败", text(popup(R.id.tv_title)));
        tap(popup(R.id.tv_bind));
        awaitPopup(R.id.tv_alipay);
        tap(popup(R.id.tv_alipay));
        awaitToast("绑定支付宝成功");
        await(() -> Boolean.TRUE.equals(home.mViewModel.getAnswerHomeLiveData().getValue().getData().getBind_zfb()));
        tap(popup(R.id.tv_close));

        // Once an account is bound, the sign-in pays 0.30, and reopening it shows 明日再来, so today
        // cannot be claimed twice.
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
    public void aSignInWeekWithNoDayFlaggedTodayLeavesItsButtonIdle() {
        openHome();
        // A week whose only day is not today: tapping sign-in leaves the popup up and sends no
        // signIn/sign request.
        home.mViewModel.getSignInListLiveData().setValue(new Gson().fromJson("{\"daily_gold\": [{\"day\": 1,"
                + " \"is_today\": false, \"is_signed\": 0, \"jlsp_num\": 0, \"money\": \"0.30\"}]}", SignInDataHomeBean.class));
        awaitPopup(R.id.btn_sign_in);
        tap(popup(R.id.btn_sign_in));
        assertTrue(popup(R.id.btn_sign_in).isShown());
        assertEquals(0, backend.server.requests("signIn/sign"));
    }

    @Test
    public void theSignInCalendarReminderIsSwitchedOnAndOffAfterAConfirmation() {
        open(new Intent());
        awaitPopup(R.id.switch_remind);
        SwitchCompat remind = popup(R.id.switch_remind);
        remind.toggle();
        // The switch asks for the calendar permission with request code 39321, and the test
        // answers that the permission was denied, which turns the switch back off.
        assertEquals(39321, shadowOf(home).getLastRequestedPermission().requestCode);
        home.onRequestPermissionsResult(39321, new String[] {Manifest.permission.WRITE_CALENDAR},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(remind.isChecked());
        // With the permission granted, switching on adds the reminder to the calendar. Switching
        // off asks for confirmation first and keeps the switch on until tv_confirm is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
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
        // With both guides unseen, the sign-up guide's target signs the user up and stores
        // KEY_ANSWER_SIGNUP_GUIDE. The home guide then becomes content's second child, and one tap
        // removes it and stores its key.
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

    @Test
    public void aSignUpThatFailsLetsTheHomeGuideShowAllTheSame() {
        SpHelper.putBoolean("KEY_ANSWER_SIGNUP_GUIDE", false);
        SpHelper.putBoolean("KEY_ANSWER_HOME_GUIDE", false);
        openHome();
        await(() -> home.findViewById(R.id.iv_target_content) != null);
        // A broken server address makes the sign-up fail, yet a new view still takes the sign-up
        // guide's place in content's second slot, and the not-signed-up bar stays.
        RequestManager.setBaseUrl("http://127.0.0.1:9/api/");
        ViewGroup content = home.findViewById(android.R.id.content);
        View signUpGuide = content.getChildAt(1);
        tap(home.findViewById(R.id.iv_target_content));
        awaitToast("报名失败");
        await(() -> content.getChildCount() == 2 && content.getChildAt(1) != signUpGuide);
        assertEquals(View.VISIBLE, home.mDatabind.clNoSignup.getVisibility());
    }

    @Test
    public void theGradeAndRankPopupsShowTheLevelsAndBothBoards() {
        openHome();
        tap(home.mDatabind.ivGradeRole);
        awaitPopup(R.id.tv_message);
        // The grade popup lists six levels; the rank popup opens on the level board, switches to
        // the gold board and back again.
        await(() -> ((RecyclerView) popup(R.id.recycler_view)).getAdapter().getItemCount() == 6);
        assertTrue(text(popup(R.id.tv_message)).startsWith("再答"));
        tap(popup(R.id.tv_close));

        tap(home.mDatabind.bottomBar.tvRank);
        awaitPopup(R.id.tv_tab_gold);
        await(() -> text(popup(R.id.tv_rank_value)).equals("第1关"));
        tap(popup(R.id.tv_tab_gold));
        await(() -> text(popup(R.id.tv_rank_value)).equals("已获0.00元"));
        tap(popup(R.id.tv_tab_level));
        await(() -> text(popup(R.id.tv_rank_value)).equals("第1关"));
    }

    @Test
    public void theTasksClaimAfterAVideoAndSendTheUserToTheShake() {
        openHome();
        tap(home.mDatabind.bottomBar.tvTask);
        awaitPopup(R.id.swipe_refresh);
        // The first row's claim pays 0.30 after a video and closes the task popup, whose
        // PopupTaskRewardEvent subscriber is gone afterwards.
        tap(row(R.id.recycler_view, 0).findViewById(R.id.stv_btn));
        awaitToast("恭喜您领了0.30元");
        await(() -> popup(R.id.swipe_refresh) == null);
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(PopupTaskRewardEvent.class));

        tap(home.mDatabind.bottomBar.tvTask);
        awaitPopup(R.id.swipe_refresh);
        // When the popup reopens, the row reads 已领完. The daily tab's second task, the shake, then
        // pays 0.05, for 0.30 + 0.05 = 0.35.
        await(() -> text(row(R.id.recycler_view, 0).findViewById(R.id.stv_btn)).equals("已领完"));
        dailyTab();
        tap(row(R.id.recycler_view, 1).findViewById(R.id.stv_btn));
        awaitToast("摇一摇获得0.05元");
        await(() -> text(home.mDatabind.topBar.tvMoney).equals("余额 0.35元"));
    }

    /** Opens the tasks' daily tab and waits for its list, whose second task is the shake. */
    private void dailyTab() {
        ArrayList<View> tabs = new ArrayList<>();
        // Finds the tab by its text 日常任务 within the popup's root view.
        popup(R.id.swipe_refresh).getRootView().findViewsWithText(tabs, "日常任务", View.FIND_VIEWS_WITH_TEXT);
        tap(tabs.get(0));
        // Waits until the list shows the daily tab's tasks, whose second item has type 4.
        await(() -> shownTask(1) != null && shownTask(1).getType() == 4);
    }

    private static TaskItemBean shownTask(int position) {
        // Reads the item at position from the popup list's adapter, null when the list is shorter.
        return (TaskItemBean) ((BaseQuickAdapter<?, ?>) ((RecyclerView) popup(R.id.recycler_view)).getAdapter()).getItemOrNull(position);
    }

    @Test
    public void aTaskListThatComesBackAfterTheTabChangedStaysWithTheTabThatAskedForIt() {
        openHome();
        // The server holds the answer for "1" until release, so it arrives after the daily tab is
        // open. It must fill the map entry for 1 with task 101 while the list on screen stays the
        // daily one.
        backend.server.holdTasks("1");
        tap(home.mDatabind.bottomBar.tvTask);
        awaitPopup(R.id.swipe_refresh);
        dailyTab();
        backend.server.releaseTasks();
        await(() -> home.mViewModel.getGameTaskListLiveData().getValue().getData().getTaskList().get(0).getId() == 101);
        assertEquals(4, shownTask(1).getType());
        assertEquals(101, home.mViewModel.getGameTaskItemsMap().get(1).get(0).getId());
    }

    @Test
    public void popupsStillShowingWhenTheHomeClosesLeaveTheEventBus() {
        openHome();
        // Closing the home while the energy popup, and later the task popup, is showing must
        // unregister that popup's subscriber.
        tap(home.mDatabind.topBar.tvEnergy);
        awaitPopup(R.id.progress_bar);
        closeAll();
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(StrengthPopupEvent.class));

        openHome();
        tap(home.mDatabind.bottomBar.tvTask);
        awaitPopup(R.id.swipe_refresh);
        closeAll();
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(PopupTaskRewardEvent.class));
    }

    @Test
    public void theSettingsToggleMusicAndVoiceAndOpenTheirPages() {
        openHome();
        tap(home.mDatabind.ivSetup);
        awaitPopup(R.id.tv_music);
        // Each tap turns music or voice off in preferences. Row 1 opens a web page whose URL
        // contains yinsi, and row 3 checks for a new version.
        tap(popup(R.id.tv_music));
        tap(popup(R.id.tv_voice));
        assertFalse(SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true));
        assertFalse(SpHelper.getBoolean("KEY_OPEN_ANSWER_VOICE", true));
        tap(row(R.id.recycler_view, 1));
        assertTrue(started(home).getStringExtra("web_url").contains("yinsi"));
        tap(row(R.id.recycler_view, 3));
        awaitToast("已是最新版本");
    }

    @Test
    public void theEnergyPopupAddsALifeAfterAVideoAndSendsToTheLottery() {
        // Three lives: the video adds one to make 4, then the lottery button starts
        // LotteryActivity and the popup unsubscribes.
        backend.server.setUser("10001", 0, 3);
        openHome();
        tap(home.mDatabind.topBar.tvEnergy);
        awaitPopup(R.id.progress_bar);
        ProgressBar lives = popup(R.id.progress_bar);
        await(() -> lives.getProgress() == 3);
        tap(popup(R.id.iv_video_icon));
        awaitToast("成功领取体力");
        await(() -> lives.getProgress() == 4);
        tap(popup(R.id.tv_luck_draw));
        assertTrue(started(home).getComponent().getClassName().endsWith("LotteryActivity"));
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(StrengthPopupEvent.class));
    }

    @Test
    public void aWithdrawalBindsThePhoneThenAnAccountAndPaysOrFails() {
        // A balance of 50 is paid out as +0.50. The phone is bound first with the SMS code the
        // server issued, then WeChat and Alipay are bound. A confirm tapped before any account is
        // bound only toasts.
        backend.server.setUser("10001", 50, 5);
        openHome();
        tap(home.mDatabind.ivTakeMoney);
        awaitPopup(R.id.et_phone);
        ((EditText) popup(R.id.et_phone)).setText("13800138000");
        tap(popup(R.id.stv_get_code));
        awaitToast("获取成功");
        ((EditText) popup(R.id.et_code)).setText(backend.server.smsCode("13800138000"));
        tap(popup(R.id.tv_confirm));
        awaitToast("手机号绑定成功");
        awaitPopup(R.id.tv_wechat);
        tap(popup(R.id.tv_close));
        await(() -> "13800138000".equals(home.mViewModel.getAnswerHomeLiveData().getValue().getData().getPhone()));
        tap(home.mDatabind.ivTakeMoney);
        awaitPopup(R.id.tv_wechat);
        tap(popup(R.id.tv_confirm));
        assertEquals("请选择提现方式授权绑定", ShadowToast.getTextOfLatestToast());
        tap(popup(R.id.tv_wechat));
        // The state passed matches the type the bind asked WeChat with, since startWxLogin puts
        // that type in the request's state.
        ToolMineTest.answerLogin("" + EventCode.BIND_WECHAT, "authcode0100");
        awaitToast("绑定微信成功");
        // The home's refresh after a bind lands before the next one, so it cannot overwrite that.
        await(() -> Boolean.TRUE.equals(home.mViewModel.getAnswerHomeLiveData().getValue().getData().getBind_wx()));
        tap(popup(R.id.tv_alipay));
        awaitToast("绑定支付宝成功");
        await(() -> Boolean.TRUE.equals(home.mViewModel.getAnswerHomeLiveData().getValue().getData().getBind_zfb()));
        tap(popup(R.id.tv_confirm));
        awaitPopup(R.id.moneyTv);
        assertEquals("+0.50", text(popup(R.id.moneyTv)));
        assertEquals("请至支付宝余额查看，1小时到账", text(popup(R.id.desTv)));
        tap(popup(R.id.close_btn));
        await(() -> text(home.mDatabind.topBar.tvMoney).equals("余额 0.00元"));

        // At zero balance a withdrawal toasts 余额不足0.3元 and offers no bind popup.
        tap(home.mDatabind.txRightNow);
        awaitPopup(R.id.tv_wechat);
        tap(popup(R.id.tv_confirm));
        awaitToast("余额不足0.3元");
        assertNull(popup(R.id.tv_bind));
    }

    @Test
    public void aRoleUpgradePaysThroughWechatThePhoneCheckAndTurnsTheReminderOn() {
        // Role level 0 with the phone-state and calendar permissions granted: the upgrade popup
        // offers 0.30, paid through WeChat after an SMS check in MessageAuthActivity, which is
        // started with position TX_AUTH.
        SpHelper.putInt("KEY_ROLE_LEVEL", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_CALENDAR);
        open(new Intent());
        awaitPopup(R.id.btn_confirm);
        assertEquals("0.30元", text(popup(R.id.tv_money)));
        tap(popup(R.id.btn_confirm));
        ToolMineTest.answerLogin("TxDTUpgradeHelper", "authcode0200");
        Intent auth = started(home);
        assertEquals(EventCode.TX_AUTH, auth.getIntExtra("position", 0));
        MessageAuthActivity check = launch(MessageAuthActivity.class, auth);
        ((EditText) check.findViewById(R.id.et_phone)).setText("13900139000");
        tap(check.findViewById(R.id.tv_send_code));
        await(() -> backend.server.smsCode("13900139000") != null);
        ((EditText) check.findViewById(R.id.et_code)).setText(backend.server.smsCode("13900139000"));
        tap(check.findViewById(R.id.tv_confirm));
        awaitPopup(R.id.tv_account);
        View paid = popup(R.id.tv_account).getRootView();
        assertEquals("0.30元", text(paid.findViewById(R.id.tv_money)));
        ((SwitchCompat) paid.findViewById(R.id.switch_remind)).setChecked(true);
        tap(paid.findViewById(R.id.tv_confirm));
        awaitPopup(R.id.btn_sign_in);
        assertTrue(CalendarHelper.isRemindOn(home));
        // The payout is reported, which offers no more money.
        await(() -> ShadowToast.showedToast("升级成功！"));
        assertEquals(null, popup(R.id.btn_confirm));
    }

    @Test
    public void aReturningRtaTargetIsPaidOnceToTheAlipayItBindsThenTheSignInShows() {
        // Balance 0 makes the RTA withdrawal popup show. Without is_show_zfb_sign_in its withdraw
        // only toasts 请先绑定提现账户; with the flag the 0.30 Alipay payout goes through, and reopening
        // shows no withdrawal popup.
        backend.server.setUser("10001", 0, 5);
        open(new Intent());
        awaitPopup(R.id.btn_withdraw);
        assertEquals("开心收下", text(popup(R.id.tv_action)));
        tap(popup(R.id.btn_withdraw));
        awaitToast("请先绑定提现账户");
        ConfigManager.config.setIs_show_zfb_sign_in(true);
        tap(popup(R.id.btn_withdraw));
        awaitPopup(R.id.tv_account);
        assertEquals("0.30元", text(popup(R.id.tv_account).getRootView().findViewById(R.id.tv_money)));
        tap(popup(R.id.tv_account).getRootView().findViewById(R.id.tv_confirm));
        awaitPopup(R.id.btn_sign_in);
        tap(popup(R.id.tv_close));

        open(new Intent());
        awaitPopup(R.id.btn_sign_in);
        assertEquals(null, popup(R.id.btn_withdraw));
    }

    @Test
    public void aSignedUpUserSeesTheAnswerResultWhoseButtonGoesToTheQuiz() {
        openHome();
        // After signing up from the home bar, reopening shows the answer result popup with three
        // chances left, whose confirm starts the quiz.
        tap(home.mDatabind.stvNoSignup);
        awaitToast("报名成功");
        await(() -> home.mDatabind.tvActivityTip.getVisibility() == View.VISIBLE);

        openHome();
        awaitPopup(R.id.remaining_text);
        assertEquals("还剩3次机会", text(popup(R.id.remaining_text)));
        tap(popup(R.id.confirm_btn));
        assertTrue(started(home).getComponent().getClassName().endsWith("AnswerQYActivity"));
    }

    @Test
    public void theAlipayEntryHidesAndShowsAnInterstitial() {
        openHome();
        // Preloading and then letting a second pass readies the interstitial, so tapping the entry
        // hides it and shows exactly one more dialog.
        InterFullSinglePresenter.Companion.preload(home);
        pass(1000);
        int shown = ShadowDialog.getShownDialogs().size();
        tap(home.mDatabind.ivAlipayMoneyEntry);
        assertEquals(View.GONE, home.mDatabind.ivAlipayMoneyEntry.getVisibility());
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aLoggedInUserDeletesTheAccountOrLogsOutThenLogsInWithWechat() {
        openHome();
        tap(home.mDatabind.ivLogin);
        awaitPopup(R.id.tv_alipay);
        tap(popup(R.id.tv_alipay));
        awaitToast("支付宝登录成功");
        assertTrue(AppConfig.isLogin());
        // Taps the login icon until the logged-in popup with destroy_uid appears, since it shows
        // only once the login has landed.
        await(() -> {
            tap(home.mDatabind.ivLogin);
            return popup(R.id.destroy_uid) != null;
        });
        tap(popup(R.id.destroy_uid));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the deletion opens the account page at the URL the server supplies.
        Intent destroy = started(home);
        assertEquals(backend.server.pageUrl("account"), destroy.getStringExtra("account_manage_url"));

        tap(home.mDatabind.ivLogin);
        awaitPopup(R.id.stv_exit_login);
        // Logging out after confirmation leads back to the login choices, where WeChat logs in and
        // binds with exactly one user/bindWx request.
        tap(popup(R.id.stv_exit_login));
        awaitPopup(R.id.tv_cancel);
        tap(popup(R.id.tv_confirm));
        awaitToast("退出成功");
        assertFalse(AppConfig.isLogin());
        await(() -> {
            tap(home.mDatabind.ivLogin);
            return popup(R.id.tv_wechat) != null;
        });
        // The first login's popup, dismissed but not destroyed, takes no part in this one.
        tap(popup(R.id.tv_wechat));
        ToolMineTest.answerLogin("" + EventCode.LOGIN_TYPE, "authcode0300");
        awaitToast("微信登录成功");
        assertTrue(AppConfig.isLogin());
        await(() -> Boolean.TRUE.equals(home.mViewModel.getAnswerHomeLiveData().getValue().getData().getBind_wx()));
        assertEquals(1, backend.server.requests("user/bindWx"));
    }
}
