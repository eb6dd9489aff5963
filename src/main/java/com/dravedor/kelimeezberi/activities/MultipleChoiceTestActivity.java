/*
 * Runs a timed multiple-choice vocabulary test over one word list, which is either a category or a
 * TOEFL set depending on the active tab in the preferences. The activity loads the words and hands
 * them to a pager adapter, which shuffles them and builds one question page per word with four
 * choices. A single ten-second countdown is shared by all pages. Answer clicks reach the activity
 * through the adapter's listener, which updates the right and wrong counters, stops the timer and
 * schedules a move to the next page two seconds later; after the last page a result dialog appears
 * instead. The counters are held only as text in two labels. TestWord objects, kept by position in
 * the adapter, hold each question's choices and given answer, so a rebuilt page shows the same
 * state.
 */
package com.dravedor.kelimeezberi.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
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
import com.dravedor.kelimeezberi.languageutils.LangUtils;
import com.dravedor.kelimeezberi.languageutils.LanguageDialog;
import com.dravedor.kelimeezberi.preferences.PreferencesHelper;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MultipleChoiceTestActivity extends SherlockActivity {

    private KelimeEzberi application;
    private Typeface typeface;
    /**
     * Posts the delayed page moves and the result dialog on the main thread; onDestroy clears
     * every message it still holds.
     */
    private Handler handler;
    /**
     * Created once in setStatusLabels and restarted on each page change; it stays null until then,
     * hence the null check in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_choise_test);

        application = (KelimeEzberi) getApplication();
        typeface = application.getTypeface();
        handler = new Handler();
        // setViewOptions reads application and typeface, so both must be set before it runs.
        initializeActionBar();
        setViewOptions();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.activity_master, menu);

        MenuItem appLangItem = menu.findItem(R.id.app_language);
        MenuItem subLangItem = menu.findItem(R.id.subject_language);

        PreferencesHelper preferencesHelper = ((KelimeEzberi) getApplication())
                .getPreferenceHelper();

        // The app-language flag comes from the theme preference and the subject flag from the
        // subject preference.
        appLangItem.setIcon(LangUtils.getLanguageFlag(preferencesHelper.getTheme()));
        subLangItem.setIcon(LangUtils.getLanguageFlag(preferencesHelper.getSubject()));
        // Disabled menu items deliver no selection, so the two language dialog cases below are not
        // reached from this menu while these items stay disabled.
        appLangItem.setEnabled(false);
        subLangItem.setEnabled(false);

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
        // Each handled item still falls through to the superclass, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home :
                onBackPressed();
                break;
            case R.id.info :
                startInfoActivity();
                break;
            case R.id.refresh :
                refresh();
                break;
            case R.id.app_language :
                showApplicationLanguageDialog();
                break;
            case R.id.subject_language :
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
        // Which list is tested depends on the tab: TAB1 loads a category's words and TAB2 a TOEFL
        // set's, each also setting the title, while any other tab leaves allWords null and passes
        // it on as it is.
        PreferencesHelper.TabTypes tab = application.getPreferenceHelper().getTab();
        PreferencesHelper preferencesHelper = application.getPreferenceHelper();

        List<Word> allWords = null;
        switch (tab) {
            case TAB1:
                int categoryId = preferencesHelper.getCategoryId();
                initializeCategoryTitle(categoryId);
                allWords = getCategoryWords(categoryId);
                break;
            case TAB2:
                int toeflId = preferencesHelper.getToeflId();
                initializeToeflTitle(toeflId);
                allWords = getToeflWords(toeflId);
                break;
            default:
                break;
        }

        // The adapter must be attached before setStatusLabels runs, because it reads the adapter
        // back from the pager to wire up the answer listener and the timer.
        ViewPager viewPager = (ViewPager) findViewById(R.id.word_pager);
        WordPagerAdapter adapter = new WordPagerAdapter(allWords, this);
        viewPager.setAdapter(adapter);

        setStatusLabels(viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick and onFinish from updating views and counters after the screen
        // has closed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A page move or result still waiting must not run on the closed screen.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Looks up the category by id and shows its name in the language of the current theme; an
     * SQLException is rethrown as an uncaught Error.
     */
    private void initializeCategoryTitle(int categoryId) {

        /*
         * Fetching category title from the database.
         */
        CategoryDef categoryDef;
        try {
            categoryDef = application.getCategoryDefDatabaseHelper()
                    .getCategoryDefDao().getCategoryById(categoryId);
        } catch (SQLException e) {
            throw new Error("error reading database");
        }

        /*
         * Setting title view to database's value.
         */
        TextView title = (TextView) findViewById(R.id.category_name);
        title.setTypeface(typeface);

        PreferencesHelper.Themes theme = application.getPreferenceHelper().getTheme();
        title.setText(LangUtils.getCategoryName(categoryDef, theme));
    }

    private void initializeToeflTitle(int toeflId) {
        /*
         * Setting title view to the TOEFL set number.
         */
        TextView title = (TextView) findViewById(R.id.category_name);
        title.setTypeface(typeface);
        // For set 2 the title reads "TOEFL 2".
        title.setText("TOEFL " + String.valueOf(toeflId));
    }

    /**
     * One timer serves every page. Each page change cancels it and restarts it for a question not
     * yet answered, so every question gets a full ten seconds and an answered one no timeout.
     */
    private void setStatusLabels(final ViewPager pager) {
        // Starting the timer here covers the first page, for which ViewPager makes no
        // onPageSelected call when the adapter is set.
        countDownTimer = createCountDownTimer(pager);
        countDownTimer.start();

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Cancelling first keeps the previous page's countdown from finishing on the new
                // page; start() then counts again from ten seconds.
                countDownTimer.cancel();
                if (!((WordPagerAdapter) pager.getAdapter()).isAnswered(position)) {
                    countDownTimer.start();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Builds the ten-second timer and, along the way, sets the fonts on the status labels, resets
     * both counts to "0" and installs the adapter's answer listener. It must therefore run once
     * per screen, after the adapter is on the pager.
     */
    private CountDownTimer createCountDownTimer(final ViewPager pager) {
        final WordPagerAdapter adapter = (WordPagerAdapter) pager.getAdapter();
        final TextView countDown = (TextView) findViewById(R.id.count_down);
        final TextView trueAnswersCount = (TextView) findViewById(R.id.true_answers_count);
        final TextView wrongAnswersCount = (TextView) findViewById(R.id.wrong_answers_count);

        trueAnswersCount.setTypeface(typeface);
        wrongAnswersCount.setTypeface(typeface);
        countDown.setTypeface(typeface);

        trueAnswersCount.setText("0");
        wrongAnswersCount.setText("0");

        adapter.setAnswerListener(new WordPagerAdapter.AnswerListener() {
            @Override
            public void onAnswerRight(WordPagerAdapter adapter) {
                // The count lives only as label text and is parsed on each update, so the label
                // must hold a plain integer; for example "3" becomes "4".
                int trueAnswers = Integer.valueOf(String.valueOf(trueAnswersCount.getText()));

                trueAnswersCount.setText(String.valueOf(trueAnswers + 1));
                // Stopping the timer keeps an answered question from also being counted as a
                // timeout.
                countDownTimer.cancel();

                moveToNextQuestionDelayed(pager);
            }

            @Override
            public void onAnswerWrong(WordPagerAdapter adapter) {
                int wrongAnswers = Integer.valueOf(String.valueOf(wrongAnswersCount.getText()));

                wrongAnswersCount.setText(String.valueOf(wrongAnswers + 1));
                countDownTimer.cancel();

                moveToNextQuestionDelayed(pager);
            }
        });

        // Ten seconds with one tick per second; onTick shows the whole seconds left, so 9400 ms
        // remaining shows as 9.
        return new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDown.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // A timeout marks the right answer, stores it as the given answer through
                // showAnswer, and counts as one wrong answer.
                countDown.setText("0");

                // The pager's children change order as pages are destroyed and rebuilt, so the
                // current page is found by the TestWord that its view carries as tag.
                View view = pager.findViewWithTag(adapter.testWords.get(pager.getCurrentItem()));
                // If no child carries that tag, showAnswer returns without storing an answer, so
                // the question still counts as unanswered when revisited.
                adapter.showAnswer(view, pager.getCurrentItem());

                moveToNextQuestionDelayed(pager);

                // The move and this count both happen whether or not the page view was found.
                int wrongAnswers = Integer.valueOf(String.valueOf(wrongAnswersCount.getText()));
                wrongAnswersCount.setText(String.valueOf(wrongAnswers + 1));
            }
        };
    }

    /**
     * In a five-page test (positions 0 to 4), a page below 4 moves to the next one two seconds
     * later, and position 4 shows the result instead. The target is fixed at the position current
     * when the answer or timeout came in.
     */
    private void moveToNextQuestionDelayed(final ViewPager pager) {
        final int pos = pager.getCurrentItem();
        if (pos == pager.getAdapter().getCount() - 1) {
            showTestResult(pager);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pager.setCurrentItem(pos + 1, true);
                }
            }, 2000);
        }
    }

    /**
     * Waits the same two seconds as the other pages, so the marked answer is seen first and a
     * timeout on the last question, counted after this call, is in the figures. Closing the result
     * ends the test.
     */
    private void showTestResult(final ViewPager pager) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Counts are read from the labels when the runnable runs, not when it is posted.
                TextView trueAnswersCount = (TextView) findViewById(R.id.true_answers_count);
                TextView wrongAnswersCount = (TextView) findViewById(R.id.wrong_answers_count);
                AlertDialog.Builder builder = new AlertDialog.Builder(MultipleChoiceTestActivity.this);
                builder.setTitle(R.string.test_result);
                // The format string takes the right count, the wrong count and the question total
                // in that order, for example 7, 3 and 10.
                builder.setMessage(getString(R.string.test_result_message,
                        Integer.valueOf(String.valueOf(trueAnswersCount.getText())),
                        Integer.valueOf(String.valueOf(wrongAnswersCount.getText())),
                        pager.getAdapter().getCount()));
                // A null click listener only closes the dialog; the dismiss listener below then
                // finishes the activity.
                builder.setPositiveButton(android.R.string.ok, null);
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

    private List<Word> getCategoryWords(int categoryId) {
        WordDao wordDao = null;
        try {
            // The DAO is chosen by category id; any SQLException becomes an Error.
            wordDao = DaoChooser.getWordDaoById(this, categoryId);
            return wordDao.getAllWords();
        } catch (SQLException e) {
            throw new Error("Error reading database");
        }
    }

    private List<Word> getToeflWords(int toeflId) {
        try {
            ToeflWordsDatabaseHelper databaseHelper = application
                    .getToeflWordsDatabaseHelper();

            WordDao wordDao = null;

            // Ids 1 to 3 select the three TOEFL word tables.
            switch (toeflId) {
                case 1 :
                    wordDao = databaseHelper.getToefl1Dao();
                    break;
                case 2 :
                    wordDao = databaseHelper.getToefl2Dao();
                    break;
                case 3 :
                    wordDao = databaseHelper.getToefl3Dao();
                    break;
            }

            return wordDao.getAllWords();
        } catch (SQLException e) {
            throw new Error("Error reading database");
        }
    }

    /**
     * Builds one page per word, with the word in the theme language on top and four choices in the
     * subject language. The pager creates and destroys pages as they scroll, while the TestWord
     * map keeps each question's state through that, and the listener reports each click to the
     * activity.
     */
    private static class WordPagerAdapter extends PagerAdapter {

        public interface AnswerListener {
            void onAnswerRight(WordPagerAdapter adapter);

            void onAnswerWrong(WordPagerAdapter adapter);
        }

        private final List<Word> words;
        /**
         * Keyed by page position and filled lazily by instantiateItem, so positions not yet shown
         * have no entry and isAnswered reports false for them.
         */
        private final Map<Integer, TestWord> testWords;
        private final KelimeEzberi application;
        private final Typeface typeface;
        private final Context context;
        /**
         * Training-words DAO behind each page's save button.
         */
        private final TrainingWordDao dao;
        private final PreferencesHelper.Subjects subject;
        private final PreferencesHelper.Themes theme;

        /**
         * Set by the activity; it is called for answer clicks only, not for timeouts.
         */
        private AnswerListener answerListener;

        private WordPagerAdapter(List<Word> words, Context context) {
            this.words = words;
            // Shuffles the list passed in, in place, so the page order and the TestWord pool share
            // one order: page i asks word i.
            Collections.shuffle(this.words);

            this.context = context;
            this.testWords = new HashMap<Integer, TestWord>();

            application = (KelimeEzberi) context.getApplicationContext();
            typeface = application.getTypeface();
            subject = application.getPreferenceHelper().getSubject();
            theme = application.getPreferenceHelper().getTheme();

            try {
                dao = application.getTrainingWordsDatabaseHelper().getWordDao();
            } catch (SQLException e) {
                throw new Error("Unable to access database.");
            }

            // The pool is static and shared by every TestWord, and it must be set before any page
            // is built because the TestWord constructor reads it.
            TestWord.setWordPool(this.words);
        }

        @Override
        public int getCount() {
            return words.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own inflated root view, so an identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with no parent and added to the container by hand below; destroyItem
            // removes the same view.
            final View view = LayoutInflater.from(context).inflate(
                    R.layout.word_page, null);

            // A TestWord is built the first time a page is created and kept by position, so a
            // recreated page shows the same choices and answer.
            TestWord testWord = testWords.get(position);
            if (testWord == null) {
                testWord = new TestWord(position);
                testWords.put(position, testWord);
            }

            if (view != null) {
                // The TestWord tag lets the activity's timer find this page among the pager's
                // children.
                view.setTag(testWord);
                TextView word = (TextView) view.findViewById(R.id.word);
                word.setTypeface(typeface);
                word.setText(LangUtils.getWordTranslation(testWord.word, theme).getWord());

                TextView answer1 = (TextView) view.findViewById(R.id.answer1);
                TextView answer2 = (TextView) view.findViewById(R.id.answer2);
                TextView answer3 = (TextView) view.findViewById(R.id.answer3);
                TextView answer4 = (TextView) view.findViewById(R.id.answer4);
                answer1.setTypeface(typeface);
                answer2.setTypeface(typeface);
                answer3.setTypeface(typeface);
                answer4.setTypeface(typeface);
                // numbers holds four pool indexes, and the slot at trueWordPosition holds position
                // itself; for example, with trueWordPosition 2, answer3 shows this page's own word
                // in the subject language.
                answer1.setText(LangUtils.getWordTranslation(words.get(testWord.numbers[0]), subject).getWord());
                answer2.setText(LangUtils.getWordTranslation(words.get(testWord.numbers[1]), subject).getWord());
                answer3.setText(LangUtils.getWordTranslation(words.get(testWord.numbers[2]), subject).getWord());
                answer4.setText(LangUtils.getWordTranslation(words.get(testWord.numbers[3]), subject).getWord());

                setAnswerOptions(view, testWord);
                // The save button acts on words.get(position), the same word the question asks.
                setSaveButtonOptions(view, position);

                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is removed; the TestWord entry stays, so the question can be rebuilt
            // later.
            container.removeView((View) object);
        }

        /**
         * The label reads delete when the word is saved and save otherwise. After a click the
         * state is read back from the DAO rather than flipped locally.
         */
        private void setSaveButtonOptions(final View view, final int position) {
            View saveWordButton = view.findViewById(R.id.save_word_button);
            final TextView saveWordLabel = (TextView) view.findViewById(R.id.save_word_button_label);
            saveWordLabel.setTypeface(typeface);

            boolean isWordSaved;
            try {
                isWordSaved = dao.isWordSaved(words.get(position));
            } catch (SQLException e) {
                throw new Error("Unable to access database.");
            }

            if (isWordSaved) {
                saveWordLabel.setText(context.getResources().getString(R.string.delete_word));
            } else {
                saveWordLabel.setText(context.getResources().getString(R.string.save_word));
            }

            saveWordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Word word = words.get(position);
                    try {
                        dao.toggleWord(word);
                        boolean isWordSaved = dao.isWordSaved(words.get(position));

                        if (isWordSaved) {
                            saveWordLabel.setText(context.getResources().getString(R.string.delete_word));
                        } else {
                            saveWordLabel.setText(context.getResources().getString(R.string.save_word));
                        }


                    } catch (SQLException e) {
                        throw new Error("Unable to access database.");
                    }
                }
            });
        }

        /**
         * The boxes are tagged 0 to 3 to match TestWord slots, so a tag compares directly with
         * trueWordPosition and findViewWithTag finds the right box.
         */
        private void setAnswerOptions(final View box, final TestWord testWord) {
            final View answer1 = box.findViewById(R.id.answer1box);
            final View answer2 = box.findViewById(R.id.answer2box);
            final View answer3 = box.findViewById(R.id.answer3box);
            final View answer4 = box.findViewById(R.id.answer4box);

            answer1.setTag(0);
            answer2.setTag(1);
            answer3.setTag(2);
            answer4.setTag(3);

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer posOfClicked = Integer.valueOf(v.getTag().toString());
                    // The answer is stored before the listener is notified, so isAnswered is
                    // already true for this page when the activity reacts.
                    testWord.answer = posOfClicked;
                    // posOfClicked is unboxed here, so values are compared, not references.
                    if (testWord.trueWordPosition == posOfClicked) {
                        v.setBackgroundResource(R.drawable.answer_right);
                        answerListener.onAnswerRight(WordPagerAdapter.this);
                    } else {
                        v.setBackgroundResource(R.drawable.answer_wrong);
                        View viewOfTrueAnswer = box.findViewWithTag(testWord.trueWordPosition);
                        viewOfTrueAnswer.setBackgroundResource(R.drawable.answer_right);
                        answerListener.onAnswerWrong(WordPagerAdapter.this);
                    }

                    // All four boxes stop taking clicks, so each question produces one listener
                    // call.
                    answer1.setClickable(false);
                    answer2.setClickable(false);
                    answer3.setClickable(false);
                    answer4.setClickable(false);
                }
            };

            answer1.setOnClickListener(listener);
            answer2.setOnClickListener(listener);
            answer3.setOnClickListener(listener);
            answer4.setOnClickListener(listener);

            // A page rebuilt after its answer shows that answer again and takes no more clicks.
            if (testWord.answer != null) {
                // Order matters: when the stored answer was right, both lines paint the same box
                // and the right background is applied last.
                box.findViewWithTag(testWord.answer).setBackgroundResource(R.drawable.answer_wrong);
                box.findViewWithTag(testWord.trueWordPosition).setBackgroundResource(R.drawable.answer_right);
                answer1.setClickable(false);
                answer2.setClickable(false);
                answer3.setClickable(false);
                answer4.setClickable(false);
            }
        }

        /**
         * Used on timeout. It stores the right slot as the answer, so isAnswered holds for this
         * page, then paints that box and locks the choices. If the page view is missing it does
         * nothing.
         */
        public void showAnswer(View box, int pos) {
            if (testWords == null || box == null) {
                return;
            }

            TestWord testWord = testWords.get(pos);
            // Once answer equals trueWordPosition, a rebuilt page marks only the right box.
            testWord.answer = testWord.trueWordPosition;
            View viewOfTrueAnswer = box.findViewWithTag(testWord.trueWordPosition);
            if (viewOfTrueAnswer != null) {
                viewOfTrueAnswer.setBackgroundResource(R.drawable.answer_right);

                View answer1 = box.findViewById(R.id.answer1box);
                View answer2 = box.findViewById(R.id.answer2box);
                View answer3 = box.findViewById(R.id.answer3box);
                View answer4 = box.findViewById(R.id.answer4box);

                answer1.setClickable(false);
                answer2.setClickable(false);
                answer3.setClickable(false);
                answer4.setClickable(false);
            }
        }

        public void setAnswerListener(AnswerListener listener) {
            this.answerListener = listener;
        }

        /** Whether the question at this position was answered or ran out of time. */
        public boolean isAnswered(int pos) {
            return testWords.containsKey(pos) && testWords.get(pos).answer != null;
        }
    }

    /**
     * One question: the word asked, four pool indexes to show as choices, and the slot that holds
     * the right one.
     */
    private static class TestWord {

        /**
         * Shared pool set by the adapter; every instance built afterwards draws its word and its
         * other choices from it.
         */
        private static List<Word> words;

        private final Word word;
        /**
         * Boxed so that unfilled slots are null, which fillOtherWordIndexes uses to tell free
         * slots from taken ones.
         */
        private final Integer[] numbers;
        private final Random random;
        private final int trueWordPosition;
        /** The tag of the chosen box, that of the right one after a timeout, null before. */
        private Integer answer;

        /**
         * trueWordIndex is both the page position and the index of the right word in the pool.
         */
        private TestWord(int trueWordIndex) {
            word = words.get(trueWordIndex);
            numbers = new Integer[4];
            random = new Random();
            // The right word lands in a random slot from 0 to 3; for example, 1 puts it behind the
            // second box.
            trueWordPosition = random.nextInt(numbers.length);
            numbers[trueWordPosition] = trueWordIndex;

            fillOtherWordIndexes();
        }

        private static void setWordPool(List<Word> words) {
            TestWord.words = words;
        }

        /**
         * Fills the remaining slots, skipping the one preset in the constructor. When slot i is
         * already taken, the number goes into i+1 instead. The loop stops once i reaches 3. A
         * candidate is checked against every filled slot, the preset answer included. With fewer
         * than four words the loop can never find enough distinct numbers and never ends.
         */
        private void fillOtherWordIndexes() {
            // Trace with the answer preset in slot 1: the first new number goes to slot 0 and i
            // becomes 1. The next finds slot 1 taken, so it goes to slot 2 and i becomes 2. The
            // third goes to slot 3, which ends the loop with all four slots filled.
            int i = 0;
            do {
                int number = random.nextInt(words.size());
                boolean found = false;
                for (int j = 0; j != numbers.length; j += 1) {
                    // numbers[j] is an Integer compared with an int, so it is unboxed and values
                    // are compared.
                    if (numbers[j] != null && numbers[j] == number) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    if (numbers[i] == null) {
                        numbers[i++] = number;
                    } else {
                        numbers[++i] = number;
                    }
                }

            } while (i < numbers.length - 1);

        }
    }
}
