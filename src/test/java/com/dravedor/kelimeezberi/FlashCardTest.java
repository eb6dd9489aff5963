/*
 * Drives the flash-card test of a category through the real screens. The first case reveals a
 * card, plays its German word and example sounds, steps the pager, and saves a word to the
 * training book then removes it. The second case switches the subject to Chinese before opening
 * the cards and checks which texts and sound buttons a card shows. Words are found in the database
 * by the English text the card shows, so the checks do not depend on which word comes first.
 */
package com.dravedor.kelimeezberi;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dravedor.kelimeezberi.data.dao.TrainingWordDao;
import com.dravedor.kelimeezberi.data.entity.Word;
import com.dravedor.kelimeezberi.preferences.PreferencesHelper;

import org.junit.Test;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FlashCardTest extends AppTestCase {

    @Test
    public void cardsRevealTheTranslationPlayItsSoundStepAndSaveOrDeleteTheWord() throws Exception {
        Activity cards = openCategoryTest(2, R.id.categories_test1).get();
        assertEquals("Human Body", text(cards, R.id.category_name));
        // The counter is the current position plus one, over the category's word count: six for
        // category 2.
        assertEquals("1/6", text(cards, R.id.word_count));

        ViewPager pager = (ViewPager) cards.findViewById(R.id.word_pager);
        View page = currentPage(pager);
        assertEquals(View.GONE, page.findViewById(R.id.answer_on).getVisibility());
        page.findViewById(R.id.word_box).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.answer_on).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.answer_off).getVisibility());

        // English is the app language, German the subject.
        Word word = word(categoryWords(2), text(page, R.id.word));
        assertEquals(word.getWde(), text(page, R.id.word_translation));
        assertEquals(word.getDe(), text(page, R.id.word_translation_example));
        page.findViewById(R.id.word_translation_layout).performClick();
        // The base class's media setup records each data source the player is given, so playing
        // shows which sound the click loaded.
        assertEquals(DataSource.toDataSource(word.getWsoundde()), playing);
        page.findViewById(R.id.word_translation_example_layout).performClick();
        assertEquals(DataSource.toDataSource(word.getSoundde()), playing);

        cards.findViewById(R.id.button_next).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/6", text(cards, R.id.word_count));
        cards.findViewById(R.id.button_previous).performClick();
        // Previous is clicked twice from item 1. The second click, at item 0, must leave the pager
        // there.
        cards.findViewById(R.id.button_previous).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1/6", text(cards, R.id.word_count));

        TrainingWordDao book = app().getTrainingWordsDatabaseHelper().getWordDao();
        // The button toggles. The first click stores this word as the book's first entry and
        // relabels the button; the second removes it and leaves the book empty.
        page.findViewById(R.id.save_word_button).performClick();
        assertEquals("Delete word", text(page, R.id.save_word_button_label));
        assertEquals(word.getWen(), book.getAllWords().get(0).getWen());
        page.findViewById(R.id.save_word_button).performClick();
        assertEquals("Save word", text(page, R.id.save_word_button_label));
        assertTrue(book.getAllWords().isEmpty());
    }

    @Test
    public void chineseSubjectShowsTheChineseWordAndExampleWithoutAnExampleSound() throws Exception {
        app().getPreferenceHelper().setSubject(PreferencesHelper.Subjects.SUBJECT_CHINESE);
        Activity cards = openCategoryTest(1, R.id.categories_test1).get();
        View page = currentPage((ViewPager) cards.findViewById(R.id.word_pager));

        Word word = word(categoryWords(1), text(page, R.id.word));
        assertEquals(word.getWzhHans(), text(page, R.id.word_translation));
        assertEquals(word.getZhHans(), text(page, R.id.word_translation_example));
        assertEquals(View.VISIBLE, page.findViewById(R.id.word_translation_sound).getVisibility());
        // The Chinese example has no sound, so its button is INVISIBLE, keeping its space in the
        // row, while the word's sound button stays visible.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.word_translation_example_sound).getVisibility());
    }
}
