/*
 * Shows a splash screen with the chosen subject, today's date and a loading animation in the
 * theme's language, then opens the main screen. The wait is estimated from the animation's frame
 * count plus a fixed margin, and a Timer triggers the switch; leaving with back or destroying the
 * screen cancels that timer.
 */
package com.dravedor.kelimeezberi.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.TextView;

import com.dravedor.kelimeezberi.KelimeEzberi;
import com.dravedor.kelimeezberi.R;
import com.dravedor.kelimeezberi.preferences.PreferencesHelper;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {

    /**
     * Assumed milliseconds per frame, used only to estimate the animation's length; the value is
     * not read from the drawable.
     */
    private static final int FRAME_DURATION = 80;

    private PreferencesHelper.Themes theme;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        theme = ((KelimeEzberi) getApplication()).getPreferenceHelper()
                .getTheme();
        initializeLabels();
        initializeAnimation();
    }

    private void initializeAnimation() {
        int drawableId;
        // The Turkish theme gets the Turkish animation and every other theme the English one.
        if (theme == PreferencesHelper.Themes.THEME_TURKISH) {
            drawableId = R.drawable.loading_animation_tur;
        } else {
            drawableId = R.drawable.loading_animation_en;
        }
        View animationsView = findViewById(R.id.loading_animations);
        animationsView.setBackgroundResource(drawableId);
        AnimationDrawable animation = (AnimationDrawable) animationsView
                .getBackground();
        if (animation != null) {
            animation.start();
        }

        // For example, 20 frames give 1600 ms, and the switch then comes 500 ms later, at 2100 ms.
        int milliSec = animation.getNumberOfFrames() * FRAME_DURATION;
        startMasterActivityDelayed(milliSec);
    }

    private void startMasterActivityDelayed(final int milliSec) {
        final int delay = 500;

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own background thread, not the main thread.
                startMasterActivity();
            }
        };

        timer = new Timer();
        timer.schedule(task, milliSec + delay);
    }

    private void startMasterActivity() {
        Intent intent = new Intent(this, MasterActivity.class);
        startActivity(intent);
        // Back on the next screen leaves the app rather than returning to the splash.
        finish();
    }

    private void initializeLabels() {
        Typeface typeface = ((KelimeEzberi) getApplication()).getTypeface();

        TextView subjectLabel = (TextView) findViewById(R.id.subject);
        TextView themeValue = (TextView) findViewById(R.id.theme_value);
        TextView date = (TextView) findViewById(R.id.date);
        TextView dateValue = (TextView) findViewById(R.id.date_value);
        TextView logo = (TextView) findViewById(R.id.logo);

        subjectLabel.setTypeface(typeface);
        themeValue.setTypeface(typeface);
        date.setTypeface(typeface);
        dateValue.setTypeface(typeface);
        logo.setTypeface(typeface);

        PreferencesHelper.Subjects subject = ((KelimeEzberi) getApplication())
                .getPreferenceHelper().getSubject();
        themeValue.setText(subject.toString());

        Time time = new Time();
        time.setToNow();
        // Time.month counts from 0, so day 5 with month index 2 shows as 5/3/ followed by the
        // year.
        dateValue.setText(time.monthDay + "/" + (time.month + 1) + "/"
                + time.year);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancelling keeps the main screen from opening after the user has left the splash.
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recreated splash, after a rotation, schedules its own timer, so this one must not fire
        // too. This also ends the timer's thread once it has fired.
        timer.cancel();
    }
}
