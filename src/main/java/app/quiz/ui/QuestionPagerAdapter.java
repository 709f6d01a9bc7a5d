/*
 * Supplies one page fragment per entry of the parent TopicPagerFragment's questions list. getItem
 * picks the page class from the parent's mode and the question's subject, then passes the
 * question's fields as arguments; getPageTitle builds a label from position and subject.
 * FragmentStatePagerAdapter can destroy off-screen pages, which are then rebuilt from those
 * arguments.
 */
package app.quiz.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import app.model.Question;

public class QuestionPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Scratch fields overwritten by every getItem and getPageTitle call; title keeps its previous
	 * value when a subject is outside 1 to 5.
	 */
	Question current;
	final TopicPagerFragment parent;
	String title = "";

	public QuestionPagerAdapter(TopicPagerFragment parent, FragmentManager fm) {
		super(fm);
		this.parent = parent;
	}

	@Override
	public Fragment getItem(int position) {

		current = (Question) parent.questions.get(position);
		Fragment fragment;
		switch (current.getSubject()) {
		case 1:
			title = "C/C++";
			break;
		case 2:
			title = "JAVA";
			break;
		case 3:
			title = "DS";
			break;
		case 4:
			title = "DBMS";
			break;
		case 5:
			title = "CN";
			break;
		}
		
		// Mode 1 means program pages: subject 4 gets the WebView page, others QuestionFragment2;
		// any other mode gives TheoryFragment2.
		if (parent.mode == 1) {
			if(current.getSubject() == 4)
				fragment = new DbmsQuestionFragment(parent);
			else
				fragment = new QuestionFragment2(parent);
		} else {
			fragment = new TheoryFragment2(parent);
		}

		Bundle args = new Bundle();
		args.putString("q_que", current.getQuestion());
		args.putString("q_ans", current.getAnswer());
		args.putString("q_out", current.getOutput());
		args.putInt("q_id", current.getId());
		args.putInt("q_bookmark", current.getBookmark());
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		return parent.questions.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
	    current = (Question) parent.questions.get(position);
		switch (current.getSubject()) {
		case 1:
			title = "C/C++";
			break;
		case 2:
			title = "JAVA";
			break;
		case 3:
			title = "DS";
			break;
		case 4:
			title = "DBMS";
			break;
		case 5:
			title = "CN";
			break;
		}
		
		// Example: position 0 holding a subject 2 question gives "PAGE-->1  JAVA".
		return "PAGE-->" + (position + 1) + "  "  + title;
	}

}
