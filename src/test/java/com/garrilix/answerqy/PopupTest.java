package com.garrilix.answerqy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.garrilix.answerqy.ui.dialog.LifeOverDialog;
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.LiveBean;
import com.garrilix.common.bean.LiveInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class PopupTest {

    @Test
    public void aPopupShowsItsLayoutOnceObservesLiveDataWhileItShowsAndLeavesTheEventBusOnDismiss() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AnswerHomeViewModel vm = new ViewModelProvider(activity).get(AnswerHomeViewModel.class);
        int[] refreshed = {0};
        LifeOverDialog popup = new LifeOverDialog(activity, vm, new LiveInfoBean(3, 5, 2, 1, 600, 3, 1),
                () -> Unit.INSTANCE, () -> {
                    refreshed[0]++;
                    return Unit.INSTANCE;
                });
        popup.show();
        popup.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(1, popup.getChildCount());
        Dialog window = ShadowDialog.getLatestDialog();
        assertEquals("免费领体力", ((TextView) window.findViewById(R.id.status_text)).getText().toString());
        assertEquals("+1", ((TextView) window.findViewById(R.id.increase_text)).getText().toString());
        assertTrue(EventBus.getDefault().isRegistered(popup));

        vm.getAnswerLifeLiveData().setValue(new LiveBean(3));
        assertEquals(1, refreshed[0]);
        assertEquals("成功领取体力", ShadowToast.getTextOfLatestToast());
        assertFalse(window.isShowing());
        assertFalse(EventBus.getDefault().isRegistered(popup));

        vm.getAnswerLifeLiveData().setValue(new LiveBean(4));
        assertEquals(1, refreshed[0]);
    }
}
