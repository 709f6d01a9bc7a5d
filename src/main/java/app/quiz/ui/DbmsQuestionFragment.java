/*
 * Shows one DBMS question page whose question, answer and output are HTML strings rendered in
 * three WebViews. onCreateView reads the "q_que", "q_ans", "q_out" and "q_id" arguments that
 * QuestionPagerAdapter sets, reads the stored bookmark state from QuizDatabase to set the star,
 * and wires DbmsBookmarkListener, DbmsCopyListener and this class's share handler. Those listeners
 * read the package-private fields questionId, bookmarkToggle and dbHelper, so onCreateView must
 * set them before any tap arrives.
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
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import app.quiz.db.QuizDatabase;

import com.evvarel.R;

public class DbmsQuestionFragment extends Fragment implements View.OnClickListener {
	WebView questionView;
	WebView answerView;
	WebView outputView;
	ToggleButton bookmarkToggle;
	private ActionBar actionBar;
	int questionId;
	Button shareButton;
	FragmentActivity activity;
	int bookmarked;
	QuizDatabase dbHelper;
	/**
	 * Null after the system rebuilds the page through the no-argument constructor; nothing in this
	 * class reads it.
	 */
	final TopicPagerFragment parent;
	
	/**
	 * Used by the system when it rebuilds this page from its arguments.
	 */
	public DbmsQuestionFragment() {
		this(null);
	}
	
	public DbmsQuestionFragment(TopicPagerFragment parent) {
		super();
		this.parent = parent;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = super.getActivity();
		dbHelper = new QuizDatabase(getActivity().getApplicationContext());
		View rootView = inflater.inflate(R.layout.eachitem_dbms, container, false);
		// The cast requires the host activity to be an ActionBarActivity; this page switches its
		// action bar to standard navigation and shows it.
		actionBar = ((ActionBarActivity)activity).getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.show();
		questionView = (WebView)rootView.findViewById(R.id.que);
		shareButton = (Button)rootView.findViewById(R.id.button1);
		answerView = (WebView)rootView.findViewById(R.id.ans);
		outputView = (WebView)rootView.findViewById(R.id.out);
		// Only the question is wrapped in bold tags; each WebView gets a null base URL and UTF-8
		// encoding.
		questionView.loadDataWithBaseURL(null,"<b>" + getArguments().getString("q_que") + "</b>","text/html","utf-8",null);
		answerView.loadDataWithBaseURL(null,getArguments().getString("q_ans"),"text/html","utf-8",null);
		outputView.loadDataWithBaseURL(null,getArguments().getString("q_out"),"text/html","utf-8",null);
		bookmarkToggle = (ToggleButton)rootView.findViewById(R.id.star);
		questionId = getArguments().getInt("q_id");
		// A state of 1 means bookmarked and checks the toggle; any other value shows the empty
		// star and leaves it unchecked.
		bookmarked = dbHelper.getBookmarkState(questionId);
		if(bookmarked == 1) {
			bookmarkToggle.setBackgroundDrawable(getResources().getDrawable(R.drawable.star));
			bookmarkToggle.setChecked(true);
		} else {
			bookmarkToggle.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.star_off));
		}
		bookmarkToggle.setOnClickListener(new DbmsBookmarkListener(this));
		answerView.setOnLongClickListener(new DbmsCopyListener(this));
		shareButton.setOnClickListener(this);
		
		// Overlay scrollbars draw over the answer content instead of taking width from it.
		answerView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		return rootView;
	}
	
	/**
	 * The clipboard write runs only on Honeycomb and later, the level where ClipData and this
	 * ClipboardManager exist; the toast is shown on every level.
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
		// Joins the question, answer and output arguments with <br> tags and hands the result,
		// converted to plain text, to any app that accepts text/plain through ACTION_SEND.
		Intent sendIntent = new Intent();
		
		String q = "";
        q += getArguments().getString("q_que") + "<br>";
        q += getArguments().getString("q_ans") + "<br>";
        q += getArguments().getString("q_out") + "<br>";
        
        // Strips the markup so the shared text is plain; each <br> becomes a line break.
        Spanned text = Html.fromHtml(q);
        String result = text.toString();
        
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, result);
		sendIntent.setType("text/plain");
		startActivity(sendIntent);
	}

}
