/*
 * Screen listing the three tests of the category whose id the preference helper holds. The title
 * is that category's name in the current app language (theme), read from the category-definition
 * database. Each of the three test rows starts its own test activity when clicked. onCreate must
 * set the layout before the helpers run, because each helper looks up views in it. It must also
 * load the typeface first so the helpers can apply it.
 */
package com.dravedor.kelimeezberi.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dravedor.kelimeezberi.KelimeEzberi;
import com.dravedor.kelimeezberi.R;
import com.dravedor.kelimeezberi.data.entity.CategoryDef;
import com.dravedor.kelimeezberi.languageutils.LangUtils;

import java.sql.SQLException;

/**
 * Test choices for the category stored in preferences: flash cards, multiple choice and
 * listening. The tests read the category and tab that CategoriesFragment stored.
 */
public class TestsActivity extends SherlockActivity {

    private Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The TOEFL tab shows the same three tests, so its layout serves here too.
        setContentView(R.layout.fragment_toefl_tests);
        typeface = ((KelimeEzberi) getApplication()).getTypeface();
        initializeActionBar();
        initializeTitle();

        setTestOption(R.id.test1_title, R.id.categories_test1, FlashCardTestActivity.class);
        setTestOption(R.id.test2_title, R.id.categories_test2, MultipleChoiceTestActivity.class);
        setTestOption(R.id.test3_title, R.id.categories_test3, ListeningTestActivity.class);
    }

    private void initializeActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.app_name);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onMenuItemSelected(featureId, item);
    }

    private void initializeTitle() {
        KelimeEzberi application = (KelimeEzberi) getApplication();
        CategoryDef categoryDef;
        try {
            // SQLException is checked, so it is rethrown as an unchecked Error. A database failure
            // then stops the screen instead of leaving categoryDef unset.
            categoryDef = application.getCategoryDefDatabaseHelper().getCategoryDefDao()
                    .getCategoryById(application.getPreferenceHelper().getCategoryId());
        } catch (SQLException e) {
            throw new Error("error reading database");
        }
        TextView title = (TextView) findViewById(R.id.tests_title);
        title.setTypeface(typeface);
        // Only the app-language setting is passed, so the subject language plays no part in the
        // title; category 2 shows as "Human Body" in English, for example.
        title.setText(LangUtils.getCategoryName(categoryDef, application.getPreferenceHelper().getTheme()));
    }

    private void setTestOption(int titleId, int testId, final Class<?> testActivity) {
        ((TextView) findViewById(titleId)).setTypeface(typeface);
        // testActivity is final so the anonymous listener can capture it. Each click starts a new
        // instance of that class with an intent that carries no extras.
        findViewById(testId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TestsActivity.this, testActivity));
            }
        });
    }
}
