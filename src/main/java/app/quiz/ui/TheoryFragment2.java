/*
 * Shows one theory page: question and answer as plain TextView text with no HTML conversion, a
 * bookmark star, and copy on a long press of the answer. onCreateView reads "q_que", "q_ans" and
 * "q_id" from the arguments QuestionPagerAdapter sets and wires TheoryBookmarkListener and
 * TheoryCopyListener, which read this class's package-private fields. Unlike the program pages
 * there is no output view or share button.
 */
package app.quiz.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import app.quiz.db.QuizDatabase;

import com.evvarel.R;

public class TheoryFragment2 extends Fragment {
	TextView questionView;
	TextView answerView;
	ToggleButton bookmarkToggle;
	int questionId;
	int bookmarked;
	QuizDatabase dbHelper;
	/**
	 * Null after a system rebuild through the no-argument constructor; nothing in this class reads
	 * it.
	 */
	final TopicPagerFragment parent;
	
	/**
	 * Used by the system when it rebuilds this page from its arguments.
	 */
	public TheoryFragment2() {
		this(null);
	}
	
	public TheoryFragment2(TopicPagerFragment parent) {
		super();
		this.parent = parent;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.eachitem_theory, container, false);
		// Built with the application context; the bookmark listener writes through this same
		// instance.
		dbHelper = new QuizDatabase(getActivity().getApplicationContext());
		questionView = (TextView)rootView.findViewById(R.id.que);
		answerView = (TextView)rootView.findViewById(R.id.ans);
		questionView.setText(getArguments().getString("q_que"));
		answerView.setText(getArguments().getString("q_ans"));
		bookmarkToggle = (ToggleButton)rootView.findViewById(R.id.star);
		questionId = getArguments().getInt("q_id");
		bookmarked = dbHelper.getBookmarkState(questionId);
		// A state of 1 means bookmarked and checks the toggle; any other value shows the empty
		// star unchecked.
		if(bookmarked == 1) {
			bookmarkToggle.setBackgroundDrawable(getResources().getDrawable(R.drawable.star));
			bookmarkToggle.setChecked(true);
		} else {
			bookmarkToggle.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.star_off));
		}
		bookmarkToggle.setOnClickListener(new TheoryBookmarkListener(this));
		answerView.setOnLongClickListener(new TheoryCopyListener(this));
		return rootView;
	}
	
	/**
	 * The clipboard write runs only on Honeycomb and later, where ClipData exists; the toast is
	 * shown on every level.
	 */
	void copyText(String text) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("label", text);
			clipboard.setPrimaryClip(clip);
		}
		Toast.makeText(getActivity().getApplicationContext(), "Text copied to clipboard", Toast.LENGTH_SHORT).show();
	}

}
