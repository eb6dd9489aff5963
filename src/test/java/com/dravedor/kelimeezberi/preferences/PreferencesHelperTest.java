/*
 * Each test sets the device language through a Robolectric qualifier before the app starts, then
 * reads what PreferencesHelper chose. German and Chinese system languages become the app language.
 * French, which has no theme here, gives English with German as the subject. A stored theme wins
 * over the system language when a new helper is built, and building the helper also sets the
 * default Locale.
 */
package com.dravedor.kelimeezberi.preferences;

import com.dravedor.kelimeezberi.AppTestCase;
import com.dravedor.kelimeezberi.preferences.PreferencesHelper.Subjects;
import com.dravedor.kelimeezberi.preferences.PreferencesHelper.Themes;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

/**
 * The first start picks the app language from the system language; later starts keep the stored
 * one.
 */
public class PreferencesHelperTest extends AppTestCase {

    @Test
    @Config(qualifiers = "de")
    public void systemLanguageWithATranslationBecomesTheAppLanguageBesideAnEnglishSubject() {
        assertEquals(Themes.THEME_GERMAN, app().getPreferenceHelper().getTheme());
        // With German as the app language, the subject is English.
        assertEquals(Subjects.SUBJECT_ENGLISH, app().getPreferenceHelper().getSubject());
    }

    @Test
    @Config(qualifiers = "zh")
    public void chineseSystemLanguageBecomesTheAppLanguage() {
        assertEquals(Themes.THEME_CHINESE, app().getPreferenceHelper().getTheme());
    }

    @Test
    @Config(qualifiers = "fr")
    public void otherSystemLanguageGivesEnglishWithGermanAsSubject() {
        assertEquals(Themes.THEME_ENGLISH, app().getPreferenceHelper().getTheme());
        // With English as the app language, the subject is German, so app language and subject
        // differ in both cases.
        assertEquals(Subjects.SUBJECT_GERMAN, app().getPreferenceHelper().getSubject());
    }

    @Test
    public void storedAppLanguageOutlastsTheSystemLanguageAndSetsTheLocale() {
        app().getPreferenceHelper().setTheme(Themes.THEME_RUSSIAN);
        // The default Locale is set to English first, so a Russian default afterwards can only
        // come from the stored theme applied by the new helper.
        Locale.setDefault(Locale.ENGLISH);

        PreferencesHelper restarted = new PreferencesHelper(app());
        assertEquals(Themes.THEME_RUSSIAN, restarted.getTheme());
        assertEquals("ru", Locale.getDefault().getLanguage());
    }
}
