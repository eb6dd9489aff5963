/*
 * Lists the words saved in the training database, each shown in the theme language and in the
 * subject language, and lets the user start a flash-card test on them or delete them all.
 * onCreateView only inflates the layout; onViewCreated then wires the clear button, loads the
 * words into the adapter and sets the fonts. The adapter field is shared by the clear handler and
 * by the check that disables the test button when no words are stored.
 */
package com.dravedor.kelimeezberi.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dravedor.kelimeezberi.KelimeEzberi;
import com.dravedor.kelimeezberi.R;
import com.dravedor.kelimeezberi.activities.FlashCardTestActivity;
import com.dravedor.kelimeezberi.data.entity.Word;
import com.dravedor.kelimeezberi.languageutils.LangUtils;
import com.dravedor.kelimeezberi.preferences.PreferencesHelper;

import java.sql.SQLException;
import java.util.List;

public class WordBookFragment extends Fragment {
    
    private Typeface typeface; 

	private WordsListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The typeface is taken here, before onViewCreated and the adapter apply it to the labels.
		this.typeface = ((KelimeEzberi) getActivity().getApplication()).getTypeface();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View newView = inflater.inflate(R.layout.fragment_word_book, null);
		
		return newView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		super.onViewCreated(view, savedInstanceState);
		
		// getView() already returns the inflated layout when onViewCreated runs, and both helpers
		// rely on that to find their views.
		initializeClearButton();
		
		// Must run before the isEmpty check below, because this call is what assigns the adapter.
		showWordList();
		
		TextView wordList = (TextView) view.findViewById(R.id.list_radio_button);
		wordList.setTypeface(typeface);
		
		TextView wordTest = (TextView) view.findViewById(R.id.test_radio_button);
		wordTest.setTypeface(typeface);
		
		// Disable test button if there are no words
		if (adapter.isEmpty()) {
		    wordTest.setEnabled(false);
		}
		
		wordTest.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startTest();
			}
		});
	}
	
	/**
	 * Obtain words from training database and sets up list view of words 
	 * 
	 */
	private void showWordList() {
		
		ListView wordsList = (ListView) getView().findViewById(R.id.word_list);
		View emptyView = getView().findViewById(R.id.word_list_empty);
		TextView emptyViewLabel = (TextView) emptyView.findViewById(R.id.word_list_empty_label);
		emptyViewLabel.setTypeface(typeface);
		
		adapter = new WordsListAdapter(getActivity(), getTrainingWords());
		
		wordsList.setAdapter(adapter);
		wordsList.setEmptyView(emptyView);
	}
	
	/**
	 * Starts flashcard test with training words
	 * 
	 */
	private void startTest() {
		((KelimeEzberi) getActivity().getApplication()).getPreferenceHelper().setTab(PreferencesHelper.TabTypes.TAB3);
		
		// TAB3 is stored before the flash-card activity starts.
		Intent intent = new Intent(getActivity(), FlashCardTestActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Gets words from training database
	 * 
	 * @return list of training words 
	 */
	private List<Word> getTrainingWords() {
		
		// Obtain training words
		List<Word> trainingWords = null;
		// A SQLException becomes an unchecked Error with no handler here, so a database failure
		// stops the fragment instead of showing an empty list.
		try {
			trainingWords = ((KelimeEzberi) getActivity().getApplication())
					.getTrainingWordsDatabaseHelper()
					.getWordDao()
					.getAllWords();
		} catch (SQLException e) {
			throw new Error("Unable to access database.");
		}
		return trainingWords;
	}
	
	/**
	 * When clearing all words we need to disable test button and clear training database
	 * 
	 */
	private void initializeClearButton() {
		
		View deleteAllButton = getView().findViewById(R.id.delete_all_button);
		TextView deleteAllLabel = (TextView) deleteAllButton
										.findViewById(R.id.delete_all_label);
		deleteAllLabel.setTypeface(typeface);
		
		deleteAllButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ArrayAdapter.clear empties the list the adapter was given; the notify call that
				// follows lets the list view switch to its empty view.
				adapter.clear();
				// This will enable listener to change view
				// to message that there are no words currently
				adapter.notifyDataSetChanged();
				// Disable test button
				((TextView) getView().findViewById(R.id.test_radio_button))
										.setClickable(false);
				
				// Clear training word list in db
				try {
					((KelimeEzberi) getActivity().getApplication())
										.getTrainingWordsDatabaseHelper()
										.getWordDao()
										.deleteAllWords();
				} catch (SQLException e) {
					// The list on screen is already empty when this delete runs; a SQLException
					// here is rethrown as an Error.
					throw new Error("Unable to access database.");
				}
			}
		});
	}
	
	/**
	 * Fills two fields of each row: the base class binds list_item_word, which is then overwritten
	 * with the theme-language form, and list_item_translation gets the subject-language form.
	 */
	private static class WordsListAdapter extends ArrayAdapter<Word> {
		
		// Typeface used for changing font in words list 
		private final Typeface typeface;
		
		// Current theme for language of words
		private final PreferencesHelper.Themes theme;
		
		// Current subject
		private final PreferencesHelper.Subjects subject;
		
		public WordsListAdapter(Context context, List<Word> objects) {
			super(context, R.layout.word_list_item, R.id.list_item_word, objects);
			
			KelimeEzberi kelimeEzberi = (KelimeEzberi) context.getApplicationContext();
			
			this.theme = kelimeEzberi.getPreferenceHelper().getTheme();
			// Theme and subject are read once, so the rows keep the languages that were set when
			// the adapter was built.
			this.subject = kelimeEzberi.getPreferenceHelper().getSubject();
			this.typeface = kelimeEzberi.getTypeface();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View newView = super.getView(position, convertView, parent);
			
			if (newView != null) {
				// Set fonts and values of labels
				
				TextView wordText = (TextView) newView.findViewById(R.id.list_item_word);
				wordText.setTypeface(typeface);
				wordText.setText(LangUtils.getWordTranslation(getItem(position), theme).getWord());
				
				TextView translation = (TextView) newView.findViewById(R.id.list_item_translation);
				translation.setTypeface(typeface);
				translation.setText(LangUtils.getWordTranslation(getItem(position), subject).getWord());
			}
			
			return newView;
		}
		
		@Override
		public boolean isEnabled(int position) {
			// No row is selectable; the list is only for reading.
			return false;
		}
	}
}
