/*
 * Provides the two tabs of one subject: position 0 a ProgramListFragment and position 1 a
 * TheoryListFragment, each built with the subject id given at construction. getCount fixes the
 * count at two, so getItem's null default is never requested.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import app.quiz.ui.ProgramListFragment;
import app.quiz.ui.TheoryListFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
	int subjectId;
	public TabPagerAdapter(FragmentManager fm, int id) {
		super(fm);
		subjectId = id;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		Log.e("TABPAGER", "CREATED TAB PAGER " + subjectId);
		switch(position) {
		case 0:
			fragment = new ProgramListFragment(subjectId);
			break;
		case 1:
			fragment = new TheoryListFragment(subjectId);
			break;
		}
		
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}

}
