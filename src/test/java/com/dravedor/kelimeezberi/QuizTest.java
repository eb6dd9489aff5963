/*
 * Drives the category quiz screens under Robolectric, opening category 1 through the
 * categories_test2 button for multiple choice or the categories_test3 button for listening, and
 * reading the visible page of the word pager. The shared answerAll walk taps the right box or a
 * wrong box, or lets the clock run out. It then checks the box backgrounds, the running counters
 * and the closing result dialog. The listening variant finds the asked word from the sound being
 * played, not from shown text, so each step first advances the clock far enough for that sound to
 * start. Time moves only through the idle helpers, so each wait length decides which countdown
 * state an assertion sees.
 */
package com.dravedor.kelimeezberi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dravedor.kelimeezberi.activities.MasterActivity;
import com.dravedor.kelimeezberi.data.entity.Word;
import com.dravedor.kelimeezberi.fragments.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The multiple-choice and listening tests: four choices a question, right and wrong counts, a
 * ten-second countdown whose end counts wrong, the result at the end.
 */
public class QuizTest extends AppTestCase {

    /**
     * Answer box ids in on-screen order, so an index from box() picks the matching view and (index
     * + 1) % 4 always picks a different box.
     */
    private static final int[] BOXES = {R.id.answer1box, R.id.answer2box, R.id.answer3box, R.id.answer4box};

