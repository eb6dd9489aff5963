/*
 * Shows a shuffled, swipeable deck of word cards for whichever list the saved preferences point
 * at: a category, a TOEFL set or the user's saved word book. onCreate loads the font, then
 * setViewOptions reads the saved tab, sets the title, fetches the words and builds the
 * WordPagerAdapter. Only after that does it wire the counter, seek bar and arrow buttons, which
 * all read the adapter's count. Each card shows the word in the theme language and hides the
 * subject-language translation until tapped. A button on each card adds or removes the word from
 * the training database, and database failures are rethrown as Error.
 */
package com.dravedor.kelimeezberi.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.dravedor.kelimeezberi.KelimeEzberi;
import com.dravedor.kelimeezberi.R;
import com.dravedor.kelimeezberi.data.dao.TrainingWordDao;
import com.dravedor.kelimeezberi.data.dao.WordDao;
import com.dravedor.kelimeezberi.data.databasehelpers.ToeflWordsDatabaseHelper;
import com.dravedor.kelimeezberi.data.entity.CategoryDef;
import com.dravedor.kelimeezberi.data.entity.Word;
import com.dravedor.kelimeezberi.data.utils.DaoChooser;
import com.dravedor.kelimeezberi.languageutils.LangUtils;
import com.dravedor.kelimeezberi.languageutils.LanguageDialog;
import com.dravedor.kelimeezberi.preferences.PreferencesHelper;
import com.dravedor.kelimeezberi.sounds.SoundsManager;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

/**
 * Provides a pager to display words in a FlashCard format. On activation, it checks the saved
 * state (TAB, category id or toefl id) and loads the matching word list, shown with the subject
 * and theme (application language) languages.
 */
public class FlashCardTestActivity extends SherlockActivity {

