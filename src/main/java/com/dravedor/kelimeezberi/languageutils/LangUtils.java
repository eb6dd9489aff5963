/*
 * Maps a Word or Category entity to the fields of one chosen language, picked either by the app's
 * Themes value or by its Subjects value. Both getWordTranslation overloads read the same
 * per-language getters and pack them into a TranslatedWord, so callers handle one shape whatever
 * the language. getLanguageFlag gives a drawable id for the same choice, and getCategoryName picks
 * the category title. All methods are static and keep no state; a null theme or subject makes the
 * switch throw NullPointerException, as does a null word or category when its getter is called.
 */
package com.dravedor.kelimeezberi.languageutils;

import com.dravedor.kelimeezberi.R;
import com.dravedor.kelimeezberi.data.entity.Category;
import com.dravedor.kelimeezberi.data.entity.Word;
import com.dravedor.kelimeezberi.preferences.PreferencesHelper.Subjects;
import com.dravedor.kelimeezberi.preferences.PreferencesHelper.Themes;

public class LangUtils {

    /**
     * Locale tags in language_COUNTRY form; Spanish is tied to the US region rather than Spain.
     */
    public static final String TURKISH = "tr_TR";
    public static final String GERMAN = "de_DE";
    public static final String RUSSIAN = "ru_RU";
    public static final String SPANISH = "es_US";

    /**
     * Each case takes the W-prefixed getter as the word, the unprefixed getter as the example, and
     * the Wsound and sound getters as their sounds, while ID and getTur are passed unchanged in
     * every case. For example, THEME_GERMAN yields word getWde, example getDe, word sound
     * getWsoundde and example sound getSoundde.
     */
    public static TranslatedWord getWordTranslation(Word word, Themes theme) {
        TranslatedWord translatedWord;
        switch (theme) {
            case THEME_ENGLISH:
                translatedWord =
                        new TranslatedWord(word.getID(), word.getTur(), word.getWen(), word.getEn(), word.getWsounden(), word.getSounden());
                break;
            case THEME_TURKISH:
                translatedWord =
                        new TranslatedWord(word.getID(), word.getTur(), word.getWtr(), word.getTr(), word.getWsoundtr(), word.getSoundtr());
                break;
            case THEME_GERMAN:
                translatedWord =
                        new TranslatedWord(word.getID(), word.getTur(), word.getWde(), word.getDe(), word.getWsoundde(), word.getSoundde());
                break;
            case THEME_RUSSIAN:
                translatedWord =
                        new TranslatedWord(word.getID(), word.getTur(), word.getWru(), word.getRu(), word.getWsoundru(), word.getSoundru());
                break;
            case THEME_SPANISH:
                translatedWord =
                        new TranslatedWord(word.getID(), word.getTur(), word.getWes(), word.getEs(), word.getWsoundes(), word.getSoundes());
                break;
            case THEME_CHINESE:
                // Chinese has no example sound, so callers must expect getExampleSound to return
                // null for this case.
                translatedWord = new TranslatedWord(word.getID(), word.getTur(), word.getWzhHans(), word.getZhHans(), word.getWsoundzhHans(), null);
                break;
            // All six Themes constants have their own case, so this Turkish fallback only matters
            // if a constant is added to the enum.
            default:
                translatedWord =
                        new TranslatedWord(word.getID(), word.getTur(), word.getWtr(), word.getTr(), word.getWsoundtr(), word.getSoundtr());
        }
        return translatedWord;
    }

