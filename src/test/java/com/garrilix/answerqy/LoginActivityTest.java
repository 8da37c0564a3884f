/*
 * Checks the login page a new user with money reaches. Before each test, the app config and user
 * are set, and the page is built from the intent its route starts. WeChat and Alipay logins need
 * the agreement box ticked, and they end in the success toast and a logged-in app. Both logins,
 * like skipping, open the home screen carrying the money and did from the config.
 */
package com.garrilix.answerqy;

import static com.quateto.shenguanji.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.garrilix.answerqy.ui.activity.AnswerHomeActivity;
import com.garrilix.answerqy.ui.activity.LoginActivity;
import com.garrilix.common.app.AppConfig;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.event.EventCode;
import com.garrilix.tool_jlccy.ToolMineTest;
import com.google.gson.Gson;
import com.quateto.shenguanji.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConfigManager;
import unnamed.RouterNavigator;
import unnamed.SpHelper;
import unnamed.UserInfoManager;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String HOME = AnswerHomeActivity.class.getName();

    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<LoginActivity> login;

    /** A new user with money opens the login page by the route the splash takes. */
    @Before
    public void openLogin() {
        // The money "0.30" and did "red10001" set here are what assertHomeOpened expects in the
        // home screen's extras.
        ConfigManager.config = new Gson().fromJson("{\"userData\": {\"isNew\": 1, \"money\": \"0.30\", \"did\": \"red10001\"}}", AppConfigBean.class);
        UserInfoManager.getInstance().setUserId("10001");
        RouterNavigator.navigate("/b_answer_qy/LoginActivity", null);
        // Taking the route's intent off the started queue here means assertHomeOpened later sees
        // only the intent the page itself starts.
        login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The label shows the config's money with 元 appended, so "0.30" reads "0.30元".
        assertEquals("0.30元", login.get().mDatabind.tvMoney.getText().toString());
    }

    /** The page leaves the EventBus, so no other test's page takes an answer. */
    @After
    public void closeLogin() {
        login.destroy();
    }

    /**
     * Consumes the next started intent, so it fails if the page has started no other screen. That
     * intent must be for the home screen with both extras copied from the config, and the page
     * must be finishing.
     */
    private void assertHomeOpened() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HOME, next.getComponent().getClassName());
        assertEquals("0.30", next.getStringExtra("newer_red_pocket_money"));
        assertEquals("red10001", next.getStringExtra("newer_red_pocket_did"));
        assertTrue(login.get().isFinishing());
    }

    @Test
    public void aWechatLoginOpensTheHomeWithTheMoney() {
        login.get().mDatabind.cbAgreeProtocol.setChecked(true);
        login.get().mDatabind.sclWechatLogin.performClick();
        // WeChat's answer is fed in with an auth code, keyed by the login event type as a string;
        // the Alipay test has no such step.
        ToolMineTest.answerLogin("" + EventCode.LOGIN_TYPE, "authcode0077");
        // Login completes later, so the test waits for the success toast before checking the login
        // state.
        waitUntil(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppConfig.isLogin());
        assertHomeOpened();
    }

    @Test
    public void anAlipayLoginOpensTheHomeWithTheMoney() {
        login.get().mDatabind.cbAgreeProtocol.setChecked(true);
        login.get().mDatabind.dctvAlipayLogin.performClick();
        waitUntil(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppConfig.isLogin());
        assertHomeOpened();
    }

    @Test
    public void noLoginStartsUntilTheAgreementIsTicked() {
        login.get().mDatabind.sclWechatLogin.performClick();
        // Without the box ticked, the click shows only the agreement toast.
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        login.get().mDatabind.dctvAlipayLogin.performClick();
        // The Alipay click is refused the same way, taking the toast count to two, and no screen
        // starts.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void skippingIsRememberedAndOpensTheHome() {
        login.get().mDatabind.tvBtnJump.performClick();
        // The skip is stored as a true KEY_IS_JUMP_LOGIN_PAGE preference.
        assertTrue(SpHelper.getBoolean("KEY_IS_JUMP_LOGIN_PAGE", false));
        assertHomeOpened();
    }
}