	private Typeface typeface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flash_card_test);
		// Kept in a field so the title and counter reuse one font object instead of loading it
		// from assets each time.
		typeface = ((KelimeEzberi) getApplication()).getTypeface();
		initializeActionBar();
		// Must follow setContentView and the typeface assignment, because it looks up views in
		// this layout and applies the typeface to them.
		setViewOptions();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.activity_master, menu);
		MenuItem appLangMenuItem = menu.findItem(R.id.app_language);
		MenuItem subjectLangMenuItem = menu.findItem(R.id.subject_language);
		PreferencesHelper preferencesHelper = ((KelimeEzberi) getApplication()).getPreferenceHelper();
		// The flags reflect the preferences as they stand when the menu is built.
		appLangMenuItem.setIcon(LangUtils.getLanguageFlag(preferencesHelper.getTheme()));
		subjectLangMenuItem.setIcon(LangUtils.getLanguageFlag(preferencesHelper.getSubject()));
		// language buttons only show the flags in this activity
		appLangMenuItem.setEnabled(false);
		subjectLangMenuItem.setEnabled(false);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Initializes the action bar elements
	 */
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
		// Disabled menu items do not fire, so with the menu built above the two language cases do
		// not run here. Every item, handled or not, is still passed on to super.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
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
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	private void startInfoActivity() {
		Intent intent = new Intent(this, InfoActivity.class);
		startActivity(intent);
	}

	private void refresh() {
		// do nothing
	}

	private void showApplicationLanguageDialog() {
		AlertDialog dialog = LanguageDialog.createApplicationLanguageDialog(this);
		dialog.show();
	}

	private void showSubjectLanguageDialog() {
		AlertDialog dialog = LanguageDialog.createSubjectLanguageDialog(this);
		dialog.show();
	}

	/**
	 * It finds what word list to load in pager by checking preferences for active tab. For example if
	 * TAB1 (Categories) are selected, it also looks for category so we can find required word list
	 * that user requested a FlashCard view.
	 * 
	 */
	private void setViewOptions() {
		List<Word> words = null;
		PreferencesHelper.TabTypes currTab = ((KelimeEzberi) getApplication()).getPreferenceHelper().getTab();
		PreferencesHelper preferencesHelper = ((KelimeEzberi) getApplication()).getPreferenceHelper();

		// Each tab sets the title and chooses the word source. TAB1 uses the saved category id,
		// TAB2 the saved TOEFL id, and TAB3 the training database that the save button on each
		// card writes to.
		switch (currTab) {
		case TAB1:
			int categoryId = preferencesHelper.getCategoryId();
			initializeCategoryTitle(categoryId);
			words = getCategoryWords(categoryId);
			break;
		case TAB2:
			int toeflId = preferencesHelper.getToeflId();
			initializeToeflTitle(toeflId);
			words = getToeflWords(toeflId);
			break;
		case TAB3:
			initializeTrainingTitle();
			words = getTrainingWords();
			break;
		}
		ViewPager pager = (ViewPager) findViewById(R.id.word_pager);
		// The adapter reorders this list in place when it is built. setStatusLabels and
		// setNavigationButtons must run after setAdapter because they read the adapter's count.
		WordPagerAdapter adapter = new WordPagerAdapter(this, words);
		pager.setAdapter(adapter);

		setStatusLabels(pager);
		setNavigationButtons(pager);
	}

	/**
	 * Updates the progress bar and status bar with a new values from the pager. If user slides the
	 * pager, this method is required to update user interface
	 * 
	 * @param pager Pager to read user interface elements from
	 */
	private void setStatusLabels(final ViewPager pager) {
		final SeekBar seekBar = (SeekBar) findViewById(R.id.word_count_seek_bar);
		// Display-only progress that the user cannot drag. Its max is the word count and its
		// progress is position + 1, so with 20 words the third page shows progress 3 of 20.
		seekBar.setEnabled(false);
		seekBar.setMax(pager.getAdapter().getCount());
		seekBar.setProgress(1);

		final TextView wordCount = (TextView) findViewById(R.id.word_count);
		wordCount.setTypeface(typeface);
		// The pager opens on position 0, so the label starts at 1/N, for example 1/20. With an
		// empty list it still reads 1/0.
		wordCount.setText("1/" + String.valueOf(pager.getAdapter().getCount()));

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Positions are zero-based, so adding one gives the 1-based label: position 4 of
				// 20 words reads 5/20.
				wordCount.setText(String.valueOf(position + 1) + "/"
						+ String.valueOf(pager.getAdapter().getCount()));
				seekBar.setProgress(position + 1);
			}

		});
	}

	/**
	 * Manages navigation buttons on FlashCard screen. These two buttons enable user to navigate slides
	 * on pager.
	 * 
	 * @param pager Pager to navigate
	 */
	private void setNavigationButtons(final ViewPager pager) {
		View buttonPrevious = findViewById(R.id.button_previous);
		View buttonNext = findViewById(R.id.button_next);

		buttonPrevious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos = pager.getCurrentItem();
				// Clamps at the first page. On position 0 the pager stays put, but the adapter is
				// still notified.
				if (pos > 0) {
					pager.setCurrentItem(pos - 1);
				}
				pager.getAdapter().notifyDataSetChanged();
			}
		});
		buttonNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos = pager.getCurrentItem();
				// The last valid position is count - 1, so with 10 words Next on position 9 does
				// nothing. With an empty list the limit is -1 and the pager never moves.
				if (pos < pager.getAdapter().getCount() - 1) {
					pager.setCurrentItem(pos + 1);
				}
				pager.getAdapter().notifyDataSetChanged();
			}
		});
	}

	private void initializeCategoryTitle(int categoryId) {
		CategoryDef categoryDef;
		try {
			categoryDef = ((KelimeEzberi) getApplication()).getCategoryDefDatabaseHelper().getCategoryDefDao()
					.getCategoryById(categoryId);
		} catch (SQLException e) {
			// The checked SQLException becomes an unchecked Error that nothing here catches, so a
			// read failure stops the app instead of leaving the title blank.
			throw new Error("error reading database");
		}
		TextView categoryName = (TextView) findViewById(R.id.category_name);
		categoryName.setTypeface(typeface);
		PreferencesHelper.Themes theme = ((KelimeEzberi) getApplication()).getPreferenceHelper().getTheme();
		// The title uses the theme language, matching the front side of each card.
		categoryName.setText(LangUtils.getCategoryName(categoryDef, theme));
	}

	private void initializeToeflTitle(int toeflId) {
		TextView categoryName = (TextView) findViewById(R.id.category_name);
		categoryName.setTypeface(typeface);
		// For example, toeflId 2 gives the title "TOEFL 2".
		categoryName.setText("TOEFL " + String.valueOf(toeflId));
	}

	private void initializeTrainingTitle() {
		TextView categoryName = (TextView) findViewById(R.id.category_name);
		categoryName.setTypeface(typeface);
		categoryName.setText(getResources().getString(R.string.my_word_book));
	}

	private List<Word> getCategoryWords(int categoryId) {
		WordDao wordDao;
		List<Word> words = null;
		try {
			// DaoChooser selects the WordDao that serves this category id, and all of its words
			// are loaded at once.
			wordDao = DaoChooser.getWordDaoById(this, categoryId);
			words = wordDao.getAllWords();
		} catch (SQLException e) {
			throw new Error("Error reading database");
		}
		return words;
	}

	private List<Word> getToeflWords(int toeflId) {
		WordDao wordDao;
		List<Word> words = null;
		try {
			ToeflWordsDatabaseHelper dbHelper = ((KelimeEzberi) getApplication()).getToeflWordsDatabaseHelper();
			wordDao = null;
			// Only TOEFL ids 1 to 3 are mapped; any other id leaves wordDao null and the call below
			// throws NullPointerException.
			switch (toeflId) {
			case 1:
				wordDao = dbHelper.getToefl1Dao();
				break;
			case 2:
				wordDao = dbHelper.getToefl2Dao();
				break;
			case 3:
				wordDao = dbHelper.getToefl3Dao();
				break;
			}

			words = wordDao.getAllWords();
		} catch (SQLException e) {
			throw new Error("Error reading database");
		}
		return words;
	}

	private List<Word> getTrainingWords() {
		TrainingWordDao trainingWordDao;
		List<Word> words = null;
		try {
			// This reads the same training database that the adapter's save button toggles, so the
			// word book shows the saved words as of load time.
			trainingWordDao = ((KelimeEzberi) getApplication()).getTrainingWordsDatabaseHelper().getWordDao();
			words = trainingWordDao.getAllWords();
		} catch (SQLException e) {
			throw new Error("Error reading database");
		}
		return words;
	}

	/**
	 * Builds one card view per word on demand. The view itself is the page's key object, so
	 * isViewFromObject compares by identity and destroyItem removes that same view. Languages, the
	 * sound manager and network availability are captured once in the constructor, so changes made
	 * while the deck is open do not reach existing or new pages.
	 */
	private static class WordPagerAdapter extends PagerAdapter {
		private final Activity activity;
		private final List<Word> words;
		private final Typeface typeface;
		private final PreferencesHelper.Subjects subject;
		private final PreferencesHelper.Themes theme;
		private final SoundsManager soundsManager;
		private final boolean networkAvailable;
		private final TrainingWordDao dao;

		private WordPagerAdapter(Activity activity, List<Word> words) {
			this.activity = activity;
			this.words = words;

			// This shuffles the list it was given rather than a copy, so the activity's words list
			// is reordered too and the page order differs on each launch.
			Collections.shuffle(this.words);

			KelimeEzberi application = (KelimeEzberi) this.activity.getApplicationContext();
			this.typeface = application.getTypeface();
			this.subject = application.getPreferenceHelper().getSubject();
			this.theme = application.getPreferenceHelper().getTheme();
			this.soundsManager = application.getSoundsManager();
			// Checked once. If the network becomes available later, the sound icons on newly
			// created pages stay hidden until the adapter is rebuilt.
			this.networkAvailable = SoundsManager.isNetworkAvailable(activity);

			try {
				// The save button on every page shares this DAO to read and toggle a word's saved
				// state.
				dao = application.getTrainingWordsDatabaseHelper().getWordDao();
			} catch (SQLException e) {
				throw new Error("Unable to access database.");
			}
		}

		@Override
		public int getCount() {
			return words.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			
			// Inflated without attaching it to a parent. It is added to the container only after
			// all its views are filled in.
			View view = LayoutInflater.from(activity).inflate(R.layout.word_translation_page, null);

			final Word word = words.get(position);
			// The subject translation fills the hidden answer, and the theme translation fills the
			// visible front of the card.
			final LangUtils.TranslatedWord subjectWord = LangUtils.getWordTranslation(word, subject);
			final LangUtils.TranslatedWord themeWord = LangUtils.getWordTranslation(word, theme);

			if (view != null) {
				TextView wordView = (TextView) view.findViewById(R.id.word);
				TextView wordTypeView = (TextView) view.findViewById(R.id.word_type);
				TextView wordTranslationView = (TextView) view.findViewById(R.id.word_translation);
				TextView wordTypeTranslationView = (TextView) view.findViewById(R.id.word_translation_type);
				TextView wordTranslationExampleView = (TextView) view.findViewById(R.id.word_translation_example);
				TextView wordExampleView = (TextView) view.findViewById(R.id.word_example);
				TextView showAnswerLabel = (TextView) view.findViewById(R.id.show_answer_label);
				View wordTranslationSoundView = view.findViewById(R.id.word_translation_sound);
				View wordTranslationExampleSoundView = view.findViewById(R.id.word_translation_example_sound);
				View wordTranslationLayout = view.findViewById(R.id.word_translation_layout);
				View wordTranslationExampleLayout = view.findViewById(R.id.word_translation_example_layout);

				// The play icon and its click handler appear only when the subject word has a
				// sound and the network was available at construction. Otherwise the icon is made
				// INVISIBLE, which keeps its space so the card layout does not shift.
				if (subjectWord.getWordSound() != null && networkAvailable) {
					wordTranslationLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							soundsManager.playSound(subjectWord.getWordSound());
						}
					});
				} else {
					wordTranslationLayout.setClickable(false);
					wordTranslationSoundView.setVisibility(View.INVISIBLE);
				}
				// The same rule as above, applied to the example sentence's sound.
				if (subjectWord.getExampleSound() != null && networkAvailable) {
					wordTranslationExampleLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							soundsManager.playSound(subjectWord.getExampleSound());
						}
					});
				} else {
					wordTranslationExampleLayout.setClickable(false);
					wordTranslationExampleSoundView.setVisibility(View.INVISIBLE);
				}

				wordExampleView.setTypeface(typeface);
				wordView.setTypeface(typeface);
				wordTypeView.setTypeface(typeface);
				wordTranslationView.setTypeface(typeface);
				wordTypeTranslationView.setTypeface(typeface);
				wordTranslationExampleView.setTypeface(typeface);
				showAnswerLabel.setTypeface(typeface);

				wordView.setText(themeWord.getWord());
				wordExampleView.setText(themeWord.getExample());
				wordTranslationView.setText(subjectWord.getWord());
				wordTranslationExampleView.setText(subjectWord.getExample());

				final View wordBox = view.findViewById(R.id.word_box);
				final View wordAnswerOn = view.findViewById(R.id.answer_on);
				final View wordAnswerOff = view.findViewById(R.id.answer_off);

				// A one-way reveal: tapping the word box or the closed answer shows the answer and
				// makes both targets unclickable, so a second tap does nothing. A page that is
				// destroyed and later re-instantiated is inflated fresh, so it starts hidden
				// again.
				View.OnClickListener clickListener = new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						wordAnswerOn.setVisibility(View.VISIBLE);
						wordAnswerOff.setVisibility(View.GONE);
						wordBox.setClickable(false);
						wordAnswerOff.setClickable(false);
					}
				};

				wordBox.setOnClickListener(clickListener);
				wordAnswerOff.setOnClickListener(clickListener);

				container.addView(view);
				// This runs on every instantiation, so the label reflects saves made on this word
				// earlier, even from a page view that has since been destroyed.
				setSaveButtonOptions(view, position);
			}
			return view;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The object is the View returned by instantiateItem, so it can be removed directly.
			container.removeView((View) object);
		}

		private void setSaveButtonOptions(View view, final int position) {
			View saveWordButton = view.findViewById(R.id.save_word_button);
			
			final TextView saveWordLabel = (TextView) view.findViewById(R.id.save_word_button_label);
			saveWordLabel.setTypeface(typeface);

			boolean isWordSaved;
			
			try {
				// This queries the database during paging. The label starts as "delete" when the
				// word is already saved and as "save" otherwise.
				isWordSaved = dao.isWordSaved(words.get(position));
			} catch (SQLException e) {
				throw new Error("Unable to access database.");
			}

			if (isWordSaved) {
				saveWordLabel.setText(activity.getResources().getString(R.string.delete_word));
			} else {
				saveWordLabel.setText(activity.getResources().getString(R.string.save_word));
			}

			saveWordButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Word word = words.get(position);
					try {
						dao.toggleWord(word);
						// After toggling, the saved state is read back from the database rather
						// than inverted locally, so the label follows what the database actually
						// holds.
						boolean isWordSaved = dao.isWordSaved(words.get(position));
						if (isWordSaved) {
							saveWordLabel.setText(activity.getResources().getString(R.string.delete_word));
						} else {
							saveWordLabel.setText(activity.getResources().getString(R.string.save_word));
						}
					} catch (SQLException e) {
						throw new Error("Unable to access database.");
					}
				}
			});
		}
	}
}
