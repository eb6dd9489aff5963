/*
 * Tests the word book tab, reached with the tab3 button on the master screen. saveWords toggles
 * the first words of category 1 into the training word store before the screen opens, so the list
 * is built from them, and openWordBook then starts the master screen and switches tabs. The tests
 * check the list rows, the flash cards opened by the test button, the empty state and delete all,
 * which must clear both the list and the store.
 */
package com.dravedor.kelimeezberi;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dravedor.kelimeezberi.activities.MasterActivity;
import com.dravedor.kelimeezberi.data.dao.TrainingWordDao;
import com.dravedor.kelimeezberi.data.entity.Word;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WordBookTest extends AppTestCase {

    private static MasterActivity openWordBook() {
        MasterActivity master = startMaster().get();
        // idle() lets the tab switch finish before any view is read.
        master.findViewById(R.id.tab3).performClick();
        idle();
        return master;
    }

    private static List<? extends Word> saveWords(int count) throws Exception {
        // subList throws IndexOutOfBoundsException if count is larger than category 1's word
        // count.
        List<? extends Word> words = categoryWords(1).subList(0, count);
        for (Word word : words) {
            // The tests expect one toggle of an unsaved word to store it, so each word is toggled
            // exactly once.
            app().getTrainingWordsDatabaseHelper().getWordDao().toggleWord(word);
        }
        return words;
    }

    @Test
    public void savedWordsAreListedAndTheTestButtonOpensFlashCardsOverThem() throws Exception {
        Word first = saveWords(2).get(0);
        MasterActivity master = openWordBook();

        ListView list = (ListView) master.findViewById(R.id.word_list);
        assertEquals(2, list.getAdapter().getCount());
        // The first row must show the first saved word and its translation.
        View row = list.getChildAt(0);
        assertEquals(first.getWen(), text(row, R.id.list_item_word));
        assertEquals(first.getWde(), text(row, R.id.list_item_translation));

        master.findViewById(R.id.test_radio_button).performClick();
        Activity cards = startNext(master).get();
        assertEquals("My word book", text(cards, R.id.category_name));
        // Two saved words give the counter 1/2 on the first card.
        assertEquals("1/2", text(cards, R.id.word_count));
    }

    @Test
    public void emptyBookShowsItsEmptyViewAndADisabledTestButton() {
        MasterActivity master = openWordBook();
        assertEquals(View.VISIBLE, master.findViewById(R.id.word_list_empty).getVisibility());
        assertFalse(master.findViewById(R.id.test_radio_button).isEnabled());
    }

    @Test
    public void deleteAllEmptiesTheListAndTheBook() throws Exception {
        saveWords(2);
        MasterActivity master = openWordBook();
        TrainingWordDao book = app().getTrainingWordsDatabaseHelper().getWordDao();

        master.findViewById(R.id.delete_all_button).performClick();
        idle();
        assertEquals(0, ((ListView) master.findViewById(R.id.word_list)).getAdapter().getCount());
        assertEquals(View.VISIBLE, master.findViewById(R.id.word_list_empty).getVisibility());
        // After delete all the test button must stop taking clicks; the empty-book test checks
        // isEnabled instead.
        assertFalse(master.findViewById(R.id.test_radio_button).isClickable());
        assertTrue(book.getAllWords().isEmpty());
    }
}
