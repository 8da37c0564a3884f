/*
 * Covers the Mine tab. openMine switches to the tab and waits for the user id to load, and
 * closeMine destroys the activity after each test. One test checks the user header and the four
 * menu rows, where each row leads, and how the title bar's background alpha follows scrolling. The
 * other feeds a WeChat login answer through answerLogin into WXEntryActivity, checks the bound
 * user, then replays the same code and expects failure. answerLogin is public static because
 * AnswerScreenTest reuses it.
 */
package com.garrilix.tool_jlccy;

import static com.quateto.shenguanji.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.garrilix.common.event.EventCode;
import com.garrilix.common.web.WebActivity;
import com.garrilix.tool_jlccy.activity.ToolMainActivity;
import com.garrilix.tool_jlccy.fragment.ToolMineFragment;
import com.quateto.shenguanji.Backend;
import com.quateto.shenguanji.activity.AccountDestroyActivity;
import com.quateto.shenguanji.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConfigManager;
import unnamed.DensityUtils;

@RunWith(RobolectricTestRunner.class)
public class ToolMineTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * This is kept as a controller rather than the activity so that closeMine can destroy it.
     */
    private ActivityController<ToolMainActivity> main;

    /** Opens the Mine tab and waits for the user. */
    private ToolMineFragment openMine() {
        main = Robolectric.buildActivity(ToolMainActivity.class).setup();
        main.get().findViewById(R.id.tv_tab_mine).performClick();
        // This runs the tab switch's transaction now so the Mine fragment is in the manager. Index
        // 1 is taken as the Mine fragment, after home at 0.
        main.get().getSupportFragmentManager().executePendingTransactions();
        ToolMineFragment mine = (ToolMineFragment) main.get().getSupportFragmentManager().getFragments().get(1);
        // The user id text is filled only after the user data arrives, which marks the page as
        // ready.
        waitUntil(() -> mine.mDatabind.tvUserId.getText().length() > 0);
        return mine;
    }

    /** The page leaves the EventBus with its view, so no other test's page takes an answer. */
    @After
    public void closeMine() {
        main.destroy();
    }

    private static boolean logged(String tag, String text) {
        // Returns true if any message logged under the tag contains the text as a substring;
        // ShadowLog collects android.util.Log output.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    private static int titleAlpha(ToolMineFragment mine) {
        // Reads the alpha channel, 0 to 255, of the title bar's background colour; the cast fails
        // if the background is not a ColorDrawable.
        return Color.alpha(((ColorDrawable) mine.mDatabind.llTitleBar.getBackground()).getColor());
    }

    @Test
    public void mineShowsTheUserAndMenuWhoseItemsOpenTheirPagesAndTheTitleFadesIn() {
        ToolMineFragment mine = openMine();
        assertEquals("立即登录\n登录即可体验更多学习功能", mine.mDatabind.tvUserName.getText().toString());
        assertEquals("ID:10001", mine.mDatabind.tvUserId.getText().toString());
        assertEquals(4, mine.mDatabind.rvMine.getAdapter().getItemCount());

        Rows.tap(mine.mDatabind.rvMine, 0);
        // Row 0 starts WebActivity from the activity, so its intent is read from the activity's
        // shadow.
        Intent web = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.server.pageUrl("agreement"), web.getStringExtra("web_url"));
        assertEquals("用户协议", web.getStringExtra("web_title"));
        Rows.tap(mine.mDatabind.rvMine, 2);
        // Row 2 has no link and only shows a toast.
        assertEquals("暂无链接", ShadowToast.getTextOfLatestToast());
        Rows.tap(mine.mDatabind.rvMine, 3);
        // Row 3's start is read from the application's shadow rather than the activity's, which is
        // where starts through the application context are recorded.
        Intent account = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccountDestroyActivity.class.getName(), account.getComponent().getClassName());
        assertEquals(backend.server.pageUrl("account"), account.getStringExtra("account_manage_url"));

        assertEquals(0, titleAlpha(mine));
        View scroll = mine.mDatabind.scrollView;
        // A viewport only 100 pixels tall leaves the content room to scroll, so scrollTo actually
        // moves and fires the scroll listener.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1080, 100);
        scroll.scrollTo(0, DensityUtils.dp2px(25));
        // Worked numbers: 25dp of scroll yields 127, which is half of 255 rounded down. 80dp
        // yields the full 255.
        assertEquals(127, titleAlpha(mine));
        scroll.scrollTo(0, DensityUtils.dp2px(80));
        assertEquals(255, titleAlpha(mine));
    }

    /** Hands WeChat's answer to the app's WXEntryActivity the way the SDK delivers it. */
    public static void answerLogin(String state, String code) {
        // Builds the auth response the SDK would deliver. State and code go into the bundle
        // through toBundle, and the wx_token_key entry is added beside them.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = state;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send starts an activity in the app's package. Under Robolectric that start is only
        // recorded, so the intent is fetched from the application shadow and WXEntryActivity is
        // built from it.
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // WXEntryActivity must handle the response and finish itself during setup.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void aWechatLoginFromMineBindsTheUserAndAReusedCodeFails() {
        ToolMineFragment mine = openMine();
        // Tapping the user name starts a WeChat login request.
        mine.mDatabind.tvUserName.performClick();
        // WeChat is not installed here, so the SDK turns the request down.
        assertTrue(logged("MicroMsg.SDK.WXApiImplV10", "sendReq failed"));

        // The state is the WX_BIND event code as a string. As the assertions show, the displayed
        // name's digits and the avatar path both come from the code.
        answerLogin("" + EventCode.WX_BIND, "authcode0042");
        waitUntil(() -> "微信登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("微信用户0042", mine.mDatabind.tvUserName.getText().toString());
        assertEquals(backend.server.pageUrl("avatar/authcode0042"), mine.mDatabind.getUserPic());
        assertTrue(ConfigManager.getUserData().getBind_wx());

        // Replaying the same auth code must be refused, which shows the failure toast.
        answerLogin("" + EventCode.WX_BIND, "authcode0042");
        waitUntil(() -> "微信登录失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
