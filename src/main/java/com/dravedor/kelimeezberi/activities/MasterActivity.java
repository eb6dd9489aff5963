/*
 * Shows the main screen, a ViewPager with three fragment pages: categories, TOEFL sets and the
 * word book. Pages change by swiping or by tapping three tab views, and the tab strip's background
 * follows the selected page. The billing service is bound in onCreate and unbound in onDestroy.
 * The action bar shows flags for the current application and subject languages; its items open the
 * language dialogs or the info screen, or rebuild the activity.
 */
package com.dravedor.kelimeezberi.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.dravedor.kelimeezberi.KelimeEzberi;
import com.dravedor.kelimeezberi.R;
import com.dravedor.kelimeezberi.fragments.CategoriesFragment;
import com.dravedor.kelimeezberi.fragments.ToeflFragment;
import com.dravedor.kelimeezberi.fragments.WordBookFragment;
import com.dravedor.kelimeezberi.languageutils.LangUtils;
import com.dravedor.kelimeezberi.languageutils.LanguageDialog;
import com.dravedor.kelimeezberi.preferences.PreferencesHelper;

public class MasterActivity extends SherlockFragmentActivity {
    private ViewPager viewPager;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master);

        // The tab setup and the three tab click listeners below use viewPager, so it is found
        // first.
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // Binding here is paired with the unbinding in onDestroy.
        typeface = ((KelimeEzberi) getApplication()).getTypeface();
        ((KelimeEzberi) getApplication()).getBillingManager()
                .bindBillingService(this);

        initializeActionBar();
        initializeTabs();

        // These read typeface, so they run after it is set.
        setCategoriesTabOption();
        setToeflTabOptions();
        setWordBookTabOptions();
    }

    private void initializeTabs() {
        final View tabs = findViewById(R.id.tabs_layout);
        // The listener is registered before the adapter. Index 0, 1 or 2, reached by swipe or by
        // tab tap, picks the matching tab strip background.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int pageNumber, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                switch (pos) {
                    case 0:
                        tabs.setBackgroundResource(R.drawable.tab1);
                        break;
                    case 1:
                        tabs.setBackgroundResource(R.drawable.tab2);
                        break;
                    case 2:
                        tabs.setBackgroundResource(R.drawable.tab3);
                        break;
                }
            }
        });

        // The page indexes here must match the tab indexes in the click listeners and in
        // onPageSelected.
        viewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.activity_master, menu);

        MenuItem applicationLanguageItem = menu.findItem(R.id.app_language);
        MenuItem subjectLanguageItem = menu.findItem(R.id.subject_language);

        PreferencesHelper preferences = ((KelimeEzberi) getApplication()).getPreferenceHelper();
        // Unlike in the listening test, these items stay enabled, so their dialogs can change the
        // languages.
        applicationLanguageItem.setIcon(LangUtils.getLanguageFlag(preferences.getTheme()));
        subjectLanguageItem.setIcon(LangUtils.getLanguageFlag(preferences.getSubject()));

        return super.onCreateOptionsMenu(menu);
    }

    private void initializeActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // The root screen has no up navigation, so only the logo is shown.
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayUseLogoEnabled(true);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.info:
                startInfoActivity();
                break;
            case R.id.refresh:
                refresh();
                break;
            case R.id.app_language:
                showApplicationLanguageDialog();
                break;
            case R.id.subject_language:
                showSubjectLanguageDialog();
        }
        return super.onMenuItemSelected(featureId, item);
    }

    private void startInfoActivity() {
        Intent intent = new Intent(this, InfoActivity.class);
        startActivity(intent);
    }

    /**
     * The word book and the price labels are built with their views, so the whole screen is
     * rebuilt to show saved words, purchases and a changed language.
     */
    private void refresh() {
        recreate();
    }

    private void showApplicationLanguageDialog() {
        AlertDialog dialog = LanguageDialog.createApplicationLanguageDialog(this);
        dialog.show();
    }

    private void showSubjectLanguageDialog() {
        AlertDialog dialog = LanguageDialog.createSubjectLanguageDialog(this);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Unbinds what onCreate bound for this activity.
        super.onDestroy();
        ((KelimeEzberi) getApplication()).getBillingManager().unbindBillingService();
    }

    private static class TabsPagerAdapter extends FragmentPagerAdapter {
        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            // Index 0 gives categories, 1 gives TOEFL and 2 gives the word book. Other indexes
            // return null, and getCount keeps the pager within 0 to 2.
            Fragment fragment = null;
            switch (index) {
                case 0:
                    fragment = new CategoriesFragment();
                    break;
                case 1:
                    fragment = new ToeflFragment();
                    break;
                case 2:
                    fragment = new WordBookFragment();
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the three cases in getItem and in onPageSelected.
            return 3;
        }

    }

    /**
     * Each tab scrolls the pager to its page. Tab 1 goes to index 0, and setToeflTabOptions and
     * setWordBookTabOptions map to 1 and 2.
     */
    private void setCategoriesTabOption() {
        View tab1 = findViewById(R.id.tab1);
        TextView tab1Text = (TextView) findViewById(R.id.tab1text);
        tab1Text.setTypeface(typeface);
        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0, true);
            }
        });
    }

    private void setToeflTabOptions() {
        View tab2 = findViewById(R.id.tab2);
        TextView tab2Text = (TextView) findViewById(R.id.tab2text);
        tab2Text.setTypeface(typeface);
        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1, true);
            }
        });
    }

    private void setWordBookTabOptions() {
        View tab3 = findViewById(R.id.tab3);
        TextView tab3Text = (TextView) findViewById(R.id.tab3text);
        tab3Text.setTypeface(typeface);
        tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2, true);
            }
        });
    }
}
