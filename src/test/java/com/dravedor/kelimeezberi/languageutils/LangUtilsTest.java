/*
 * Checks that LangUtils maps each of six language values to the matching Word columns, flag
 * drawable and category name. Themes and Subjects values are indexed by position against the same
 * expected rows, ordered like the flags english, turkish, spain, russian, german and china. The
 * first word of category 8 and the category definition with id 8 supply the data.
 */
package com.dravedor.kelimeezberi.languageutils;

import com.dravedor.kelimeezberi.AppTestCase;
import com.dravedor.kelimeezberi.R;
import com.dravedor.kelimeezberi.data.entity.CategoryDef;
import com.dravedor.kelimeezberi.data.entity.Word;
import com.dravedor.kelimeezberi.preferences.PreferencesHelper.Subjects;
import com.dravedor.kelimeezberi.preferences.PreferencesHelper.Themes;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * Themes and Subjects list the six languages in the same order, so one table serves both.
 */
public class LangUtilsTest extends AppTestCase {

    /**
     * Flattens a translation into word, example, word sound and example sound, the same column
     * order as each expected row.
     */
    private static String[] columns(LangUtils.TranslatedWord translated) {
        return new String[] {translated.getWord(), translated.getExample(), translated.getWordSound(),
                translated.getExampleSound()};
    }

    @Test
    public void eachLanguageReadsItsOwnWordExampleAndSoundColumns() throws Exception {
        // The first word of category 8 serves as the sample for every language.
        Word w = categoryWords(8).get(0);
        String[][] expected = {
                {w.getWen(), w.getEn(), w.getWsounden(), w.getSounden()},
                {w.getWtr(), w.getTr(), w.getWsoundtr(), w.getSoundtr()},
                {w.getWes(), w.getEs(), w.getWsoundes(), w.getSoundes()},
                {w.getWru(), w.getRu(), w.getWsoundru(), w.getSoundru()},
                {w.getWde(), w.getDe(), w.getWsoundde(), w.getSoundde()},
                // Chinese has no example sound column in Word.
                {w.getWzhHans(), w.getZhHans(), w.getWsoundzhHans(), null}};
        for (int i = 0; i < expected.length; i++) {
            // Indexing by values()[i] depends on declaration order, so reordering either enum
            // pairs a language with another row and fails here.
            assertArrayEquals(expected[i], columns(LangUtils.getWordTranslation(w, Themes.values()[i])));
            assertArrayEquals(expected[i], columns(LangUtils.getWordTranslation(w, Subjects.values()[i])));
        }
    }

    @Test
    public void eachLanguageHasItsFlagAndItsCategoryNames() throws Exception {
        CategoryDef category = app().getCategoryDefDatabaseHelper().getCategoryDefDao().getCategoryById(8);
        int[] flags = {R.drawable.english, R.drawable.turkish, R.drawable.spain, R.drawable.russian,
                R.drawable.german, R.drawable.china};
        // Category 8's name in each language, in the same row order as the flags.
        String[] names = {"Animals", "Hayvanlar", "Animales", "Животные", "Tiere", "动物"};
        for (int i = 0; i < flags.length; i++) {
            assertEquals(flags[i], LangUtils.getLanguageFlag(Themes.values()[i]));
            assertEquals(flags[i], LangUtils.getLanguageFlag(Subjects.values()[i]));
            // Category names are checked only through Themes.
            assertEquals(names[i], LangUtils.getCategoryName(category, Themes.values()[i]));
        }
    }
}
