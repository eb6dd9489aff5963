/*
 * Exercises the main screen and the way into it: the splash timer, the tab strip and pager, the
 * two language dialogs in the options menu, and the info and refresh items. Each test starts real
 * activities and reads what they show. idle runs posted work, and shown lays a recreated screen
 * out again. actionBarIcon walks the window's views for the action-bar item of a menu id and
 * returns the drawable resource its icon came from.
 */
package com.dravedor.kelimeezberi;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.android.internal.view.menu.MenuView;
import android.view.View;
import android.widget.ListView;

import com.dravedor.kelimeezberi.activities.FlashCardTestActivity;
import com.dravedor.kelimeezberi.activities.InfoActivity;
import com.dravedor.kelimeezberi.activities.MasterActivity;
import com.dravedor.kelimeezberi.activities.SplashActivity;
import com.dravedor.kelimeezberi.data.entity.Word;
import com.dravedor.kelimeezberi.preferences.PreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestCase {

    @Test
    public void splashShowsSubjectThenItsTimerOpensTheMainScreenOnceAndCloses() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // An English system language stores German as the first subject.
        assertEquals("German", text(controller.get(), R.id.theme_value));
        // A rotation rebuilds the splash, with a timer of its own.
        SplashActivity splash = controller.recreate().get();
        // Three frames of 80 ms, plus 500 ms, on the timer's own thread.
        Intent next = null;
        // Real sleeps are used because the timer does not run on the main looper. The loop stops
        // at the first started intent or after 100 tries of 100 ms.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MasterActivity.class.getName(), next.getComponent().getClassName());
        // A second intent after another second would mean the rebuilt splash opened the main
        // screen twice. None may arrive, and the splash must be finishing.
        Thread.sleep(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tabClicksAndSwipesMoveThePagerAndTheStripBackground() {
        MasterActivity master = startMaster().get();
        ViewPager pager = (ViewPager) master.findViewById(R.id.view_pager);
        View strip = master.findViewById(R.id.tabs_layout);

        master.findViewById(R.id.tab3).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        // Each selected tab gives the strip a different background drawable, so the picture
        // follows the pager's current item.
        assertEquals(R.drawable.tab3, shadowOf(strip.getBackground()).getCreatedFromResId());

        // Setting the item in code, as a swipe does, must move the background too, not only a tab
        // click.
        pager.setCurrentItem(1);
        idle();
        assertEquals(R.drawable.tab2, shadowOf(strip.getBackground()).getCreatedFromResId());

        master.findViewById(R.id.tab1).performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.drawable.tab1, shadowOf(strip.getBackground()).getCreatedFromResId());
    }

    @Test
    public void languageDialogsStoreThePickAndRebuildTheScreen() throws Exception {
        Word saved = categoryWords(1).get(0);
        // A word is saved before the screen starts, so the saved-words tab later has an item whose
        // translation reveals the subject change.
        app().getTrainingWordsDatabaseHelper().getWordDao().toggleWord(saved);
        ActivityController<MasterActivity> controller = startMaster();
        shadowOf(controller.get()).clickMenuItem(R.id.app_language);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(PreferencesHelper.Themes.THEME_GERMAN.ordinal());
        idle();
        // The pick recreates the activity inside the controller, so shown lays out the new
        // instance before its texts are read.
        MasterActivity master = shown(controller);
        assertEquals(PreferencesHelper.Themes.THEME_GERMAN, app().getPreferenceHelper().getTheme());
        assertEquals("Sport", text(master, R.id.left_category_name));
        assertEquals(R.drawable.german, actionBarIcon(master, R.id.app_language));

        shadowOf(master).clickMenuItem(R.id.subject_language);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(PreferencesHelper.Subjects.SUBJECT_SPANISH.ordinal());
        idle();
        master = shown(controller);
        assertEquals(PreferencesHelper.Subjects.SUBJECT_SPANISH, app().getPreferenceHelper().getSubject());
        assertEquals(R.drawable.spain, actionBarIcon(master, R.id.subject_language));
        master.findViewById(R.id.tab3).performClick();
        idle();
        // The saved word now shows its Spanish text, because the subject decides which translation
        // the list shows.
        assertEquals(saved.getWes(), text(master, R.id.list_item_translation));
    }

    @Test
    public void infoItemOpensInfoAndRefreshShowsANewlySavedWord() throws Exception {
        ActivityController<MasterActivity> controller = startMaster();
        shadowOf(controller.get()).clickMenuItem(R.id.info);
        assertEquals(InfoActivity.class, startNext(controller.get()).get().getClass());

        controller.get().findViewById(R.id.tab3).performClick();
        idle();
        ListView words = (ListView) controller.get().findViewById(R.id.word_list);
        assertEquals(0, words.getAdapter().getCount());

        // The flash cards open from a second MasterActivity and save into the shared database. The
        // first screen's list changes only after its refresh item.
        Activity cards = openCategoryTest(1, R.id.categories_test1).get();
        assertEquals(FlashCardTestActivity.class, cards.getClass());
        cards.findViewById(R.id.save_word_button).performClick();

        shadowOf(controller.get()).clickMenuItem(R.id.refresh);
        idle();
        words = (ListView) shown(controller).findViewById(R.id.word_list);
        assertEquals(1, words.getAdapter().getCount());
    }

    /** The resource of the icon that the action bar shows for a menu item, or 0. */
    private static int actionBarIcon(View view, int itemId) {
        if (view instanceof MenuView.ItemView && ((MenuView.ItemView) view).getItemData().getItemId() == itemId) {
            return shadowOf(((MenuView.ItemView) view).getItemData().getIcon()).getCreatedFromResId();
        }
        int found = 0;
        // The walk is depth-first and stops at the first nonzero result, so the first matching
        // item wins and 0 means none was found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && found == 0; i++) {
            found = actionBarIcon(((ViewGroup) view).getChildAt(i), itemId);
        }
        return found;
    }

    private static int actionBarIcon(MasterActivity master, int itemId) {
        return actionBarIcon(master.getWindow().getDecorView(), itemId);
    }
}