    /**
     * Same mapping as the Themes overload but keyed by the study subject, so the Themes and
     * Subjects choices can select different languages for the same word.
     */
    public static TranslatedWord getWordTranslation(Word word, Subjects subject) {
        TranslatedWord translatedWord;
        switch (subject) {
            case SUBJECT_ENGLISH:
                translatedWord =
                        new TranslatedWord(word.getID(), word.getTur(), word.getWen(), word.getEn(), word.getWsounden(), word.getSounden());
                break;
            case SUBJECT_TURKISH:
                translatedWord =
                        new TranslatedWord(word.getID(), word.getTur(), word.getWtr(), word.getTr(), word.getWsoundtr(), word.getSoundtr());
                break;
            case SUBJECT_GERMAN:
                translatedWord =
                        new TranslatedWord(word.getID(), word.getTur(), word.getWde(), word.getDe(), word.getWsoundde(), word.getSoundde());
                break;
            case SUBJECT_RUSSIAN:
                translatedWord =
                        new TranslatedWord(word.getID(), word.getTur(), word.getWru(), word.getRu(), word.getWsoundru(), word.getSoundru());
                break;
            case SUBJECT_SPANISH:
                translatedWord =
                        new TranslatedWord(word.getID(), word.getTur(), word.getWes(), word.getEs(), word.getWsoundes(), word.getSoundes());
                break;
            case SUBJECT_CHINESE:
                translatedWord =
                        new TranslatedWord(word.getID(), word.getTur(), word.getWzhHans(), word.getZhHans(), word.getWsoundzhHans(), null);
                break;
            default:
                translatedWord =
                        new TranslatedWord(word.getID(), word.getTur(), word.getWtr(), word.getTr(), word.getWsoundtr(), word.getSoundtr());
        }
        return translatedWord;
    }

    /**
     * Starts from the Turkish flag and has no THEME_TURKISH case, so Turkish and any constant
     * without a case get that default.
     */
    public static int getLanguageFlag(Themes theme) {
        int flag = R.drawable.turkish;
        switch (theme) {
            case THEME_ENGLISH:
                flag = R.drawable.english;
                break;
            case THEME_GERMAN:
                flag = R.drawable.german;
                break;
            case THEME_RUSSIAN:
                flag = R.drawable.russian;
                break;
            case THEME_SPANISH:
                flag = R.drawable.spain;
                break;
            case THEME_CHINESE:
                flag = R.drawable.china;
                break;
        }
        return flag;
    }

    /**
     * The default here is the English flag, not Turkish as in the Themes overload, so
     * SUBJECT_ENGLISH and any uncovered constant fall back to it.
     */
    public static int getLanguageFlag(Subjects subject) {
        int flag = R.drawable.english;
        switch (subject) {
            case SUBJECT_TURKISH:
                flag = R.drawable.turkish;
                break;
            case SUBJECT_GERMAN:
                flag = R.drawable.german;
                break;
            case SUBJECT_RUSSIAN:
                flag = R.drawable.russian;
                break;
            case SUBJECT_SPANISH:
                flag = R.drawable.spain;
                break;
            case SUBJECT_CHINESE:
                flag = R.drawable.china;
                break;
        }
        return flag;
    }

    /**
     * Chooses the category title in the UI language; like getWordTranslation, an uncovered theme
     * falls back to the Turkish name.
     */
    public static String getCategoryName(Category category, Themes theme) {
        String name;
        switch (theme) {
            case THEME_ENGLISH:
                name = category.getNameen();
                break;
            case THEME_TURKISH:
                name = category.getNametr();
                break;
            case THEME_GERMAN:
                name = category.getNamede();
                break;
            case THEME_RUSSIAN:
                name = category.getNameru();
                break;
            case THEME_SPANISH:
                name = category.getNamees();
                break;
            case THEME_CHINESE:
                name = category.getNamezhHans();
                break;
            default:
                name = category.getNametr();
        }
        return name;
    }

    /**
     * Holds one word in a single language; fields are set only by the constructor and have no
     * setters, so a value never changes after getWordTranslation builds it.
     */
    public static class TranslatedWord {
        private int ID;
        /**
         * Copied from Word.getTur whatever language was chosen.
         */
        private String Tur;
        private String word;
        private String example;
        private String wordSound;
        private String exampleSound;

        public TranslatedWord(int ID, String tur, String word, String example, String wordSound, String exampleSound) {
            this.ID = ID;
            Tur = tur;
            this.word = word;
            this.example = example;
            this.wordSound = wordSound;
            this.exampleSound = exampleSound;
        }

        public int getID() {
            return ID;
        }

        public String getTur() {
            return Tur;
        }

        public String getWord() {
            return word;
        }

        public String getExample() {
            return example;
        }

        public String getWordSound() {
            return wordSound;
        }

        public String getExampleSound() {
            return exampleSound;
        }
    }


}
