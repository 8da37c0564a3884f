/*
 * Robolectric tests of the splash, feed and interstitial ad presenters, run on a fresh activity
 * with a content frame and a hidden bottom bar. Listener calls are collected in heard, and the
 * paused main looper is drained by hand so that posted work runs before each assertion.
 * StandIn.offline makes loading fail and is reset after each test.
 */
package com.garrilix.ad.msdk.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.msdk.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdDismissListener;

@RunWith(RobolectricTestRunner.class)
public class AdPresentersTest {
    private Activity activity;
    private FrameLayout content;
    private RelativeLayout bottom;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = new FrameLayout(activity);
        bottom = new RelativeLayout(activity);
        // Starts hidden so the test can see the splash presenter reveal it once an ad shows.
        bottom.setVisibility(View.GONE);
    }

    @After
    public void tearDown() {
        // A static flag, so a failing-load test would otherwise leak into the tests that follow.
        StandIn.offline = false;
    }

    private SplashAdPresenter splash() {
        return new SplashAdPresenter(activity, content, bottom, new AdDismissListener() {
            @Override
            public void onAdDismiss() {
                heard.add("dismiss");
            }

            @Override
            public void onLoadFinish() {
                heard.add("loaded");
            }
        }, new TextView(activity));
    }

    private static void idle() {
        // Runs the tasks that are due now on the main looper; delayed tasks whose time has not
        // come stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSplashAdShowsAndIsDismissedWhenTheScreenIsBack() {
        SplashAdPresenter presenter = splash();
        presenter.startLoad();
        idle();
        assertEquals(List.of("loaded"), heard);
        assertEquals(1, content.getChildCount());
        assertEquals(View.VISIBLE, bottom.getVisibility());

        // While paused, five seconds pass with no dismiss; resume is what dismisses the ad, at
        // once and without draining the looper.
        presenter.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("loaded"), heard);
        presenter.resume();
        assertEquals(List.of("loaded", "dismiss"), heard);
    }

    @Test
    public void aSplashAdThatFailsToLoadLetsTheScreenGoOn() {
        // A failed load still reports loaded and then dismiss, so the screen behind goes on, and
        // nothing is added to content.
        StandIn.offline = true;
        splash().startLoad();
        idle();
        assertEquals(List.of("loaded", "dismiss"), heard);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void theFeedAdIsRenderedIntoTheContainer() {
        // The preload is drained before getInstance, so the instance renders a view into the
        // container.
        FeedAdNativeSinglePresenter.Companion.preload(activity);
        idle();
        FeedAdNativeSinglePresenter presenter = FeedAdNativeSinglePresenter.Companion.getInstance(activity);
        presenter.setFeedAdParam(true, "答题通关弹窗", "");
        presenter.loadFeedAd(content, activity);
        idle();
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void thePreloadedInterstitialShowsAndIsClosed() {
        InterFullSinglePresenter.Companion.preload(activity);
        idle();
        InterFullSinglePresenter.Companion.getInstance(activity).showAd(1004, activity);
        idle();
        // The interstitial appears as a dialog that has been both shown and dismissed by the time
        // the looper is idle.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ShadowDialog.getShownDialogs().contains(ad));
        assertTrue(shadowOf(ad).hasBeenDismissed());
    }
}
