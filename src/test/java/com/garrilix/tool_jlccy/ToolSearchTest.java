/*
 * Tests the search page reached from the home search box. openSearch builds the started intent
 * into a BaseReplaceFragmentActivity kept in host. search types a word and fires the keyboard's
 * search action. One test checks that a character yields three matching idioms, and that tapping
 * one puts a filled detail page into the same host, whose back arrow finishes it. The other checks
 * that a blank word requests nothing and that a word with no match shows the empty view instead of
 * the list.
 */
package com.garrilix.tool_jlccy;

import static com.quateto.shenguanji.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.library_mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.tool_jlccy.activity.ToolMainActivity;
import com.garrilix.tool_jlccy.databinding.FragmentIdiomDetailBinding;
import com.garrilix.tool_jlccy.fragment.ToolHomeFragment;
import com.garrilix.tool_jlccy.fragment.ToolIdiomDetailFragment;
import com.garrilix.tool_jlccy.fragment.ToolSearchFragment;
import com.quateto.shenguanji.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolSearchTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Kept so that the detail fragment, which takes the search fragment's place in this same
     * activity, can be found after a tap.
     */
    private BaseReplaceFragmentActivity host;

    /** Opens the search page from the home page's search box. */
    private ToolSearchFragment openSearch() {
        ToolMainActivity main = Robolectric.buildActivity(ToolMainActivity.class).setup().get();
        ((ToolHomeFragment) main.getSupportFragmentManager().getFragments().get(0)).mDatabind.layoutSearch.performClick();
        host = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        return (ToolSearchFragment) host.getSupportFragmentManager().getFragments().get(0);
    }

    private static void search(ToolSearchFragment search, String word) {
        search.mDatabind.etSearch.setText(word);
        // Calling onEditorAction with IME_ACTION_SEARCH runs the field's editor action listener as
        // the keyboard's search key would.
        search.mDatabind.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aWordShowsTheIdiomsHoldingItAndATapOpensTheirDetail() {
        ToolSearchFragment search = openSearch();
        search(search, "马");
        waitUntil(() -> search.getSearchAdapter().getData().size() == 3);
        assertEquals("马到成功", search.getSearchAdapter().getData().get(2).getName());

        Rows.tap(search.mDatabind.recycler, 2);
        // Runs the queued fragment transaction so the detail fragment is at index 0 of the host's
        // manager.
        shadowOf(Looper.getMainLooper()).idle();
        ToolIdiomDetailFragment detail = (ToolIdiomDetailFragment) host.getSupportFragmentManager().getFragments().get(0);
        FragmentIdiomDetailBinding view = detail.mDatabind;
        waitUntil(() -> view.tvWord4.getText().length() > 0);
        // The title bar's second child is taken as its title TextView.
        assertEquals("马到成功", ((TextView) view.titleBar.getChildAt(1)).getText().toString());
        assertEquals("马到成功", "" + view.tvWord1.getText() + view.tvWord2.getText() + view.tvWord3.getText() + view.tvWord4.getText());
        assertEquals("mǎ dào chéng gōng", view.tvPinyin.getText().toString());
        assertTrue(view.tvShiyi.getText().length() > 0);
        assertEquals("旗开得胜", view.tvThesaurus.getText().toString());
        assertEquals("出师不利", view.tvAntonym.getText().toString());

        view.titleBar.getLeftView().performClick();
        // The back arrow finishes the whole host activity rather than returning to the search
        // fragment.
        assertTrue(host.isFinishing());
    }

    @Test
    public void aBlankWordSendsNothingAndNoMatchShowsTheEmptyView() throws InterruptedException {
        ToolSearchFragment search = openSearch();
        search(search, "  ");
        // A blank word gives nothing to wait for, so the test sleeps briefly and drains the main
        // looper. The result LiveData must then still have no value.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, search.mViewModel.getSearchResult().getValue());

        search(search, "龙");
        waitUntil(() -> search.mDatabind.emptyView.getVisibility() == View.VISIBLE);
        // With no match, the list is hidden as well as the empty view being shown.
        assertEquals(View.GONE, search.mDatabind.recycler.getVisibility());
    }
}
