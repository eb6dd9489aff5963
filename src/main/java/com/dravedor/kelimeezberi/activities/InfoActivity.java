/*
 * Info screen that sets the app name as the action-bar title, draws the info title in the
 * application's shared typeface, and makes the action-bar home icon work as a back step.
 */
package com.dravedor.kelimeezberi.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dravedor.kelimeezberi.KelimeEzberi;
import com.dravedor.kelimeezberi.R;

/**
 * Shows the app's name and how to use it.
 */
public class InfoActivity extends SherlockActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.app_name);

        ((TextView) findViewById(R.id.info_title)).setTypeface(((KelimeEzberi) getApplication()).getTypeface());
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // The home icon is the up arrow turned on in onCreate. Treating it as back finishes this
        // screen and returns to whichever screen started it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onMenuItemSelected(featureId, item);
    }
}
