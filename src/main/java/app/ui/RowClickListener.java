/*
 * Opens a pager for a tapped question row. onClick builds the fragment from the adapter's list,
 * the row position, listType as mode and category as subject id, then replaces frame_container
 * with it. The slide animations apply, and the back stack entry makes Back return to the list.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import app.quiz.ui.SubjectPagerFragment;
import app.quiz.ui.TopicPagerFragment;

import com.evvarel.R;

class RowClickListener implements View.OnClickListener {
	private int position;
	final QuestionAdapter adapter;
	
	RowClickListener(QuestionAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
	}
	@Override
	public void onClick(View v) {
		// Requires the adapter's activity to be a FragmentActivity.
		FragmentManager fm = ((FragmentActivity) adapter.activity).getSupportFragmentManager();
		Fragment fragment = null;
		
		// Category 6 opens TopicPagerFragment and any other category opens SubjectPagerFragment. Both
		// receive the adapter's current, possibly filtered, list, so the position matches the
		// tapped row.
		if(adapter.category == 6)
			fragment = new TopicPagerFragment(adapter.items, position, adapter.listType, adapter.category);
		else
			fragment = new SubjectPagerFragment(adapter.items, position, adapter.listType, adapter.category);
		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
		ft.replace(R.id.frame_container, fragment);
		ft.addToBackStack(null);
		ft.commit();

		
	}
	
}
