/*
 * Shows one non-DBMS question page in TextViews: the question as plain text, the answer and output
 * converted from HTML by Html.fromHtml. onCreateView reads the arguments QuestionPagerAdapter
 * sets, reads the bookmark state from QuizDatabase, and attaches QuestionBookmarkListener,
 * QuestionCopyListener and its own share handler. The listeners read this class's package-private
 * fields, so those are set in onCreateView before any listener is attached.
 */
package app.quiz.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import app.quiz.db.QuizDatabase;

import com.evvarel.R;

public class QuestionFragment2 extends Fragment implements View.OnClickListener {
	TextView questionView;
	TextView answerView;
	TextView outputView;
	ToggleButton bookmarkToggle;
	int questionId;
	Button shareButton;
	FragmentActivity activity;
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
	public QuestionFragment2() {
		this(null);
	}
	
	public QuestionFragment2(TopicPagerFragment parent) {
		super();
		this.parent = parent;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = super.getActivity();
		// This database instance is the one the bookmark listener writes through for this page.
		dbHelper = new QuizDatabase(activity);
		View rootView = inflater.inflate(R.layout.eachitem, container, false);
		questionView = (TextView)rootView.findViewById(R.id.que);
		shareButton = (Button)rootView.findViewById(R.id.button1);
		answerView = (TextView)rootView.findViewById(R.id.ans);
		outputView = (TextView)rootView.findViewById(R.id.out);
		// The question is set as a plain string, so any markup in it shows literally, while answer
		// and output are rendered from HTML.
		questionView.setText(getArguments().getString("q_que"));
		answerView.setText(Html.fromHtml(getArguments().getString("q_ans")));
		outputView.setText(Html.fromHtml(getArguments().getString("q_out")));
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
		bookmarkToggle.setOnClickListener(new QuestionBookmarkListener(this));
		answerView.setOnLongClickListener(new QuestionCopyListener(this));
		shareButton.setOnClickListener(this);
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
	
	@Override
	public void onClick(View v) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, questionView.getText() + "\n" + answerView.getText() + "\n" + outputView.getText() + "\nShare the knowledge :- \nhttps://play.google.com/store/apps/details?id=com.evvarel");
		sendIntent.setType("text/plain");
		startActivity(sendIntent);
	}

}
