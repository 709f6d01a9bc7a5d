/*
 * Hosts a ViewPager over a list of questions, opened at a chosen page. The constructor stores the
 * list, start page, mode and subject id both in fields and in arguments; onCreateView reloads all
 * four from the arguments, so a system-rebuilt instance behaves the same. It then checks the
 * subject's drawer row, sets the title and attaches a QuizPagerAdapter.
 */
package app.quiz.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvarel.MainActivity;
import com.evvarel.R;

import java.io.Serializable;
import java.util.List;

public class SubjectPagerFragment extends Fragment {

	/**
	 * Travels through a Bundle, so every element must be Serializable, as Question is.
	 */
	List questions;
	int currentPage;
	QuizPagerAdapter adapter;
	ViewPager pager;
	int mode;
	int subjectId;
	private ActionBar actionBar;
	
	/**
	 * Used by the system when it rebuilds this pager from its arguments.
	 */
	public SubjectPagerFragment() {
	}
	
	public SubjectPagerFragment(List questions, int currentPage, int mode, int subjectId) {
		this.questions = questions;
		this.currentPage = currentPage;
		this.mode = mode;
		this.subjectId = subjectId;
		// The arguments hold the same values, so the system can rebuild this pager.
		Bundle args = new Bundle();
		args.putSerializable("questions", (Serializable) questions);
		args.putInt("currentPage", currentPage);
		args.putInt("mode", mode);
		args.putInt("subjectId", subjectId);
		setArguments(args);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		questions = (List) getArguments().getSerializable("questions");
		currentPage = getArguments().getInt("currentPage");
		mode = getArguments().getInt("mode");
		subjectId = getArguments().getInt("subjectId");
		View rootView = inflater.inflate(R.layout.pager, container, false);
		FragmentActivity activity = getActivity();
		// The child manager makes the page fragments belong to this fragment, so they are removed
		// along with it.
		FragmentManager fragmentManager = getChildFragmentManager();
		
		// The casts require the host to be an ActionBarActivity and a MainActivity.
		actionBar = ((ActionBarActivity)activity).getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		// subjectId counts from 1: subjectId 4 checks drawer row 3 and sets the title "DBMS";
		// values outside 1 to 6 overflow this array.
		String[] subjectTitles = {"C/C++", "JAVA", "DATA STRUCTURE", "DBMS", "COMPUTER NETWORKS", "My World"};
		((MainActivity)getActivity()).drawerList.setItemChecked(subjectId - 1, true);
		((MainActivity)getActivity()).setTitle(subjectTitles[subjectId-1]);
		
		adapter = new QuizPagerAdapter(this, fragmentManager);
		pager = (ViewPager)rootView.findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// Called after setAdapter so the pager opens at the tapped row.
		pager.setCurrentItem(currentPage);

		return rootView;

	}
	
}
