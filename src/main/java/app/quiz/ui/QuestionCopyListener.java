/*
 * A long press copies the answer TextView's displayed text, already converted from HTML, through
 * QuestionFragment2.copyText; false leaves it unconsumed.
 */
package app.quiz.ui;

import android.view.View;

class QuestionCopyListener implements View.OnLongClickListener {
	final QuestionFragment2 fragment;
	
	QuestionCopyListener(QuestionFragment2 fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean onLongClick(View v) {
		fragment.copyText(fragment.answerView.getText().toString());
		return false;
	}

}
