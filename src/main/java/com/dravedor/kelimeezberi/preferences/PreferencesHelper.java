/*
 * Stores the user's settings in the app's private SharedPreferences file, which is named after the
 * package, and keeps the app locale in line with the chosen theme. Building a helper runs
 * setDefaultParams: a stored theme has its locale reapplied, otherwise one is derived from the
 * device language, saved and applied. Every setter uses commit, so the write is done before it
 * returns, and each getter reads the file afresh. Enums are stored by name(), and the tab by
 * ordinal.
 */
package com.dravedor.kelimeezberi.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

public class PreferencesHelper {

    private static final String CATEGORY_ID_KEY = "category_id";
    private static final String SUBJECT_KEY = "subject_key";
    private static final String THEME_KEY = "theme_key";
    private static final String TOEFL_TEST_KEY = "toefl_key";
    private static final String TAB_KEY = "tab_key";
    private final Context context;

    public PreferencesHelper(Context context) {
        this.context = context;
        setDefaultParams();
    }

    /**
     * Matches the device language code against each Themes.toString value, e.g. device "de" gives
     * THEME_GERMAN, and any unmatched code such as "fr" gives THEME_ENGLISH. Only the English case
     * stores SUBJECT_GERMAN; other themes leave the subject unset, so getSubject returns its
     * SUBJECT_ENGLISH default.
     */
    private void setDefaultParams() {
        Themes theme = getTheme();
        if (theme != null) {
            changeAppLocale(theme);
        } else {
            String systemLanguage = context.getResources().getConfiguration().locale.getLanguage();
            if (systemLanguage.equals(Themes.THEME_CHINESE.toString())) {
                theme = Themes.THEME_CHINESE;
            } else if (systemLanguage.equals(Themes.THEME_TURKISH.toString())) {
                theme = Themes.THEME_TURKISH;
            } else if (systemLanguage.equals(Themes.THEME_SPANISH.toString())) {
                theme = Themes.THEME_SPANISH;
            } else if (systemLanguage.equals(Themes.THEME_GERMAN.toString())) {
                theme = Themes.THEME_GERMAN;
            } else if (systemLanguage.equals(Themes.THEME_RUSSIAN.toString())) {
                theme = Themes.THEME_RUSSIAN;
            } else {
                theme = Themes.THEME_ENGLISH;
            }
            setTheme(theme);
            if (theme == Themes.THEME_ENGLISH) {
                setSubject(Subjects.SUBJECT_GERMAN);
            }
        }
    }

    /**
     * Set selected tab
     */
    public void setTab(TabTypes tabType) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putInt(TAB_KEY, tabType.ordinal()).commit();
    }

    /**
     * @return selected tab.
     */

    public TabTypes getTab() {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // The stored ordinal indexes TabTypes.values(), so reordering the enum changes which tab a
        // saved value means, and a value outside the array throws ArrayIndexOutOfBoundsException;
        // an absent key gives TAB1.
        return TabTypes.values()[prefs.getInt(TAB_KEY, 0)];
    }

    public void setCategoryId(int categoryId) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putInt(CATEGORY_ID_KEY, categoryId).commit();
    }

    public int getCategoryId() {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return prefs.getInt(CATEGORY_ID_KEY, 0);
    }

    public void setToeflId(int toeflId) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putInt(TOEFL_TEST_KEY, toeflId).commit();
    }

    public int getToeflId() {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // An absent key gives 1 here but 0 in getCategoryId.
        return prefs.getInt(TOEFL_TEST_KEY, 1);
    }

    /**
     * Set app theme
     *
     * @param theme the theme to set.
     */
    public void setTheme(Themes theme) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Stores name() such as THEME_GERMAN rather than the language code, because getTheme
        // restores it with valueOf; the locale change follows the write.
        prefs.edit().putString(THEME_KEY, theme.name()).commit();
        changeAppLocale(theme);
    }

    /**
     * @return theme, or null if none is stored.
     */

    public Themes getTheme() {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String name = prefs.getString(THEME_KEY, null);
        // valueOf throws IllegalArgumentException if the stored string matches no constant.
        return name != null ? Themes.valueOf(name) : null;
    }

    /**
     * Set subject
     *
     * @param subject the subject to set.
     */
    public void setSubject(Subjects subject) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putString(SUBJECT_KEY, subject.name()).commit();
    }

    /**
     * @return subject.
     */

    public Subjects getSubject() {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return Subjects.valueOf(prefs.getString(SUBJECT_KEY, Subjects.SUBJECT_ENGLISH.name()));
    }

    /**
     * Builds a language-only Locale from the theme code, e.g. "zh", sets it as the JVM default,
     * and pushes it into this context's Resources configuration so later resource lookups use it.
     */
    private void changeAppLocale(Themes theme) {
        Locale locale = new Locale(theme.toString());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public enum TabTypes {
        TAB1,
        TAB2,
        TAB3
    }

    /**
     * toString returns the language code, which is used both for the locale and for matching the
     * device language, while name() is what gets stored.
     */
    public enum Themes {
        THEME_ENGLISH("en"),
        THEME_TURKISH("tr"),
        THEME_SPANISH("es"),
        THEME_RUSSIAN("ru"),
        THEME_GERMAN("de"),
        THEME_CHINESE("zh");

        private final String name;

        Themes(String s) {
            name = s;
        }

        public String toString() {
            return name;
        }
    }

    /**
     * toString returns an English display name; storage uses name(), not this.
     */
    public enum Subjects {
        SUBJECT_ENGLISH("English"),
        SUBJECT_TURKISH("Turkish"),
        SUBJECT_SPANISH("Spanish"),
        SUBJECT_RUSSIAN("Russian"),
        SUBJECT_GERMAN("German"),
        SUBJECT_CHINESE("Chinese");

        private final String name;

        Subjects(String s) {
            name = s;
        }

        public String toString() {
            return name;
        }
    }
}
