/*
 * Checks the main screen's categories tab against the prebuilt databases. It covers how each row
 * pairs two categories with name, picture, word total and price, and that every word table matches
 * its stored count. It also covers how a click reacts to a category's paid state. Purchases are
 * faked through own, which the base class undoes after each test. Clicks reach a category through
 * its id, set as the view's tag.
 */
package com.dravedor.kelimeezberi;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.dravedor.kelimeezberi.activities.FlashCardTestActivity;
import com.dravedor.kelimeezberi.activities.ListeningTestActivity;
import com.dravedor.kelimeezberi.activities.MasterActivity;
import com.dravedor.kelimeezberi.activities.MultipleChoiceTestActivity;
import com.dravedor.kelimeezberi.activities.TestsActivity;
import com.dravedor.kelimeezberi.data.databasehelpers.ToeflWordsDatabaseHelper;
import com.dravedor.kelimeezberi.data.entity.CategoryDef;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoriesTabTest extends AppTestCase {

    /**
     * getChildAt indexes the list's visible children, so this matches the adapter position only
     * while the list is scrolled to its top.
     */
    private static View row(MasterActivity master, int position) {
        return ((ListView) master.findViewById(R.id.categories_list)).getChildAt(position);
    }

    private static void clickCategory(MasterActivity master, int categoryId) {
        master.findViewById(R.id.categories_list).findViewWithTag(categoryId).performClick();
        // idle runs the work the click posted to the main looper, such as showing a dialog, before
        // the test looks for it.
        idle();
    }

    @Test
    public void rowsShowTwoCategoriesWithPicturesTheirWordTotalAndPrice() {
        MasterActivity master = startMaster().get();
        // The adapter counts rows, each pairing two categories, not single categories.
        assertEquals(5, ((ListView) master.findViewById(R.id.categories_list)).getAdapter().getCount());

        View first = row(master, 0);
        assertEquals("Sports", text(first, R.id.left_category_name));
        assertEquals("Human Body", text(first, R.id.right_category_name));
        assertEquals("Total 12 words", text(first, R.id.total_words));
        assertEquals("Free", text(first, R.id.price));
        assertEquals(R.drawable.sport,
                shadowOf(first.findViewById(R.id.left_category_image).getBackground()).getCreatedFromResId());

        // A paid row costs both of its categories: 0.99 + 0.99.
        View second = row(master, 1);
        assertEquals("Business", text(second, R.id.left_category_name));
        assertEquals("1.98$", text(second, R.id.price));
    }

    @Test
    public void everyCategoryAndToeflSetReadsItsWordTableWhoseSizeIsTheCategoryTotal() throws Exception {
        // DaoChooser picks the word table from the category id. Any category whose table is absent
        // or whose stored count is out of date fails here.
        for (CategoryDef category : app().getCategoryDefDatabaseHelper().getCategoryDefDao().getAllCategories()) {
            assertEquals(category.getWordcount(), categoryWords(category.getID()).size());
        }
        ToeflWordsDatabaseHelper toefl = app().getToeflWordsDatabaseHelper();
        // The single TOEFL definition, id 1, counts the words of all three TOEFL tables together.
        int total = toefl.getToefl1Dao().getAllWords().size() + toefl.getToefl2Dao().getAllWords().size()
                + toefl.getToefl3Dao().getAllWords().size();
        assertEquals(app().getToeflDefDatabaseHelper().getToeflDefDao().getCategoryById(1).getWordcount(), total);
    }

    @Test
    public void rowShowsNoPriceOnlyWhenBothOfItsCategoriesAreBought() {
        own("com.dravedor.kelimeezberi.ishayati");
        own("com.dravedor.kelimeezberi.seyahatterimleri");
        own("com.dravedor.kelimeezberi.yemeicme");
        MasterActivity master = startMaster().get();

        // With these three products owned, row one loses its price while row two still shows the
        // total for both of its categories.
        assertEquals("", text(row(master, 1), R.id.price));
        assertEquals("1.98$", text(row(master, 2), R.id.price));
    }

    @Test
    public void paidCategoryAsksToBuyAndTheStoreLeavesItUnpaid() {
        MasterActivity master = startMaster().get();

        // Category 4 asks to be bought. The negative button only closes the dialog.
        clickCategory(master, 4);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());

        clickCategory(master, 3);
        // The positive button starts a purchase of category 3, but no purchase completes here. The
        // set stays unbought, the row keeps its price and no test screen opens.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(app().getBillingManager().isCategorySetBought(3));
        assertEquals("1.98$", text(row(master, 1), R.id.price));
        assertNull(shadowOf(master).getNextStartedActivity());
    }

    @Test
    public void freeCategoryOpensItsTestsNamedInTheAppLanguage() throws Exception {
        MasterActivity master = startMaster().get();
        clickCategory(master, 2);
        Activity tests = startNext(master).get();
        assertEquals(TestsActivity.class, tests.getClass());
        assertEquals("Human Body", text(tests, R.id.tests_title));
        // A free category's test choices carry no price, so the price label in the shared layout
        // is expected to be gone.
        assertEquals(View.GONE, tests.findViewById(R.id.test1_price_label).getVisibility());
    }

    @Test
    public void boughtCategoryOpensItsTestsAndEachChoiceStartsItsTest() throws Exception {
        own("com.dravedor.kelimeezberi.ishayati");
        MasterActivity master = startMaster().get();
        clickCategory(master, 3);
        Activity tests = startNext(master).get();
        assertEquals("Business", text(tests, R.id.tests_title));

        int[] choices = {R.id.categories_test1, R.id.categories_test2, R.id.categories_test3};
        Class<?>[] started = {FlashCardTestActivity.class, MultipleChoiceTestActivity.class, ListeningTestActivity.class};
        // Each click records an intent without leaving the tests screen. getNextStartedActivity
        // takes them back one at a time, in click order.
        for (int i = 0; i < choices.length; i++) {
            tests.findViewById(choices[i]).performClick();
            assertEquals(started[i].getName(),
                    shadowOf(tests).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
