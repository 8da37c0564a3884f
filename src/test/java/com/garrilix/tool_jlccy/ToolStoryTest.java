/*
 * Exercises the story tab and the story detail page. openStories switches to the tab, whose list
 * request starts at once. The first test waits for eight stories and taps the seventh. It checks
 * the detail fields and the next-story button, follows that button to the last story, where the
 * button hides, and recreates the activity to see that story stay. The second test starts with the
 * server stopped to reach the error state, then starts a new BackendServer, points RequestManager
 * at it and taps retry.
 */
package com.garrilix.tool_jlccy;

import static com.quateto.shenguanji.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.example.library_mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.common.network.RequestManager;
import com.garrilix.tool_jlccy.activity.ToolMainActivity;
import com.garrilix.tool_jlccy.databinding.FragmentToolStoryDetailBinding;
import com.garrilix.tool_jlccy.fragment.ToolIdiomStoryFragment;
import com.garrilix.tool_jlccy.fragment.ToolStoryDetailFragment;
import com.quateto.shenguanji.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ToolStoryTest {
    @Rule
    public final Backend backend = new Backend();

    private ToolMainActivity main;

    /** Opens the story tab; its request is then on its way. */
    private ToolIdiomStoryFragment openStories() {
        main = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_story).performClick();
        // Runs the tab switch's transaction so the story fragment is at index 1.
        main.getSupportFragmentManager().executePendingTransactions();
        return (ToolIdiomStoryFragment) main.getSupportFragmentManager().getFragments().get(1);
    }

    @Test
    public void storiesLoadAndATappedStoryShowsWithItsNextUntilTheLastWhichARecreationKeeps() {
        ToolIdiomStoryFragment stories = openStories();
        waitUntil(() -> stories.mDatabind.srvList.getAdapter().getItemCount() == 8);
        // The state include, which holds the retry view, is hidden once the list has data.
        assertEquals(View.GONE, stories.mDatabind.includeState.getRoot().getVisibility());

        // Row 6 is the seventh story, so the detail's story_id argument is 7.
        Rows.tap(stories.mDatabind.srvList, 6);
        ActivityController<BaseReplaceFragmentActivity> controller = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        BaseReplaceFragmentActivity host = controller.get();
        ToolStoryDetailFragment detail = (ToolStoryDetailFragment) host.getSupportFragmentManager().getFragments().get(0);
        assertEquals(7, detail.requireArguments().getInt("story_id"));
        FragmentToolStoryDetailBinding view = detail.mDatabind;
        waitUntil(() -> view.tvTitle.getText().length() > 0);
        assertEquals("卧薪尝胆", view.tvTitle.getText().toString());
        assertEquals("胆", view.includeTop.word4.getText().toString());
        assertEquals("wò", view.includeTop.pinyin1.getText().toString());
        assertTrue(view.tvDgu.getText().toString().startsWith("春秋时越国"));
        // The next-story button shows while a later story follows; on the last story it must be
        // GONE.
        assertEquals(View.VISIBLE, view.stvNextOne.getVisibility());

        view.stvNextOne.performClick();
        waitUntil(() -> view.tvTitle.getText().toString().equals("对牛弹琴"));
        assertEquals("qín", view.includeTop.pinyin4.getText().toString());
        assertEquals(View.GONE, view.stvNextOne.getVisibility());

        // recreate destroys and rebuilds the activity. The rebuilt fragment must still show the
        // story reached through the next button, not the one first tapped.
        controller.recreate();
        ToolStoryDetailFragment again = (ToolStoryDetailFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> again.mDatabind.tvTitle.getText().length() > 0);
        assertEquals("对牛弹琴", again.mDatabind.tvTitle.getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorWhoseRetryAsksAgain() throws Exception {
        backend.server.stop();
        ToolIdiomStoryFragment stories = openStories();
        waitUntil(() -> stories.mDatabind.includeState.tvStateRetry.getVisibility() == View.VISIBLE);
        assertEquals(0, stories.mDatabind.srvList.getAdapter().getItemCount());

        // The new server may listen on a different address, so the base URL is reset before
        // retrying; otherwise the retry would go to the stopped one.
        backend.server = new BackendServer();
        RequestManager.setBaseUrl(backend.server.apiUrl());
        stories.mDatabind.includeState.tvStateRetry.performClick();
        waitUntil(() -> stories.mDatabind.srvList.getAdapter().getItemCount() == 8);
        // Drains the main looper so that hiding the state view runs before the visibility check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, stories.mDatabind.includeState.getRoot().getVisibility());
    }
}
