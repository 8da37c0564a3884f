package com.garrilix.common.helper.txauth;

import static com.quateto.shenguanji.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.binioter.guideview.GuideBuilder;
import com.binioter.guideview.u14ab;
import com.binioter.guideview.ud2c;
import com.garrilix.answerqy.ui.dialog.WithdrawSuccessDialog;
import com.garrilix.common.R;
import com.garrilix.common.bean.UserUpgradeBean;
import com.garrilix.common.bean.UserWithdrawResultBean;
import com.garrilix.common.event.EventCode;
import com.garrilix.common.event.MessageEvent;
import com.garrilix.common.event.UserVerityEvent;
import com.garrilix.common.network.RequestManager;
import com.garrilix.common.network.ResultCallback;
import com.garrilix.tool_jlccy.ToolMineTest;
import com.quateto.shenguanji.Backend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import unnamed.UserInfoManager;

@RunWith(RobolectricTestRunner.class)
public class TxDTUpgradeHelperTest {
    @Rule
    public final Backend backend = new Backend();

    private TxDTUpgradeHelper helper;

    /** The host's part: WeChat's code and the verified phone go to the helper. */
    @Subscribe
    public void onMessage(MessageEvent event) {
        if ("TxDTUpgradeHelper".equals(event.getType())) {
            helper.onWxAuthCode(event.getPayload());
        }
    }

    @Subscribe
    public void onVerified(UserVerityEvent event) {
        assertEquals(EventCode.TX_AUTH, event.getPosition());
        helper.onUserVerified();
    }

    @After
    public void leaveEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private static void type(AppCompatActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void anUpgradeWithdrawalBindsWechatChecksThePhoneAndPaysTheUpgradesMoney() {
        // The server numbers its users from 10001: the first request makes this one.
        UserInfoManager.getInstance().setUserId("10001");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<UserUpgradeBean> upgrade = new AtomicReference<>();
        RequestManager.get(activity).upgrade("0", "1", new ResultCallback<>(it -> {
            upgrade.set(it);
            return null;
        }));
        waitUntil(() -> upgrade.get() != null);
        EventBus.getDefault().register(this);
        List<Object> steps = new ArrayList<>();
        helper = new TxDTUpgradeHelper(activity);
        helper.setCallback((type, data) -> {
            steps.add(type == 1 ? data : type);
            return Unit.INSTANCE;
        });

        helper.withdraw(upgrade.get());
        ToolMineTest.answerLogin("TxDTUpgradeHelper", "upgrade0001");
        waitUntil(() -> steps.size() == 1);
        assertEquals(2, steps.get(0));
        helper.continueWithdraw();
        assertEquals(3, steps.get(1));

        Intent intent = new Intent(activity, MessageAuthActivity.class).putExtra("position", EventCode.TX_AUTH);
        MessageAuthActivity auth = Robolectric.buildActivity(MessageAuthActivity.class, intent).setup().get();
        type(auth, R.id.et_phone, "1380013800");
        auth.findViewById(R.id.tv_send_code).performClick();
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.et_phone, "13800138000");
        auth.findViewById(R.id.tv_send_code).performClick();
        waitUntil(() -> backend.server.smsCode("13800138000") != null);
        type(auth, R.id.et_code, backend.server.smsCode("13800138000"));
        auth.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> steps.size() == 3);
        assertTrue(auth.isFinishing());
        assertEquals("0.30", ((UserWithdrawResultBean) steps.get(2)).getMoney());

        // The host shows what was paid; the reminder's switch starts off.
        AtomicReference<Boolean> remind = new AtomicReference<>();
        WithdrawSuccessDialog.show(activity, "0.30", 3, 1, on -> {
            remind.set(on);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        Dialog window = ShadowDialog.getLatestDialog();
        assertEquals("已到账微信", ((TextView) window.findViewById(R.id.tv_account)).getText().toString());
        window.findViewById(R.id.tv_confirm).performClick();
        assertFalse(remind.get());
        assertFalse(window.isShowing());

        // The money was paid once.
        helper.onUserVerified();
        waitUntil(() -> "提现金额无效".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aGuidePlacesItsComponentBelowTheTargetAndTellsHowItWasClosed() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        View target = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(200, 100);
        params.setMargins(40, 300, 0, 0);
        content.addView(target, params);
        TextView tip = new TextView(activity);
        tip.setText("点这里");
        ud2c below = new ud2c() {
            public View ᒫ(LayoutInflater inflater) { return tip; }
            public int ḝ() { return 4; }
            public int ᇡ() { return 32; }
            public int ᱟ() { return 10; }
            public int ബ() { return 0; }
        };
        List<String> heard = new ArrayList<>();
        GuideBuilder.ud2c listener = new GuideBuilder.ud2c() {
            public void onShown() { heard.add("shown"); }
            public void onDismiss() { heard.add("dismiss"); }
            public void ബ() { heard.add("closed"); }
            public void ḝ() { heard.add("?"); }
        };
        u14ab guide = new GuideBuilder().setTargetView(target).setOnVisibilityChangedListener(listener)
                .addComponent(below).createGuide();
        guide.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(400 + 10 * density, tip.getY(), 0.5f);
        assertEquals(140, tip.getX() + tip.getMeasuredWidth() / 2f, 1f);

        View mask = content.getChildAt(1);
        tap(mask, tip.getX() + 2, tip.getY() + 2);
        assertEquals(2, content.getChildCount());
        tap(mask, 5, 5);
        assertEquals(1, content.getChildCount());

        guide = new GuideBuilder().setTargetView(target).setOnVisibilityChangedListener(listener).createGuide();
        guide.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        guide.ᇡ(false);
        assertEquals(1, content.getChildCount());
        assertEquals(List.of("shown", "dismiss", "shown", "closed"), heard);
    }
}
