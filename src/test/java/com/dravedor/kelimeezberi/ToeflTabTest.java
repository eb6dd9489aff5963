/*
 * Checks the master screen's TOEFL entries with the TOEFL product unowned and owned. When it is
 * unowned, the first price label is visible and the categories_test2 button shows a dialog whose
 * positive button leads to a purchase that ends unpaid, so no screen opens. When it is owned, the
 * label is gone and the categories_test1 button opens flash cards over the TOEFL 1 words.
 */
package com.dravedor.kelimeezberi;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.dravedor.kelimeezberi.activities.FlashCardTestActivity;
import com.dravedor.kelimeezberi.activities.MasterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ToeflTabTest extends AppTestCase {

    @Test
    public void unboughtToeflShowsItsPriceLabelAndAPurchaseThatStaysUnpaid() {
        MasterActivity master = startMaster().get();
        assertEquals(View.VISIBLE, master.findViewById(R.id.test1_price_label).getVisibility());

        master.findViewById(R.id.categories_test2).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // After the dialog is accepted the product must still be unbought, the label still visible
        // and no activity started.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(app().getBillingManager().isToeflSetBought());
        assertEquals(View.VISIBLE, master.findViewById(R.id.test1_price_label).getVisibility());
        assertNull(shadowOf(master).getNextStartedActivity());
    }

    @Test
    public void boughtToeflHidesThePriceAndOpensFlashCardsOverTheFirstSet() throws Exception {
        own("com.dravedor.kelimeezberi.toefl");
        MasterActivity master = startMaster().get();
        assertEquals(View.GONE, master.findViewById(R.id.test1_price_label).getVisibility());

        master.findViewById(R.id.categories_test1).performClick();
        Activity cards = startNext(master).get();
        assertEquals(FlashCardTestActivity.class, cards.getClass());
        assertEquals("TOEFL 1", text(cards, R.id.category_name));
        // The card counter starts at 1/6 for the first set.
        assertEquals("1/6", text(cards, R.id.word_count));
    }
}
