package com.quateto.shenguanji;

import static com.garrilix.answerqy.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.garrilix.answerqy.viewmodel.HomeRtaWithdrawViewModel;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.event.ReturnHomeEvent;
import com.google.gson.Gson;
import com.quateto.shenguanji.activity.AccountDestroyActivity;
import com.quateto.shenguanji.activity.HbyActivity;
import com.quateto.shenguanji.activity.LotteryActivity;
import com.quateto.shenguanji.activity.UserWalletActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlipayCallback;
import unnamed.AlipayHelper;
import unnamed.ConfigManager;
import unnamed.FeatureSwitch;
import unnamed.RouterNavigator;
import unnamed.UserInfoManager;

@RunWith(RobolectricTestRunner.class)
public class RoutesTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * JUnit makes a new instance for each test, so the list starts empty every time.
     */
    private final List<Object> posted = new ArrayList<>();

    /**
     * EventBus calls this for each ReturnHomeEvent posted while this instance is registered.
     */
    @Subscribe
    public void onReturnHome(ReturnHomeEvent event) {
        posted.add(event);
    }

    @Before
    public void aUser() {
        // lastClick is static and outlives a test; setting it to -500 keeps a value left by an
        // earlier test from carrying over.
        ReflectionHelpers.setStaticField(FeatureSwitch.class, "lastClick", -500L);
        UserInfoManager.getInstance().setUserId("10001");
        // EventBus throws if the same subscriber registers twice; the @After method unregisters,
        // so each instance registers once.
        EventBus.getDefault().register(this);
    }

    @After
    public void close() {
        closeAll();
        EventBus.getDefault().unregister(this);
        // ConfigManager.config is static; a config one test sets would otherwise leak into the
        // next.
        ConfigManager.config = new AppConfigBean();
    }

    /** The screen the route opens, as the app's callers open it. */
    private static <T extends android.app.Activity> T route(Class<T> type, String path, String key, String value) {
        Bundle extras = new Bundle();
        extras.putString(key, value);
        // The navigator's start is recorded on the application, where the shadow hands it out
        // next.
        RouterNavigator.navigate(path, extras);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    private static String page(android.app.Activity activity) {
        // The page screens are expected to put their WebView first in their content view; any
        // other child fails the cast.
        WebView web = (WebView) ((android.view.ViewGroup) activity.findViewById(R.id.content)).getChildAt(0);
        // The shadow records the URL instead of loading it.
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void theRedPacketRainShowsItsPageAndLeavesForTheHomeWhenTheConfigSaysSo() {
        // hongbaoyu_re_shouye true is the config under which leaving the rain is expected to
        // return home.
        ConfigManager.config = new Gson().fromJson("{\"hongbaoyu_re_shouye\": true}", AppConfigBean.class);
        HbyActivity rain = route(HbyActivity.class, "/app/HbyActivity", "hby_url", backend.server.pageUrl("hby"));
        assertEquals(backend.server.pageUrl("hby"), page(rain));
        rain.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(rain.isFinishing());
        // Exactly one ReturnHomeEvent reached the subscriber.
        assertEquals(1, posted.size());
    }

    @Test
    public void theAccountDeletionShowsItsPage() {
        AccountDestroyActivity destroy = route(AccountDestroyActivity.class, "/app/AccountDestroyActivity",
                "account_manage_url", backend.server.pageUrl("account"));
        assertEquals(backend.server.pageUrl("account"), page(destroy));
    }

    @Test
    public void theLuckyWheelDrawsEnergyAfterAVideoAndDoublesItAfterAnother() {
        // This route takes no extras; a Bundle accepts a null key and value.
        LotteryActivity wheel = route(LotteryActivity.class, "/app/LotteryActivity", null, null);
        // 3 draws are left today before drawing and 2 after; the draw gives 2 energy, and doubling
        // gives 2 more and hides the double button.
        await(() -> text(wheel.findViewById(R.id.tv_draws)).equals("今日剩余3次"));
        tap(wheel.findViewById(R.id.tv_draw));
        await(() -> text(wheel.findViewById(R.id.tv_prize)).equals("恭喜获得体力+2"));
        assertEquals("今日剩余2次", text(wheel.findViewById(R.id.tv_draws)));
        tap(wheel.findViewById(R.id.tv_double));
        await(() -> text(wheel.findViewById(R.id.tv_prize)).equals("能量翻倍，再得体力+2"));
        assertEquals(View.GONE, wheel.findViewById(R.id.tv_double).getVisibility());
    }

    @Test
    public void theWalletShowsTheBalanceAndTheWithdrawalsPaid() {
        UserWalletActivity empty = route(UserWalletActivity.class, "/app/UserWalletActivity", null, null);
        await(() -> text(empty.findViewById(R.id.tv_balance)).equals("0.00元"));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_empty).getVisibility());

        // A one-element array, because the anonymous callback can only capture effectively final
        // locals.
        boolean[] bound = {false};
        new AlipayHelper(empty, new AlipayCallback() {
            public void onAlipayBound() { bound[0] = true; }
            public void onAlipayFailed(String errorMsg) { }
        }).login();
        await(() -> bound[0]);
        new HomeRtaWithdrawViewModel().requestWithdraw();
        await(() -> backend.server.requests("rta/withdraw") == 1);
        // A fresh wallet screen, since the first one loaded its history before the withdrawal.
        UserWalletActivity wallet = route(UserWalletActivity.class, "/app/UserWalletActivity", null, null);
        LinearLayout history = wallet.findViewById(R.id.ll_history);
        await(() -> history.getChildCount() == 1);
        assertTrue(text(history.getChildAt(0)).endsWith("提现至支付宝  0.30元"));
    }
}
