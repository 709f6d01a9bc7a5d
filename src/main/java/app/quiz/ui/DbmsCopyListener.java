/*
 * A long press copies the raw "q_ans" argument, with its HTML markup stripped by Html.fromHtml,
 * through DbmsQuestionFragment.copyText.
 */
package app.quiz.ui;

import android.text.Html;
import android.view.View;

class DbmsCopyListener implements View.OnLongClickListener {
	final DbmsQuestionFragment fragment;
	
	DbmsCopyListener(DbmsQuestionFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean onLongClick(View v) {
		fragment.copyText(Html.fromHtml(fragment.getArguments().getString("q_ans")).toString());
		// Returning false leaves the long press unconsumed.
		return false;
	}

}
