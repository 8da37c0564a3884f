/*
 * Drives the home page end to end. It builds ToolMainActivity and waits until the home fragment's
 * adapter holds 20 idioms from the backend. It then lays out the list and taps the third row. The
 * intent that tap starts is built into a BaseReplaceFragmentActivity. Its hosted detail fragment
 * must carry the tapped idiom's id and name, and then fill its word and pinyin views from its own
 * request.
 */
package com.garrilix.tool_jlccy;

import static com.quateto.shenguanji.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.tool_jlccy.activity.ToolMainActivity;
import com.garrilix.tool_jlccy.fragment.ToolHomeFragment;
import com.garrilix.tool_jlccy.fragment.ToolIdiomDetailFragment;
import com.quateto.shenguanji.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolHomeTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void idiomListArrivesAndATapOpensTheDetail() {
        ToolMainActivity main = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        // The home fragment is taken as the first fragment in the activity's manager.
        ToolHomeFragment home = (ToolHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> home.getHomeAdapter().getData().size() == 20);
        assertEquals("画蛇添足", home.getHomeAdapter().getData().get(0).getName());

        // The list is measured and laid out at an exact 1080x1920 first. Without a layout pass no
        // rows are bound, and findViewHolderForAdapterPosition returns null.
        RecyclerView list = home.mDatabind.recycler;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        // Robolectric only records started activities, so the intent is read back from the shadow
        // and the target is built by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseReplaceFragmentActivity.class.getName(), intent.getComponent().getClassName());
        BaseReplaceFragmentActivity host = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, intent).setup().get();
        ToolIdiomDetailFragment detail = (ToolIdiomDetailFragment) host.getSupportFragmentManager().getFragments().get(0);
        // Position 2 is the third row, and the assertions expect it to carry id "3" and its name
        // as arguments.
        assertEquals("3", detail.requireArguments().getString("id"));
        assertEquals("塞翁失马", detail.requireArguments().getString("idiom_name"));
        // The detail text arrives after the request returns, so the test polls until the first
        // character view is non-empty before it compares.
        waitUntil(() -> detail.mDatabind.tvWord1.getText().length() > 0);
        assertEquals("塞", detail.mDatabind.tvWord1.getText().toString());
        assertEquals("sài wēng shī mǎ", detail.mDatabind.tvPinyin.getText().toString());
    }
}
