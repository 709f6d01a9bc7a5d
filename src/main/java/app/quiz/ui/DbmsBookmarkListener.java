/*
 * Handles taps on a DbmsQuestionFragment's star toggle. The toggle has already flipped its checked
 * state when onClick runs, so the new state picks the icon and whether the question id is added to
 * or removed from bookmarks.
 */
package app.quiz.ui;

import android.view.View;

import com.evvarel.R;

class DbmsBookmarkListener implements View.OnClickListener {
	
	final DbmsQuestionFragment fragment;
	
	DbmsBookmarkListener(DbmsQuestionFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		if(fragment.bookmarkToggle.isChecked()) {
			fragment.bookmarkToggle.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.star));
			fragment.dbHelper.addBookmark(fragment.questionId);
		} else {
			fragment.bookmarkToggle.setBackgroundDrawable(fragment.getResources().getDrawable(android.R.drawable.star_off));
			fragment.dbHelper.removeBookmark(fragment.questionId);
		}
	}

}
