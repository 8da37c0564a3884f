/*
 * Robolectric tests of the two reward video presenters, run with the Backend rule. The presenter
 * posts ContinueEvent or RewardFailEvent on the default EventBus; this class subscribes and
 * collects them in events, while the callbacks collect into local lists. StandIn's static offline,
 * skipVerify and platformId flags steer each video's outcome. They are restored after every test,
 * and the presenter's reward callback is cleared.
 */
package com.garrilix.ad.msdk.presenter;

import static com.quateto.shenguanji.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.bytedance.msdk.StandIn;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.garrilix.common.dialog.LoadingDialog;
import com.garrilix.common.event.ContinueEvent;
import com.garrilix.common.event.EventCode;
import com.garrilix.common.event.RewardFailEvent;
import com.quateto.shenguanji.Backend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.RewardCallback;
import unnamed.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class RewardPresentersTest {
    /**
     * Provides backend.server, whose state the tests set, such as the gold a task grants.
     */
    @Rule
    public final Backend backend = new Backend();

    private final List<Object> events = new ArrayList<>();
    private Activity activity;
    private RewardSinglePresenter presenter;

    /**
     * EventBus finds these methods by their Subscribe annotation once register runs in setUp.
     */
    @Subscribe
    public void onContinue(ContinueEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onRewardFail(RewardFailEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As after the splash, the ad config is loaded: a new presenter loads as it is asked to show.
        GMMediationAdSdk.registerConfigCallback(() -> { });
        // Drains the looper so the registered config callback has run before the presenter is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        presenter = RewardSinglePresenter.Companion.getInstance(activity);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Clears the listener so a callback set by one test is not kept after it.
        presenter.setRewardCallback(null);
        StandIn.offline = false;
        StandIn.skipVerify = false;
        StandIn.platformId = 1;
    }

    @Test
    public void aVerifiedVideoPostsTheEventOfItsType() {
        // With a verified video, type 5000 posts a ContinueEvent that carries the type and the
        // task's position, and counts one shown video under KEY_SHOW_VIDEO_TIMES.
        presenter.setTaskInfo(EventCode.CLASSIC_RED_PACKET, "", "");
        presenter.showRewardVideoByType(5000, activity);
        waitUntil(() -> !events.isEmpty());
        ContinueEvent event = (ContinueEvent) events.get(0);
        assertEquals(5000, event.getType());
        assertEquals(EventCode.CLASSIC_RED_PACKET, event.getPosition());
        assertEquals(1, SpHelper.getInt("KEY_SHOW_VIDEO_TIMES", 0));
    }

    @Test
    public void theDoubleGoldTypeAsksTheServerOncePerTask() {
        // The server grants 30 gold for task sign7, so the first video of type 2000 reaches
        // onReward as "30 double".
        backend.server.grantTaskGold("", "sign7", 30);
        List<String> heard = new ArrayList<>();
        presenter.setRewardCallback(new RewardCallback() {
            @Override
            public void onReward(int gold, String type) {
                heard.add(gold + " " + type);
            }

            @Override
            public void onError(String msg) {
                heard.add(msg);
            }
        });
        presenter.setTaskInfo(EventCode.NEW_USER_RED_PACKET_DOUBLE, "sign7", "");
        presenter.showRewardVideoByType(2000, activity);
        waitUntil(() -> heard.size() == 1);
        assertEquals("30 double", heard.get(0));

        // The same task asked again is refused, and the server's message 奖励已翻倍 (already doubled)
        // reaches onError.
        presenter.showRewardVideoByType(2000, activity);
        waitUntil(() -> heard.size() == 2);
        assertEquals("奖励已翻倍", heard.get(1));
    }

    @Test
    public void aVideoClosedUnverifiedFailsWithADialog() {
        // With skipVerify the video closes unverified: only a RewardFailEvent is posted, and an
        // alert tells the user the ad was not watched in full.
        StandIn.skipVerify = true;
        presenter.setTaskInfo(EventCode.CLASSIC_RED_PACKET, "", "");
        presenter.showRewardVideoByType(5000, activity);
        waitUntil(() -> !events.isEmpty());
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof RewardFailEvent);
        assertEquals("未完整观看广告\n获取奖励失败！",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aPlatformSevenVideoClosedUnverifiedFailsOnceWhenItsWaitEnds() {
        // The held video can't show, so the presenter loads one, which comes from platform 7.
        StandIn.offline = true;
        presenter.setTaskInfo(EventCode.CLASSIC_RED_PACKET, "", "");
        presenter.showRewardVideoByType(5000, activity);
        // The flags change after the show call but before the looper drains, so the newly loaded
        // video is the one from platform 7 that skips verification; platformId is restored before
        // any time passes.
        StandIn.offline = false;
        StandIn.platformId = 7;
        StandIn.skipVerify = true;
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.platformId = 1;

        // Thirty seconds cover the wait, and a single RewardFailEvent shows that the failure is
        // reported only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof RewardFailEvent);
    }

    @Test
    public void whenNoVideoLoadsTheWaitEndsInARetryHint() {
        StandIn.offline = true;
        presenter.showRewardVideoByType(5000, activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The loading dialog was created but is no longer showing once the looper has drained.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        assertFalse(loading.isShowing());

        // After 20 seconds with no video, a toast asks the user to try again later, and no event
        // is posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("状态准备未就绪，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());
    }

    @Test
    public void theCallbackPresenterSucceedsOnceOrFails() {
        RewardSingleNewPresenter newPresenter = RewardSingleNewPresenter.Companion.getInstance(activity);
        List<String> heard = new ArrayList<>();
        RewardSingleNewPresenter.RewardCallback callback = new RewardSingleNewPresenter.RewardCallback() {
            @Override
            public void success() {
                heard.add("success");
            }

            @Override
            public void onFailure() {
                heard.add("failure");
            }
        };
        // The first show succeeds; draining the looper afterwards checks that no second call
        // follows, and the AdReporter log records the video with module=提现.
        newPresenter.showRewardVideo(activity, "提现", callback);
        waitUntil(() -> !heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("success"), heard);
        assertTrue(ShadowLog.getLogsForTag("AdReporter").stream()
                .anyMatch(log -> log.msg.startsWith("激励视频 3 穿山甲") && log.msg.contains("module=提现")));

        // An unverified video calls onFailure and also posts a RewardFailEvent, the first event
        // this test collects.
        StandIn.skipVerify = true;
        newPresenter.showRewardVideo(activity, "提现", callback);
        waitUntil(() -> heard.size() == 2);
        assertEquals("failure", heard.get(1));
        assertTrue(events.get(0) instanceof RewardFailEvent);
    }
}
