/*
 * Shows one theory question as a pager page: the question and answer from the fragment arguments,
 * an ad banner and a bookmark star. The star starts from the database's bookmark state.
 * TheoryStarClickListener then writes changes back using this fragment's bookmarkToggle, database
 * and questionId. TheoryAnswerLongClickListener calls copyToClipboard with the answer text. Unlike
 * the program page, it has no output view or share button.
 */
package app.quiz.ui;

import android.annotation.TargetApi;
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

import com.evvarel.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.quiz.db.QuizDatabase;

public class TheoryFragment extends Fragment {
    
    /**
     * Null when the page is rebuilt through the no-argument constructor.
     */
    private final SubjectPagerFragment host;
    /**
     * Used by the system when it rebuilds this page from its arguments.
     */
    public TheoryFragment() {
        this(null);
    }

    public TheoryFragment(SubjectPagerFragment host) {
        this.host = host;
    }
    
    TextView questionView;
    TextView answerView;
    ToggleButton bookmarkToggle;
    int questionId, bookmarkState;
    QuizDatabase database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.eachitem_theory,container, false);
        
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        adView.loadAd(adRequest);
        
        database = new QuizDatabase(getActivity().getApplicationContext());

        questionView = (TextView) rootView.findViewById(R.id.que);
        answerView = (TextView) rootView.findViewById(R.id.ans);

        questionView.setText(getArguments().getString("q_que"));
        // Set as a plain string, not parsed as HTML the way the program page parses its answer.
        answerView.setText(getArguments().getString("q_ans"));
        
        bookmarkToggle = (ToggleButton) rootView.findViewById(R.id.star);

        questionId = getArguments().getInt("q_id");
        bookmarkState = database.getBookmarkState(questionId);

        // Only 1 marks a bookmark; any other value leaves the toggle unchecked with the empty
        // star.
        if(bookmarkState == 1) {
            //For initial checking in toggle button
            bookmarkToggle.setBackgroundDrawable(getResources().getDrawable(R.drawable.star));
            bookmarkToggle.setChecked(true);
        } else{
            bookmarkToggle.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.star_off));
        }
        
        bookmarkToggle.setOnClickListener(new TheoryStarClickListener(this));
        answerView.setOnLongClickListener(new TheoryAnswerLongClickListener(this));
        
        return rootView;
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    void copyToClipboard(String text) {
        // Below Honeycomb the copy is skipped, but the toast still shows.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) 
                getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData
                .newPlainText("label", text);
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(getActivity().getApplicationContext(), "Text copied to clipboard", Toast.LENGTH_SHORT).show();
    }
}
