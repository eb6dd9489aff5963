/*
 * Builds two single-choice dialogs, one over every Themes value and one over every Subjects value,
 * with the stored choice checked through its enum ordinal. Picking an item dismisses the dialog,
 * stores the enum at that index through the preference helper and recreates the calling activity.
 * Both lists are built from values(), so a list index, the ordinal and the array index all name
 * the same constant.
 */
package com.dravedor.kelimeezberi.languageutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dravedor.kelimeezberi.KelimeEzberi;
import com.dravedor.kelimeezberi.R;
import com.dravedor.kelimeezberi.preferences.PreferencesHelper;
import com.dravedor.kelimeezberi.preferences.PreferencesHelper.Subjects;
import com.dravedor.kelimeezberi.preferences.PreferencesHelper.Themes;

import java.util.Locale;

/**
 * Dialogs that pick the application language (theme) and the subject language. A pick is stored
 * and the activity is rebuilt, so its texts, words and flags follow the new language.
 */
public class LanguageDialog {

    public static AlertDialog createApplicationLanguageDialog(final Activity activity) {
        final PreferencesHelper preferences = ((KelimeEzberi) activity.getApplication()).getPreferenceHelper();
        final Themes[] themes = Themes.values();
        String[] names = new String[themes.length];
        for (int i = 0; i < themes.length; i++) {
            // Each language is named in its own language, as toString gives its code.
            Locale locale = new Locale(themes[i].toString());
            // A theme whose toString gave "de", for example, would be listed as "Deutsch",
            // whatever the device locale is.
            names[i] = locale.getDisplayLanguage(locale);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.app_language_title);
        builder.setSingleChoiceItems(names, preferences.getTheme().ordinal(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // setTheme also switches the locale.
                preferences.setTheme(themes[which]);
                // recreate rebuilds only the calling activity, running its onCreate again so it
                // reads the new preference.
                activity.recreate();
            }
        });
        return builder.create();
    }

    public static AlertDialog createSubjectLanguageDialog(final Activity activity) {
        final PreferencesHelper preferences = ((KelimeEzberi) activity.getApplication()).getPreferenceHelper();
        final Subjects[] subjects = Subjects.values();
        String[] names = new String[subjects.length];
        for (int i = 0; i < subjects.length; i++) {
            // Unlike themes, subjects are listed by their raw toString, so their names do not
            // follow any locale.
            names[i] = subjects[i].toString();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.subject_language_title);
        builder.setSingleChoiceItems(names, preferences.getSubject().ordinal(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                preferences.setSubject(subjects[which]);
                activity.recreate();
            }
        });
        return builder.create();
    }
}
