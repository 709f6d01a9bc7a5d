/*
 * Hides the soft keyboard through TheoryListFragment.hideKeyboard on every focus change of its
 * view, whether focus is gained or lost.
 */
package app.quiz.ui;

import android.view.View;

class SearchFocusListener2 implements View.OnFocusChangeListener {
	final TheoryListFragment fragment;
	
	SearchFocusListener2(TheoryListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		fragment.hideKeyboard();
	}

}
