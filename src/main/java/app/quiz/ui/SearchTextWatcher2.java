/*
 * Filters TheoryListFragment's adapter as the user edits searchInput. The cursor is shown while
 * text is changing and hidden again once afterTextChanged has passed the query on.
 */
package app.quiz.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

class SearchTextWatcher2 implements TextWatcher {
	final TheoryListFragment fragment;
	
	SearchTextWatcher2(TheoryListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void afterTextChanged(Editable s) {
		// Reads the field rather than the Editable and lowercases with the default locale before
		// filtering.
		String text = fragment.searchInput.getText().toString().toLowerCase(Locale.getDefault());
		fragment.adapter.filter(text);
		fragment.searchInput.setCursorVisible(false);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		fragment.searchInput.setCursorVisible(true);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		fragment.searchInput.setCursorVisible(true);
	}

}
