/*
 * Creates one shared instance of each database helper, the sounds manager, the preferences helper
 * and the billing manager when the process's Application starts. It hands those same objects to
 * every caller through getters, so activities reach shared state by casting getApplication() to
 * this class. DatabaseUtils is built lazily on the first getDatabaseUtils call and reused after
 * that. getTypeface is the exception: it loads the font from assets again on each call.
 */
package com.dravedor.kelimeezberi;

import android.app.Application;
import android.graphics.Typeface;

import com.dravedor.kelimeezberi.billing.BillingManager;
import com.dravedor.kelimeezberi.data.databasehelpers.CategoryDefDatabaseHelper;
import com.dravedor.kelimeezberi.data.databasehelpers.CategoryWordsDatabaseHelper;
import com.dravedor.kelimeezberi.data.databasehelpers.ToeflDefDatabaseHelper;
import com.dravedor.kelimeezberi.data.databasehelpers.ToeflWordsDatabaseHelper;
import com.dravedor.kelimeezberi.data.databasehelpers.TrainingWordsDatabaseHelper;
import com.dravedor.kelimeezberi.data.utils.DatabaseUtils;
import com.dravedor.kelimeezberi.preferences.PreferencesHelper;
import com.dravedor.kelimeezberi.sounds.SoundsManager;

/**
 * A master class who has some usefull methods inside ready to use.
 */
public class KelimeEzberi extends Application {

	private CategoryDefDatabaseHelper categoryDefDatabaseHelper;
	private CategoryWordsDatabaseHelper categoryWordsDatabaseHelper;
	private ToeflDefDatabaseHelper toeflDefDatabaseHelper;
	private ToeflWordsDatabaseHelper toeflWordsDatabaseHelper;
	private TrainingWordsDatabaseHelper trainingWordsDatabaseHelper;
	private DatabaseUtils databaseUtils;
	private PreferencesHelper preferencesHelper;
	private SoundsManager soundsManager;
	private BillingManager billingManager;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// The five database helpers get the application context, while PreferencesHelper and
		// BillingManager get this Application object itself. Every getter except getDatabaseUtils
		// returns whatever these assignments set.
		categoryDefDatabaseHelper = new CategoryDefDatabaseHelper(getApplicationContext());
		categoryWordsDatabaseHelper = new CategoryWordsDatabaseHelper(getApplicationContext());
		toeflDefDatabaseHelper = new ToeflDefDatabaseHelper(getApplicationContext());
		toeflWordsDatabaseHelper = new ToeflWordsDatabaseHelper(getApplicationContext());
		trainingWordsDatabaseHelper = new TrainingWordsDatabaseHelper(getApplicationContext());
		soundsManager = new SoundsManager();
		preferencesHelper = new PreferencesHelper(this);
		billingManager = new BillingManager(this);
	}
	
	public CategoryDefDatabaseHelper getCategoryDefDatabaseHelper() {
		return categoryDefDatabaseHelper;
	}
	
	public CategoryWordsDatabaseHelper getCategoryWordsDatabaseHelper() {
		return categoryWordsDatabaseHelper;
	}
	
	public ToeflDefDatabaseHelper getToeflDefDatabaseHelper() {
		return toeflDefDatabaseHelper;
	}
	
	public ToeflWordsDatabaseHelper getToeflWordsDatabaseHelper() {
		return toeflWordsDatabaseHelper;
	}
	
	public TrainingWordsDatabaseHelper getTrainingWordsDatabaseHelper() {
		return trainingWordsDatabaseHelper;
	}
	
	public DatabaseUtils getDatabaseUtils() {
		// Lazy creation: the first call builds the object and later calls return the same
		// instance.
		if(databaseUtils == null) {
			databaseUtils = new DatabaseUtils(this);
		}
		return databaseUtils;
	}
	
	public PreferencesHelper getPreferenceHelper() {
		return preferencesHelper;
	}

	public Typeface getTypeface() {
		// A new Typeface object is created on each call, so callers such as FlashCardTestActivity
		// keep the result in a field.
		return Typeface.createFromAsset(getAssets(), "Chalkduster.ttf");
	}
	
	public BillingManager getBillingManager() {
		return billingManager;
	}
	
	public SoundsManager getSoundsManager() {
		return soundsManager;
	}
}
