/*
 * Runs one upgrade withdrawal through TxDTUpgradeHelper against the Backend rule. The test fetches
 * the user's upgrade, then registers itself on the EventBus in the host's place. It passes
 * WeChat's code and the phone check on to the helper, while the helper's callback records each
 * step it reports. The order is withdraw, the WeChat code, step 2, continueWithdraw, step 3, SMS
 * verification on MessageAuthActivity, then the paid result. The success dialog and a second
 * payout attempt follow.
 */
package com.garrilix.common.helper.txauth;

import static com.quateto.shenguanji.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
        // Only events typed TxDTUpgradeHelper carry the code meant for the helper, the same string
        // that keys the answer given to answerLogin.
        if ("TxDTUpgradeHelper".equals(event.getType())) {
            helper.onWxAuthCode(event.getPayload());
        }
    }

    @Subscribe
    public void onVerified(UserVerityEvent event) {
        // A verification from any other position fails the test here.
        assertEquals(EventCode.TX_AUTH, event.getPosition());
        helper.onUserVerified();
    }

    @After
    public void leaveEventBus() {
        // Unregistered even when the test fails, so this object gets no events from later tests.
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
        // The callback stores the fetched upgrade in a holder the lambda can write, and the test
        // then waits until it is set.
        RequestManager.get(activity).upgrade("0", "1", new ResultCallback<>(it -> {
            upgrade.set(it);
            return null;
        }));
        waitUntil(() -> upgrade.get() != null);
        // Registered before withdraw starts, so the code event can reach the helper.
        EventBus.getDefault().register(this);
        List<Object> steps = new ArrayList<>();
        helper = new TxDTUpgradeHelper(activity);
        helper.setCallback((type, data) -> {
            // Type 1 reports keep their data and the others their type, so the list becomes 2, 3
            // and then the result bean.
            steps.add(type == 1 ? data : type);
            return Unit.INSTANCE;
        });

        helper.withdraw(upgrade.get());
        ToolMineTest.answerLogin("TxDTUpgradeHelper", "upgrade0001");
        waitUntil(() -> steps.size() == 1);
        assertEquals(2, steps.get(0));
        helper.continueWithdraw();
        // continueWithdraw reports step 3 at once, so it is checked without waiting.
        assertEquals(3, steps.get(1));

        Intent intent = new Intent(activity, MessageAuthActivity.class).putExtra("position", EventCode.TX_AUTH);
        MessageAuthActivity auth = Robolectric.buildActivity(MessageAuthActivity.class, intent).setup().get();
        type(auth, R.id.et_phone, "1380013800");
        auth.findViewById(R.id.tv_send_code).performClick();
        // A ten-digit number is rejected at once with a toast, and the eleven-digit one below is
        // sent.
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.et_phone, "13800138000");
        auth.findViewById(R.id.tv_send_code).performClick();
        // The test reads the sent code back from the server side.
        waitUntil(() -> backend.server.smsCode("13800138000") != null);
        type(auth, R.id.et_code, backend.server.smsCode("13800138000"));
        auth.findViewById(R.id.tv_confirm).performClick();
        // Confirming leads through onVerified to the payout, reported as the third step, and the
        // auth screen finishes itself.
        waitUntil(() -> steps.size() == 3);
        assertTrue(auth.isFinishing());
        assertEquals("0.30", ((UserWithdrawResultBean) steps.get(2)).getMoney());

        // The host shows what was paid; the reminder's switch starts off.
        AtomicReference<Boolean> remind = new AtomicReference<>();
        // The callback records the reminder switch's state when the dialog is confirmed;
        // confirming also dismisses the dialog.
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
        // Calling onUserVerified again for the same upgrade ends in the invalid-amount toast
        // instead of a second payment.
        waitUntil(() -> "提现金额无效".equals(ShadowToast.getTextOfLatestToast()));
    }
}
