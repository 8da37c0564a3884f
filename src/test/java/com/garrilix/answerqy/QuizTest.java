/*
 * Plays the idiom quiz screen through the Ui helpers against the Backend rule. Before each test it
 * launches the quiz for user 10001 and waits until the key list holds its two keys. Tests fill the
 * grid's blanks by tapping keys, then check the level, the lives label and the cells. They also
 * follow the popups for passing a level, running out of lives, the withdraw privilege, fast pass
 * and leaving.
 */
package com.garrilix.answerqy;

import static com.garrilix.answerqy.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answerqy.ui.activity.AnswerQYActivity;
import com.quateto.shenguanji.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import unnamed.FeatureSwitch;
import unnamed.UserInfoManager;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    @Rule
    public final Backend backend = new Backend();

    private AnswerQYActivity quiz;

    @After
    public void close() {
        closeAll();
    }

    @Before
    public void openTheQuiz() {
        // Overwritten before every test, so this static value never carries over from an earlier
        // test in the same run.
        ReflectionHelpers.setStaticField(FeatureSwitch.class, "lastClick", -500L);
        UserInfoManager.getInstance().setUserId("10001");
        quiz = launch(AnswerQYActivity.class, null);
        // The first level offers two keys, which the tests play as 蛇 and 画.
        await(() -> keys().getAdapter().getItemCount() == 2);
    }

    private RecyclerView keys() {
        return quiz.findViewById(R.id.rv_keys);
    }

    /** The text of a grid cell (row * 9 + column). */
    private String cell(int id) {
        RecyclerView grid = quiz.findViewById(R.id.rv_grid);
        return text(grid.findViewHolderForAdapterPosition(id).itemView);
    }

    /** Plays the key with that character. */
    private void play(String key) {
        // Only a visible key with matching text is tapped, since a played key may stay in the list
        // while hidden.
        for (int i = 0; i < keys().getChildCount(); i++) {
            View view = keys().getChildAt(i);
            if (text(view).equals(key) && view.getVisibility() == View.VISIBLE) {
                tap(view);
                // The wait ends when the key turns invisible, its text empties, or blank 38 is
                // empty. The last case can already hold before the tap, so the 100 ms after it
                // gives the screen time to react.
                await(() -> view.getVisibility() == View.INVISIBLE || text(view).isEmpty() || cell(38).isEmpty());
                pass(100);
                return;
            }
        }
        throw new AssertionError("no key " + key);
    }

    @Test
    public void aWrongIdiomCostsALifeARightOneIsMarkedAndTheLevelPasses() {
        assertEquals("第1关", text(quiz.findViewById(R.id.tv_level)));
        assertEquals("体力 5", text(quiz.findViewById(R.id.tv_lives)));
        // Cell 40 is row 4, column 4, and the blanks played into are 38 and 39, row 4, columns 2
        // and 3.
        assertEquals("添", cell(40));
        play("蛇");
        assertEquals("蛇", cell(38));
        // 画 after 蛇 makes a wrong idiom, so a life is lost and both blanks are cleared.
        play("画");
        await(() -> text(quiz.findViewById(R.id.tv_lives)).equals("体力 4"));
        assertEquals("", cell(38));
        assertEquals("", cell(39));

        // The other order is right: the pass popup opens, the filled cells stay, and its text
        // holds 0.10元; its button moves the screen to level 2.
        play("画");
        play("蛇");
        awaitPopup(R.id.passBtnIv);
        assertEquals("画", cell(38));
        assertTrue(text(popup(R.id.passTextTv)).contains("0.10元"));
        tap(popup(R.id.passBtnIv));
        await(() -> text(quiz.findViewById(R.id.tv_level)).equals("第2关"));
    }

    @Test
    public void aFilledBlankGivesItsKeyBackAndTheTipsPlayTheKeyThatFits() {
        play("蛇");
        RecyclerView grid = quiz.findViewById(R.id.rv_grid);
        // Tapping a filled blank empties it, giving its key back.
        tap(grid.findViewHolderForAdapterPosition(38).itemView);
        await(() -> cell(38).isEmpty());
        tap(quiz.findViewById(R.id.tv_tips));
        ViewGroup content = quiz.findViewById(android.R.id.content);
        // The tips tap adds a guide view, and tapping its target plays 画, the key that fits blank
        // 38; after that only the page's own view is left in content.
        await(() -> quiz.findViewById(R.id.targetItemIv) != null);
        tap(quiz.findViewById(R.id.targetItemIv));
        await(() -> cell(38).equals("画"));
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void withoutLivesTheKeysAreOffAndAFreeLifeOrTheLotteryBringsThemBack() {
        // The test expects the lives label to show the third argument, here 1. The quiz is
        // launched again so that it reads the changed user.
        backend.server.setUser("10001", 0, 1);
        quiz = launch(AnswerQYActivity.class, null);
        await(() -> text(quiz.findViewById(R.id.tv_lives)).equals("体力 1"));
        play("蛇");
        play("画");
        awaitPopup(R.id.status_text);
        assertEquals("体力 0", text(quiz.findViewById(R.id.tv_lives)));
        // With no lives left, tapping a key fills nothing, and the status text in the popup grants
        // one life.
        tap(keys().getChildAt(0));
        assertEquals("", cell(38));
        tap(popup(R.id.status_text));
        await(() -> text(quiz.findViewById(R.id.tv_lives)).equals("体力 1"));
        // The lottery, another screen, wins the user two lives.
        backend.server.setUser("10001", 0, 3);
        // Pausing and resuming makes the screen load the lives again, now 3.
        comeBack(quiz);
        await(() -> text(quiz.findViewById(R.id.tv_lives)).equals("体力 3"));
    }

    @Test
    public void theWithdrawPrivilegeIsDrawnAfterAVideo() {
        // The privilege takes two popups: openIv leads to the one with the time and the 0.5元 text,
        // and its button starts the wallet screen.
        tap(quiz.findViewById(R.id.tv_tx_tq));
        awaitPopup(R.id.openIv);
        tap(popup(R.id.openIv));
        awaitPopup(R.id.txTimeTv);
        assertTrue(text(popup(R.id.txTextTv)).contains("0.5元"));
        tap(popup(R.id.btnIv));
        assertTrue(started(quiz).getComponent().getClassName().endsWith("UserWalletActivity"));
    }

    @Test
    public void fastPassShowsItsGuideFirstThenPassesAfterAVideo() {
        tap(quiz.findViewById(R.id.tv_fast_pass));
        ViewGroup content = quiz.findViewById(android.R.id.content);
        // The first fast-pass tap only adds a guide over the content, making two children. After
        // the guide is tapped, the second fast-pass tap opens the pass popup.
        assertEquals(2, content.getChildCount());
        tap(content.getChildAt(1));
        tap(quiz.findViewById(R.id.tv_fast_pass));
        awaitPopup(R.id.passBtnIv);
    }

    @Test
    public void backOffersTheLotteryRetentionOnceThenLeaves() {
        // The first back opens the retention popup instead of leaving. Its submit starts the
        // lottery, and the next back finishes the quiz.
        quiz.onBackPressed();
        awaitPopup(R.id.submitIv);
        tap(popup(R.id.submitIv));
        assertTrue(started(quiz).getComponent().getClassName().endsWith("LotteryActivity"));
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
    }
}
