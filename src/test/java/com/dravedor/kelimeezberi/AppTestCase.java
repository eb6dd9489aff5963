package com.dravedor.kelimeezberi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dravedor.kelimeezberi.activities.MasterActivity;
import com.dravedor.kelimeezberi.data.entity.Word;
import com.dravedor.kelimeezberi.data.utils.DaoChooser;
import com.dravedor.kelimeezberi.util.IabHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its manifest joins it: the real Application, the activities started by the
 * intents the app itself sends, the prebuilt databases.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * setOwnedForTest is static, so every product owned in a test is reset after it.
     */
    private final List<String> owned = new ArrayList<String>();

    /** The sound that the media player was last given. */
    protected DataSource playing;

    @Before
    public void standInForTheSoundFiles() {
        // Every sound reports 1000 ms of length and 500 ms of preparation, and the source is
        // recorded, so tests can check what played without the sound files.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            playing = dataSource;
            return new ShadowMediaPlayer.MediaInfo(1000, 500);
        });
    }

    @After
    public void forgetPurchases() {
        for (String productId : owned) {
            IabHelper.setOwnedForTest(productId, false);
        }
    }

    protected static KelimeEzberi app() {
        return (KelimeEzberi) RuntimeEnvironment.getApplication();
    }

    /** Marks a product owned in the store's stand-in, as a finished purchase would. */
    protected void own(String productId) {
        owned.add(productId);
        IabHelper.setOwnedForTest(productId, true);
    }

    protected static void idle() {
        // Runs only the tasks that are already due; the looper's clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // Moves the looper's clock forward by millis and runs what falls due, such as delayed
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T shown(ActivityController<T> controller) {
        View root = controller.get().getWindow().getDecorView();
        // 1600 pixels tall, so a ListView creates children for its lower rows too, which row
        // lookups by child index need.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        // Runs the work that the layout posted.
        idle();
        return controller.get();
    }

    protected static ActivityController<MasterActivity> startMaster() {
        ActivityController<MasterActivity> controller = Robolectric.buildActivity(MasterActivity.class).setup();
        shown(controller);
        return controller;
    }

    /** Starts the activity that the given one asked for, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> startNext(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // Unchecked: if the caller's T differs from the class that was started, the
        // ClassCastException appears at the caller.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shown(controller);
        return controller;
    }

    /** From the main screen, clicks a category and, in TestsActivity, one of its tests. */
    protected static <T extends Activity> ActivityController<T> openCategoryTest(int categoryId, int testId)
            throws Exception {
        MasterActivity master = startMaster().get();
        // Category views are tagged with their Integer id; findViewWithTag compares tags with
        // equals, so the boxed int matches.
        master.findViewById(R.id.categories_list).findViewWithTag(categoryId).performClick();
        Activity tests = startNext(master).get();
        tests.findViewById(testId).performClick();
        return startNext(tests);
    }

    /** The child that the pager itself holds for its current item. */
    protected static View currentPage(ViewPager pager) {
        // The pager's child order does not follow page positions, and pages on either side stay
        // children too. The pager's own private infoForChild and position are read, so renaming
        // them breaks this.
        for (int i = 0; i < pager.getChildCount(); i++) {
            Object info = ReflectionHelpers.callInstanceMethod(pager, "infoForChild",
                    ReflectionHelpers.ClassParameter.from(View.class, pager.getChildAt(i)));
            if ((Integer) ReflectionHelpers.getField(info, "position") == pager.getCurrentItem()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no current page");
    }

    /** The word whose English text is the given one. */
    protected static Word word(List<? extends Word> words, String english) {
        for (Word word : words) {
            // The first word with this English text wins.
            if (word.getWen().equals(english)) {
                return word;
            }
        }
        throw new AssertionError("no word " + english);
    }

    /** The word whose German sound the media player was last given. */
    protected Word playingWord(List<? extends Word> words) {
        for (Word word : words) {
            // Compared through DataSource equality with the path that the media player was given.
            if (DataSource.toDataSource(word.getWsoundde()).equals(playing)) {
                return word;
            }
        }
        throw new AssertionError("no word plays");
    }

    /** The index of the answer box that shows the given text. */
    protected static int box(View page, String text) {
        // Returns 0 to 3, in answer1 to answer4 order.
        int[] answers = {R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4};
        for (int i = 0; i < answers.length; i++) {
            if (text(page, answers[i]).equals(text)) {
                return i;
            }
        }
        throw new AssertionError("no answer " + text);
    }

    protected static List<? extends Word> categoryWords(int categoryId) throws Exception {
        return DaoChooser.getWordDaoById(app(), categoryId).getAllWords();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
