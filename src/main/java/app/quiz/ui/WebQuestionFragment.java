/*
 * Shows one DBMS program page with question, answer and output rendered as HTML in WebViews, plus
 * an ad banner, a bookmark star and a share button. Everything comes from the fragment arguments
 * set by the pager adapter, with the question wrapped in bold. The star is seeded from
 * QuizDatabase and then handled by WebStarClickListener through bookmarkToggle, database and
 * questionId. WebAnswerLongClickListener reads the arguments and calls copyToClipboard.
 * onCreateView must run before those listeners fire, since it sets the fields they read.
 */
package app.quiz.ui;

import android.annotation.TargetApi;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.evvarel.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.quiz.db.QuizDatabase;

public class WebQuestionFragment extends Fragment implements View.OnClickListener{
    
    /**
     * Null when the system rebuilds the page through the no-argument constructor.
     */
    private final SubjectPagerFragment host;

    /**
     * Used by the system when it rebuilds this page from its arguments.
     */
    public WebQuestionFragment() {
        this(null);
    }

    public WebQuestionFragment(SubjectPagerFragment host) {
        this.host = host;
    }
    
    WebView questionView;
    WebView answerView;
    WebView outputView;
    ToggleButton bookmarkToggle;
    Button shareButton;
    int questionId, bookmarkState;
    QuizDatabase database;
    FragmentActivity activity;
    private ActionBar actionBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = super.getActivity();
        database = new QuizDatabase(activity.getApplicationContext());

        View rootView = inflater.inflate(R.layout.eachitem_dbms,container, false);
        
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        adView.loadAd(adRequest);
        
        // The hosting activity must be an ActionBarActivity or this cast throws. The page also
        // switches the bar to standard navigation and makes sure it is visible.
        actionBar = ((ActionBarActivity) activity).getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.show();

        questionView = (WebView) rootView.findViewById(R.id.que);
        shareButton = (Button) rootView.findViewById(R.id.button1);
        answerView = (WebView) rootView.findViewById(R.id.ans);
        outputView = (WebView) rootView.findViewById(R.id.out);

        String questionHtml = "<b>"+getArguments().getString("q_que")+"</b>";
        // With a null base URL the HTML loads with no page address, so relative links or images in
        // it have nothing to resolve against.
        questionView.loadDataWithBaseURL(null,questionHtml, "text/html", "utf-8", null);
        
        String answerHtml = getArguments().getString("q_ans");
        answerView.loadDataWithBaseURL(null,answerHtml, "text/html", "utf-8", null);
        
        String outputHtml = getArguments().getString("q_out");
        outputView.loadDataWithBaseURL(null,outputHtml, "text/html", "utf-8", null);

        bookmarkToggle = (ToggleButton) rootView.findViewById(R.id.star);

        questionId = getArguments().getInt("q_id");
        bookmarkState = database.getBookmarkState(questionId);

        // Only 1 counts as bookmarked; any other value keeps the empty star and an unchecked
        // toggle.
        if(bookmarkState == 1) {
            //For initial checking in toggle button
            bookmarkToggle.setBackgroundDrawable(getResources().getDrawable(R.drawable.star));
            bookmarkToggle.setChecked(true);
        } else{
            bookmarkToggle.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.star_off));
        }

        bookmarkToggle.setOnClickListener(new WebStarClickListener(this));
        answerView.setOnLongClickListener(new WebAnswerLongClickListener(this));
        shareButton.setOnClickListener(this);

        // Inside-overlay scroll bars draw over the content without taking width from it.
        answerView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        return rootView;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    void copyToClipboard(String text) {
        // Below Honeycomb nothing is copied, but the toast still reports a copy.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) 
                getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData
                .newPlainText("label", text);
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(getActivity().getApplicationContext(), "Text copied to clipboard", Toast.LENGTH_SHORT).show();
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // Builds the share text from the raw HTML arguments rather than from the WebViews, which
        // expose no text.
        Intent shareIntent = new Intent();
        // <br> keeps question, answer and output on their own lines; Html.fromHtml folds "\n" into a space.
        String shareText = Html.fromHtml(getArguments().getString("q_que")+"<br>"+
            getArguments().getString("q_ans")+"<br>"+
            getArguments().getString("q_out") + "<br>"
        ).toString();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }
}
