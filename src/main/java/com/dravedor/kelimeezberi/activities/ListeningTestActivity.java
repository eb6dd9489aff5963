/*
 * Runs a timed listening quiz in which each ViewPager page plays one shuffled word's sound and
 * offers four translated choices. The stored tab decides whether the words come from the selected
 * category or from a TOEFL set. A loading dialog stays up until playback starts, and when playback
 * completes on an unanswered page a ten-second countdown begins. A right answer, a wrong answer or
 * a timeout updates the on-screen counters and moves to the next page after two seconds; after the
 * last page a result dialog appears, and dismissing it finishes the activity. The adapter keeps
 * one TestWord per position, and TestWord draws its wrong choices from a static word pool that the
 * adapter sets in its constructor.
 */
package com.dravedor.kelimeezberi.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dravedor.kelimeezberi.fragments.LoadingDialog;
import com.dravedor.kelimeezberi.languageutils.LangUtils;
import com.dravedor.kelimeezberi.languageutils.LanguageDialog;
import com.dravedor.kelimeezberi.preferences.PreferencesHelper;
import com.dravedor.kelimeezberi.sounds.SoundsManager;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ListeningTestActivity extends SherlockActivity {
	/**
	 * Created once in setStatusLabels and started again after each sound completes; answers, page
	 * changes and onDestroy cancel it.
	 */
	private CountDownTimer countDownTimer;
	private TextView countDown;
	private Typeface typeface;
	private KelimeEzberi application;
	/**
	 * Posts the delayed page moves and the result dialog. onDestroy sets it to null so that
	 * moveToNextQuestionDelayed and showTestResult post nothing after destruction.
	 */
	private Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listening_test);

		application = (KelimeEzberi) getApplication();
		typeface = application.getTypeface();
		handler = new Handler();

		// setViewOptions reads application, typeface and handler, so these are set first.
		initializeActionBar();
		setViewOptions();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.activity_master, menu);

		MenuItem applicationLanguageItem = menu
				.findItem(R.id.app_language);
		MenuItem subjectLanguageItem = menu
				.findItem(R.id.subject_language);

		PreferencesHelper preferences = ((KelimeEzberi) getApplication())
				.getPreferenceHelper();
		applicationLanguageItem.setIcon(LangUtils
				.getLanguageFlag(preferences.getTheme()));
		subjectLanguageItem.setIcon(LangUtils.getLanguageFlag(preferences
				.getSubject()));

		// The flags show the current languages but are disabled, so during a test these items
		// never reach the language dialogs in onMenuItemSelected.
		applicationLanguageItem.setEnabled(false);
		subjectLanguageItem.setEnabled(false);

		return super.onCreateOptionsMenu(menu);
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
		switch (item.getItemId()) {
		// The up arrow behaves like back and leaves the test.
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
	}

	private void showApplicationLanguageDialog() {
		AlertDialog dialog = LanguageDialog
				.createApplicationLanguageDialog(this);
		dialog.show();
	}

	private void showSubjectLanguageDialog() {
		AlertDialog dialog = LanguageDialog.createSubjectLanguageDialog(this);
		dialog.show();
	}

	private void setViewOptions() {
		countDown = (TextView) findViewById(R.id.count_down);
		countDown.setTypeface(typeface);

		TextView categoryTitle = (TextView) findViewById(R.id.category_name);
		// As in the other tests, the stored tab picks a category (TAB1) or a TOEFL set (TAB2).
		List<Word> words;
		if (application.getPreferenceHelper().getTab() == PreferencesHelper.TabTypes.TAB2) {
			int toeflId = application.getPreferenceHelper().getToeflId();
			categoryTitle.setTypeface(typeface);
			// A TOEFL set has no category record, so its title is built from the set number, for
			// example "TOEFL 2".
			categoryTitle.setText("TOEFL " + String.valueOf(toeflId));
			words = getToeflWords(toeflId);
		} else {
			initializeCategoryTitle(categoryTitle);
			words = getCategoryWords();
		}
		ViewPager wordsPager = (ViewPager) findViewById(R.id.word_pager);
		// The adapter shuffles this list in place, and the shuffled order becomes the question
		// order.
		WordPagerAdapter wordsAdapter = new WordPagerAdapter(words, this);
		wordsPager.setAdapter(wordsAdapter);

		// setStatusLabels casts the pager's adapter, so the adapter must already be set.
		setStatusLabels(wordsPager);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Null only if setup stopped before setStatusLabels ran.
		if (countDownTimer != null)
			countDownTimer.cancel();
		// Drops any pending page move or result dialog before handler is cleared.
		handler.removeCallbacksAndMessages(null);
		handler = null;
		application.getSoundsManager().cancel();
	}

	/**
	 * Starts the first page's sound and wires the loading dialog, the countdown and the page
	 * listener. The timer is created before the player listener is registered because onCompletion
	 * starts it.
	 */
	private void setStatusLabels(final ViewPager pager) {
		((WordPagerAdapter) pager.getAdapter()).playSound(0);
		// Stays up until onStartPlaying dismisses it. Cancelling it with back stops the sound.
		final LoadingDialog dialog = new LoadingDialog(this);
		dialog.setCancelable(true);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				application.getSoundsManager().cancel();
			}
		});
		dialog.show();
		// Also installs the adapter's answer listener and resets both counters to "0".
		countDownTimer = createCountDownTimer(pager);
		application.getSoundsManager().setPlayerListener(
				new SoundsManager.PlayerListener() {
					@Override
					public void onStartPlaying(MediaPlayer player) {
						dialog.dismiss();
					}

					@Override
					public void onCompletion(MediaPlayer player) {
						// A replayed or late sound of an answered question starts no countdown.
						if (!((WordPagerAdapter) pager.getAdapter()).isAnswered(pager.getCurrentItem()))
							countDownTimer.start();
					}
				});
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int pageNumber, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int pageNumber) {
				// Each new page resets the screen, cancels the previous page's countdown and plays
				// its own sound. The countdown restarts only when that sound completes.
				dialog.show();
				countDown.setText("");
				countDownTimer.cancel();
				((WordPagerAdapter) pager.getAdapter()).playSound(pageNumber);
			}
		});
	}

	/**
	 * The scores live only as the text of the two counter TextViews and are parsed back on each
	 * update. For example, "3" is read as 3 and written back as "4".
	 */
	private CountDownTimer createCountDownTimer(final ViewPager pager) {

		final WordPagerAdapter adapter = (WordPagerAdapter) pager.getAdapter();

		final TextView trueAnswersCount = (TextView) findViewById(R.id.true_answers_count);
		final TextView wrongAnswersCount = (TextView) findViewById(R.id.wrong_answers_count);
		trueAnswersCount.setTypeface(typeface);
		wrongAnswersCount.setTypeface(typeface);
		trueAnswersCount.setText("0");
		wrongAnswersCount.setText("0");
		adapter.setAnswerListener(new WordPagerAdapter.AnswerListener() {
			@Override
			public void onAnswerRight(WordPagerAdapter adapter) {
				int trueAnswerCount = Integer.valueOf(String
						.valueOf(trueAnswersCount.getText()));
				trueAnswersCount.setText(String.valueOf(trueAnswerCount + 1));

				// Stopping the timer keeps onFinish from also counting this question as wrong.
				countDownTimer.cancel();
				moveToNextQuestionDelayed(pager);
			}

			@Override
			public void onAnswerWrong(WordPagerAdapter adapter) {
				int wrongAnswerCount = Integer.valueOf(String
						.valueOf(wrongAnswersCount.getText()));
				wrongAnswersCount
						.setText(String.valueOf(wrongAnswerCount + 1));

				countDownTimer.cancel();
				moveToNextQuestionDelayed(pager);
			}
		});

		// Runs ten seconds and ticks each second. A tick at 9500 ms left shows 9500 / 1000 = 9.
		return new CountDownTimer(10000, 1000) {

			public void onTick(long millisUntilFinished) {
				countDown.setText(String.valueOf(millisUntilFinished / 1000));
			}

			public void onFinish() {
				// A timeout marks the right answer and is counted as a wrong answer.
				countDown.setText("0");
				// The pager's children change order as pages are destroyed and rebuilt, so the
				// current page is found by the TestWord that its view carries as tag.
				adapter.showAnswer(pager.findViewWithTag(adapter.testWords.get(pager.getCurrentItem())),
						pager.getCurrentItem());
				moveToNextQuestionDelayed(pager);
				int wrongAnswerCount = Integer.valueOf(String
						.valueOf(wrongAnswersCount.getText()));
				wrongAnswersCount.setText(String.valueOf(wrongAnswerCount + 1));

			}
		};
	}

	/**
	 * The current index is captured now, so the delayed move always goes to the page after the one
	 * just answered. With 20 words, index 19 shows the result; index 5 moves to page 6 after 2000
	 * ms.
	 */
	private void moveToNextQuestionDelayed(final ViewPager pager) {
		final int pos = pager.getCurrentItem();
		if (pos == pager.getAdapter().getCount() - 1) {
			showTestResult(pager);
		} else if (handler != null) {
			handler.postDelayed(new Runnable() {
				public void run() {
					pager.setCurrentItem(pos + 1, true);
				}
			}, 2000);
		}
	}

	/**
	 * Waits the same two seconds as the other pages, so the marked answer is seen first and a
	 * timeout on the last question, counted after this call, is in the figures. Closing the
	 * result ends the test.
	 */
	private void showTestResult(final ViewPager pager) {
		// Null once onDestroy has run, so no dialog is posted for a closed screen.
		if (handler == null)
			return;
		handler.postDelayed(new Runnable() {
			public void run() {
				TextView trueAnswersCount = (TextView) findViewById(R.id.true_answers_count);
				TextView wrongAnswersCount = (TextView) findViewById(R.id.wrong_answers_count);
				AlertDialog.Builder builder = new AlertDialog.Builder(ListeningTestActivity.this);
				builder.setTitle(R.string.test_result);
				// Fills the message with the right count, the wrong count and the total number of
				// words.
				builder.setMessage(getString(R.string.test_result_message,
						Integer.valueOf(String.valueOf(trueAnswersCount.getText())),
						Integer.valueOf(String.valueOf(wrongAnswersCount.getText())),
						pager.getAdapter().getCount()));
				builder.setPositiveButton(android.R.string.ok, null);
				// Dismissing by OK or by back ends the test.
				builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						finish();
					}
				});
				builder.show();
			}
		}, 2000);
	}

	/**
	 * Looks up the stored category and shows its name in the language of the current theme. A
	 * database failure is rethrown as an Error.
	 */
	private void initializeCategoryTitle(final TextView title) {
		final int categoryId = application.getPreferenceHelper()
				.getCategoryId();

		CategoryDef category;
		try {
			category = ((KelimeEzberi) getApplication())
					.getCategoryDefDatabaseHelper().getCategoryDefDao()
					.getCategoryById(categoryId);
		} catch (SQLException e) {
			throw new Error("error reading database");
		}

		title.setTypeface(typeface);
		PreferencesHelper.Themes theme = application
				.getPreferenceHelper().getTheme();
		title.setText(LangUtils.getCategoryName(category, theme));
	}

	private List<Word> getCategoryWords() {
		try {
			WordDao wordDao = DaoChooser.getWordDaoById(this, application
					.getPreferenceHelper().getCategoryId());
			return wordDao.getAllWords();
		} catch (SQLException e) {
			throw new Error("Unable to access database.");
		}
	}

	private List<Word> getToeflWords(int toeflId) {
		ToeflWordsDatabaseHelper databaseHelper = application.getToeflWordsDatabaseHelper();
		try {
			// Set 1 and set 2 map to their own DAOs; any other id falls through to the third set.
			WordDao wordDao = toeflId == 1 ? databaseHelper.getToefl1Dao()
					: toeflId == 2 ? databaseHelper.getToefl2Dao() : databaseHelper.getToefl3Dao();
			return wordDao.getAllWords();
		} catch (SQLException e) {
			throw new Error("Unable to access database.");
		}
	}

	/**
	 * Builds one question page per word and records each position's TestWord, so choices and
	 * answers persist while pages are destroyed and rebuilt.
	 */
	private static class WordPagerAdapter extends PagerAdapter {
		private final List<Word> words;
		private final Context context;
		private final KelimeEzberi application;
		private final PreferencesHelper.Subjects subject;
		private final TrainingWordDao dao;
		private final Map<Integer, TestWord> testWords;
		private final Typeface typeface;
		private AnswerListener answerListener;

		public interface AnswerListener {
			void onAnswerRight(WordPagerAdapter adapter);

			void onAnswerWrong(WordPagerAdapter adapter);
		}

		private WordPagerAdapter(List<Word> words, Context context) {
			this.words = words;
			// Shuffles the caller's list itself, not a copy, and the pages follow this order.
			Collections.shuffle(this.words);
			this.context = context;
			testWords = new HashMap<Integer, TestWord>();

			/* global objects */
			application = (KelimeEzberi) context.getApplicationContext();
			typeface = application.getTypeface();
			subject = application.getPreferenceHelper().getSubject();
			try {
				dao = application.getTrainingWordsDatabaseHelper()
						.getWordDao();
			} catch (SQLException e) {
				throw new Error("Unable to access database.");
			}
			// Must run before any TestWord is built. The pool is the same shuffled list, so
			// TestWord indexes point into words.
			TestWord.setWordPool(words);
		}

		@Override
		public int getCount() {
			return words.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is its own root view, as returned by instantiateItem.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Inflated without a parent and added to the container further down, once it is
			// filled.
			View view = LayoutInflater.from(context).inflate(
					R.layout.word_listening_item, null);
			// Kept by position, so a recreated page shows the same choices and answer.
			TestWord testWord = testWords.get(position);
			if (testWord == null) {
				testWord = new TestWord(position);
				testWords.put(position, testWord);
			}
			if (view != null) {
				// onFinish finds the current page through this tag.
				view.setTag(testWord);
				TextView wordText = (TextView) view.findViewById(R.id.word);
				wordText.setTypeface(typeface);
				wordText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						playSound(position);
					}
				});

				final TextView answer1 = (TextView) view
						.findViewById(R.id.answer1);
				final TextView answer2 = (TextView) view
						.findViewById(R.id.answer2);
				final TextView answer3 = (TextView) view
						.findViewById(R.id.answer3);
				final TextView answer4 = (TextView) view
						.findViewById(R.id.answer4);

				answer1.setTypeface(typeface);
				answer2.setTypeface(typeface);
				answer3.setTypeface(typeface);
				answer4.setTypeface(typeface);

				// numbers holds indexes into words, one per box. Each box shows that word's
				// translation in the subject language.
				answer1.setText(LangUtils.getWordTranslation(
						words.get(testWord.numbers[0]), subject).getWord());
				answer2.setText(LangUtils.getWordTranslation(
						words.get(testWord.numbers[1]), subject).getWord());
				answer3.setText(LangUtils.getWordTranslation(
						words.get(testWord.numbers[2]), subject).getWord());
				answer4.setText(LangUtils.getWordTranslation(
						words.get(testWord.numbers[3]), subject).getWord());

				setAnswerOptions(view, testWord);
				setSaveButtonOptions(view, position);

				container.addView(view);
			}
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		/**
		 * Plays the sound of the word's translation in the subject language. The player listener
		 * set in setStatusLabels hides the loading dialog and starts the countdown.
		 */
		public void playSound(int position) {
			LangUtils.TranslatedWord translatedWord = LangUtils
					.getWordTranslation(words.get(position), subject);
			SoundsManager soundsManager = application.getSoundsManager();
			soundsManager.playSound(translatedWord.getWordSound());
		}

		/**
		 * The label shows whether the word is in the training word store. A click toggles the word
		 * and reads its state again, so the label follows the stored result.
		 */
		private void setSaveButtonOptions(View view, final int position) {
			View saveWordButton = view
					.findViewById(R.id.save_word_button);
			final TextView saveWordLabel = (TextView) view
					.findViewById(R.id.save_word_button_label);
			saveWordLabel.setTypeface(typeface);
			try {
				if (dao.isWordSaved(words.get(position)))
					saveWordLabel.setText(context.getResources().getString(
							R.string.delete_word));
				else
					saveWordLabel.setText(context.getResources().getString(
							R.string.save_word));
			} catch (SQLException e) {
				throw new Error("Unable to access database.");
			}
			saveWordButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Word currentWord = words.get(position);
					try {
						dao.toggleWord(currentWord);
						if (dao.isWordSaved(words.get(position)))
							saveWordLabel.setText(context.getResources()
									.getString(R.string.delete_word));
						else
							saveWordLabel.setText(context.getResources()
									.getString(R.string.save_word));
					} catch (SQLException e) {
						throw new Error("Unable to access database.");
					}
				}
			});
		}

		private void setAnswerOptions(final View box, final TestWord testWord) {
			final View answer1 = box
					.findViewById(R.id.answer1box);
			final View answer2 = box
					.findViewById(R.id.answer2box);
			final View answer3 = box
					.findViewById(R.id.answer3box);
			final View answer4 = box
					.findViewById(R.id.answer4box);

			// Tags 0 to 3 match the slots of numbers and trueWordPosition, so
			// findViewWithTag(trueWordPosition) finds the right box.
			answer1.setTag(0);
			answer2.setTag(1);
			answer3.setTag(2);
			answer4.setTag(3);
			View.OnClickListener answerClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View answer) {
					Integer posOfClicked = Integer.valueOf(answer.getTag()
							.toString());
					// Recorded before the listener call, so isAnswered and any rebuild of this
					// page see the answer.
					testWord.answer = posOfClicked;
					if (testWord.trueWordPosition == posOfClicked.intValue()) {
						answer.setBackgroundResource(R.drawable.answer_right);
						answerListener.onAnswerRight(WordPagerAdapter.this);
					} else {
						answer.setBackgroundResource(R.drawable.answer_wrong);
						View rightAnswerBox = box.findViewWithTag(testWord.trueWordPosition);
						rightAnswerBox.setBackgroundResource(R.drawable.answer_right);
						answerListener.onAnswerWrong(WordPagerAdapter.this);
					}

					// Allows only one answer per question.
					answer1.setClickable(false);
					answer2.setClickable(false);
					answer3.setClickable(false);
					answer4.setClickable(false);
				}
			};

			answer1.setOnClickListener(answerClickListener);
			answer2.setOnClickListener(answerClickListener);
			answer3.setOnClickListener(answerClickListener);
			answer4.setOnClickListener(answerClickListener);

			// A page rebuilt after its answer shows that answer again and takes no more clicks.
			if (testWord.answer != null) {
				// After a timeout answer equals trueWordPosition, so the wrong background set
				// first is replaced by the right one on the same box.
				box.findViewWithTag(testWord.answer).setBackgroundResource(R.drawable.answer_wrong);
				box.findViewWithTag(testWord.trueWordPosition).setBackgroundResource(R.drawable.answer_right);
				answer1.setClickable(false);
				answer2.setClickable(false);
				answer3.setClickable(false);
				answer4.setClickable(false);
			}
		}

		/**
		 * Used on timeout. It records the right slot as the answer, marks that box and disables
		 * every box. It returns early when the page view or its right box is not found.
		 */
		public void showAnswer(View box, int pos) {
			if (testWords == null || box == null)
				return;
			TestWord testWord = testWords.get(pos);
			testWord.answer = testWord.trueWordPosition;
			View rightAnswer = box.findViewWithTag(testWord.trueWordPosition);
			if (rightAnswer == null)
				return;
			rightAnswer.setBackgroundResource(R.drawable.answer_right);
			final View answer1 = box
					.findViewById(R.id.answer1box);
			final View answer2 = box
					.findViewById(R.id.answer2box);
			final View answer3 = box
					.findViewById(R.id.answer3box);
			final View answer4 = box
					.findViewById(R.id.answer4box);
			answer1.setClickable(false);
			answer2.setClickable(false);
			answer3.setClickable(false);
			answer4.setClickable(false);
		}

		public void setAnswerListener(AnswerListener listener) {
			answerListener = listener;
		}

		/** Whether the question at this position was answered or ran out of time. */
		public boolean isAnswered(int pos) {
			// False for positions whose page was never built.
			return testWords.containsKey(pos) && testWords.get(pos).answer != null;
		}
	}

	/**
	 * One question: the correct word's index sits in a random one of four slots, and the other
	 * slots hold three other distinct indexes.
	 */
	private static class TestWord {
		private static List<Word> words;
		private final Word word;
		private final Integer[] numbers;
		private final Random random;
		private final int trueWordPosition;
		/** The tag of the chosen box, that of the right one after a timeout, null before. */
		private Integer answer;

		private TestWord(int pos) {
			this.word = words.get(pos);
			numbers = new Integer[4];
			random = new Random();
			// For example, with trueWordPosition 2 and pos 7, numbers becomes {null, null, 7,
			// null} before the other slots are filled.
			trueWordPosition = random.nextInt(numbers.length);
			numbers[trueWordPosition] = pos;
			fillOtherWordIndexes();
		}

		private static void setWordPool(List<Word> wordPool) {
			words = wordPool;
		}

		// Fills the remaining answer slots with random word indexes, skipping
		// the slot that already holds the correct word.
		private void fillOtherWordIndexes() {
			// The pool needs at least four words, because three indexes different from each other
			// and from the correct one are drawn.
			int range = words.size();
			int counter = 0;
			boolean found;
			int randomNumber;
			// A candidate equal to any filled slot, the correct index included, is redrawn. When
			// the slot at counter already holds the correct index, the draw is written one slot
			// further on. The loop ends when counter reaches 3.
			do {
				found = false;
				randomNumber = random.nextInt(range);
				for (int j = 0; j != numbers.length; j++) {
					if (numbers[j] != null && numbers[j] == randomNumber) {
						found = true;
						break;
					}
				}
				if (!found) {
					if (numbers[counter] == null) {
						numbers[counter++] = randomNumber;
					} else {
						numbers[++counter] = randomNumber;
					}
				}
			} while (counter < numbers.length - 1);
		}
	}
}