    /**
     * Gives the drawable resource a view's background was created from, which is how the tests
     * tell a box marked answer_right from one marked answer_wrong.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Answers the six questions: the second wrong, the last by timeout, the others right. Each
     * question waits {@code beforeCountdown} ms for its sound first.
     */
    private void answerAll(Activity quiz, boolean listening, long beforeCountdown) throws Exception {
        // Category 1's words, used to map the shown or played word to its getWde value, the text
        // the right box must hold.
        List<? extends Word> words = categoryWords(1);
        ViewPager pager = (ViewPager) quiz.findViewById(R.id.word_pager);
        for (int question = 0; question < 6; question++) {
            // The pager must have moved on by itself during the previous question's 2000 ms pause,
            // so a page that did not advance fails here before any click.
            assertEquals(question, pager.getCurrentItem());
            idleFor(beforeCountdown);
            View page = currentPage(pager);
            // In listening mode no word text is read, so the asked word comes from the sound now
            // playing; beforeCountdown must already have let that sound start.
            Word word = listening ? playingWord(words) : word(words, text(page, R.id.word));
            View right = page.findViewById(BOXES[box(page, word.getWde())]);
            if (question == 1) {
                // Adding 1 modulo 4 picks the neighbouring box, wrapping from box 3 to box 0, so
                // the click always lands on a wrong choice; afterwards both that box and the right
                // one must be coloured.
                View wrong = page.findViewById(BOXES[(box(page, word.getWde()) + 1) % 4]);
                wrong.performClick();
                assertEquals(R.drawable.answer_wrong, background(wrong));
                assertEquals(R.drawable.answer_right, background(right));
            } else if (question == 5) {
                // 10500 ms runs the ten-second countdown to its end with 500 ms to spare, so the
                // timer reads 0 and the right box is revealed without a click; this question
                // counts as wrong.
                idleFor(10500);
                assertEquals("0", text(quiz, R.id.count_down));
                assertEquals(R.drawable.answer_right, background(right));
            } else {
                right.performClick();
                assertEquals(R.drawable.answer_right, background(right));
            }
            // Two seconds let the answered page stay visible and then move the pager on; a shorter
            // wait would make the index check at the top of the next round fail.
            idleFor(2000);
        }
        // Questions 0, 2, 3 and 4 answered right give 4; question 1's wrong click plus question
        // 5's timeout give 2.
        assertEquals("4", text(quiz, R.id.true_answers_count));
        assertEquals("2", text(quiz, R.id.wrong_answers_count));

        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Right: 4\nWrong: 2\nQuestions: 6", shadowOf(result).getMessage().toString());
        // Confirming the result dialog must close the quiz activity.
        result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void multipleChoiceCountsAnswersAndATimeoutThenShowsTheResult() throws Exception {
        Activity quiz = openCategoryTest(1, R.id.categories_test2).get();
        assertEquals("Sports", text(quiz, R.id.category_name));
        answerAll(quiz, false, 0);
    }

    @Test
    public void listeningPlaysEachWordBehindTheLoadingDialogBeforeItsCountdown() throws Exception {
        Activity quiz = openCategoryTest(1, R.id.categories_test3).get();
        assertEquals("Sports", text(quiz, R.id.category_name));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        assertTrue(loading.isShowing());

        // The first 500 ms close the loading dialog while the countdown field is still empty; only
        // after 1000 ms more, 1500 ms in all, does it show 10, which is why answerAll gets 1500
        // here.
        idleFor(500);
        assertFalse(loading.isShowing());
        assertEquals("", text(quiz, R.id.count_down));
        idleFor(1000);
        assertEquals("10", text(quiz, R.id.count_down));

        // A tap on the word plays it again.
        Object sound = playing;
        // Clearing the field first proves that the tap itself sets it again, and to the same
        // sound.
        playing = null;
        currentPage((ViewPager) quiz.findViewById(R.id.word_pager)).findViewById(R.id.word).performClick();
        assertEquals(sound, playing);

        answerAll(quiz, true, 1500);
    }

    @Test
    public void cancellingTheLoadingDialogDropsTheSoundAndItsCountdown() throws Exception {
        Activity quiz = openCategoryTest(1, R.id.categories_test3).get();
        // The sound manager's private mediaPlayer field is read by reflection so that its shadow
        // can be configured.
        MediaPlayer player = ReflectionHelpers.getField(app().getSoundsManager(), "mediaPlayer");
        // As a device's player does, where a call is not allowed in the current state.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        ShadowDialog.getLatestDialog().onBackPressed();
        // 12000 ms is longer than the 1500 ms lead-in plus a full ten-second countdown, so a timer
        // left running would have reached 0 and counted a wrong answer; the empty field and zero
        // count show that neither happened.
        idleFor(12000);
        assertEquals("", text(quiz, R.id.count_down));
        assertEquals("0", text(quiz, R.id.wrong_answers_count));
    }

    /** The four choices of a page, in box order. */
    private static List<String> choices(View page) {
        // Used to compare a page's options before and after it is rebuilt, and as a set to check
        // that the four options are distinct.
        List<String> choices = new ArrayList<String>();
        for (int id : new int[] {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4}) {
            choices.add(text(page, id));
        }
        return choices;
    }

    @Test
    public void swipingBackFindsEachQuestionAsItWasLeft() throws Exception {
        List<? extends Word> words = categoryWords(1);
        for (int test : new int[] {R.id.categories_test2, R.id.categories_test3}) {
            boolean listening = test == R.id.categories_test3;
            // Listening pages need 1500 ms before their sound plays; multiple-choice pages need
            // none.
            long sound = listening ? 1500 : 0;
            Activity quiz = openCategoryTest(1, test).get();
            ViewPager pager = (ViewPager) quiz.findViewById(R.id.word_pager);
            idleFor(sound);
            View first = currentPage(pager);
            String right = (listening ? playingWord(words) : word(words, text(first, R.id.word))).getWde();
            List<String> firstChoices = choices(first);
            // Only question 0 is answered here, and it is answered right; the later checks expect
            // it to still show that answer.
            first.findViewById(BOXES[box(first, right)]).performClick();
            idleFor(2000);

            // Ahead and back again: page 0 is destroyed, and the pager's children change order.
            pager.setCurrentItem(2, false);
            idle();
            pager.setCurrentItem(3, false);
            idle();
            pager.setCurrentItem(2, false);
            // The wait covers the sound lead-in plus the full countdown and 500 ms, so question 2
            // times out, counts one wrong answer and shows its right box.
            idleFor(sound + 10500);
            View page = currentPage(pager);
            Word word = listening ? playingWord(words) : word(words, text(page, R.id.word));
            assertEquals(R.drawable.answer_right, background(page.findViewById(BOXES[box(page, word.getWde())])));
            idleFor(2000);

            pager.setCurrentItem(1, false);
            idle();
            pager.setCurrentItem(0, false);
            // Page 1 is passed with a single idle(); after this long wait, counts still at 1 and 1
            // show that neither that brief stop nor the restored page 0 added an answer.
            idleFor(sound + 12000);
            View again = currentPage(pager);
            // A different view object proves page 0 was rebuilt, so the equal choices, the
            // coloured right box and the unclickable first box must come from kept state.
            assertNotSame(first, again);
            assertEquals(firstChoices, choices(again));
            assertEquals(R.drawable.answer_right, background(again.findViewById(BOXES[box(again, right)])));
            assertFalse(again.findViewById(BOXES[0]).isClickable());
            assertEquals("1", text(quiz, R.id.true_answers_count));
            assertEquals("1", text(quiz, R.id.wrong_answers_count));
        }
    }

    @Test
    public void toeflSetThreeOpensAListeningTestOverItsOwnWords() throws Exception {
        // The product is owned first, so the categories_test3 button opens a test rather than the
        // purchase dialog seen in ToeflTabTest's unbought case.
        own("com.dravedor.kelimeezberi.toefl");
        MasterActivity master = startMaster().get();
        master.findViewById(R.id.categories_test3).performClick();
        Activity quiz = startNext(master).get();
        assertEquals("TOEFL 3", text(quiz, R.id.category_name));
        // The played word is looked up in the TOEFL 3 word list, not in a category's words.
        playingWord(app().getToeflWordsDatabaseHelper().getToefl3Dao().getAllWords());
    }

    @Test
    public void everyQuestionOffersFourDistinctWordsAndTheRightOneLandsInEachBox() throws Exception {
        List<? extends Word> words = categoryWords(1);
        int[] tests = {R.id.categories_test2, R.id.categories_test3};
        for (int test : tests) {
            Activity first = openCategoryTest(1, test).get();
            // Records which boxes ever held the right answer across all runs and questions of one
            // test type.
            boolean[] landed = new boolean[4];
            for (int run = 0; run < 12; run++) {
                // Run 0 reuses the opened activity; later runs build a fresh one from the same
                // class and intent, so placement is seen over twelve separate setups, 72 questions
                // in all.
                Activity quiz = run == 0 ? first : shown(Robolectric.buildActivity(first.getClass(), first.getIntent()).setup());
                ViewPager pager = (ViewPager) quiz.findViewById(R.id.word_pager);
                for (int question = 0; question < 6; question++) {
                    pager.setCurrentItem(question, false);
                    idle();
                    View page = currentPage(pager);
                    Set<String> answers = new HashSet<String>(choices(page));
                    // Four distinct strings in the set mean that no choice repeats on the page.
                    assertEquals(4, answers.size());
                    Word word = test == R.id.categories_test3 ? playingWord(words) : word(words, text(page, R.id.word));
                    landed[box(page, word.getWde())] = true;
                }
            }
            // Every box must have held the right answer at least once across the 72 questions of a
            // test type.
            assertTrue(landed[0] && landed[1] && landed[2] && landed[3]);
        }
    }
}
