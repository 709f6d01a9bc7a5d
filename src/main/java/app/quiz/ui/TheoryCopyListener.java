/*
 * A long press copies the answer TextView's displayed text through TheoryFragment2.copyText; false
 * leaves it unconsumed.
 */
package app.quiz.ui;

import android.view.View;

class TheoryCopyListener implements View.OnLongClickListener {
	final TheoryFragment2 fragment;
	
	TheoryCopyListener(TheoryFragment2 fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean onLongClick(View v) {
		fragment.copyText(fragment.answerView.getText().toString());
		return false;
	}

}
