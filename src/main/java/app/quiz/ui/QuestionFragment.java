/*
 * Shows one program question as a pager page, with an ad banner. The question, answer and output
 * come from the fragment arguments, and the answer and output are rendered as HTML. The bookmark
 * star is seeded from QuizDatabase, then kept in sync by StarClickListener, which reads
 * bookmarkToggle, database and questionId. AnswerLongClickListener calls copyToClipboard with the
 * answer text, and the share button routes back to onClick here. onCreateView sets the fields
 * those listeners read, so it must run before any of them fires.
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
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.evvarel.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.quiz.db.QuizDatabase;

public class QuestionFragment extends Fragment implements View.OnClickListener{
    
    /**
     * Set only by the second constructor; a page the system rebuilds through the no-argument one
     * has null here.
     */
    private final SubjectPagerFragment host;
    /**
     * Used by the system when it rebuilds this page from its arguments.
     */
    public QuestionFragment() {
        this(null);
    }

    public QuestionFragment(SubjectPagerFragment host) {
        this.host = host;
    }
    
    TextView questionView;
    TextView answerView;
    TextView outputView;
    ToggleButton bookmarkToggle;
    Button shareButton;
    /**
     * bookmarkState holds the database value read once when the view is built; later star clicks
     * update the database but not this field.
     */
    int questionId, bookmarkState;
    QuizDatabase database;
    FragmentActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = super.getActivity();
        database = new QuizDatabase(activity.getApplicationContext());

        View rootView = inflater.inflate(R.layout.eachitem,container, false);
        
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        adView.loadAd(adRequest);

        questionView = (TextView) rootView.findViewById(R.id.que);
        shareButton = (Button) rootView.findViewById(R.id.button1);
        answerView = (TextView) rootView.findViewById(R.id.ans);
        outputView = (TextView) rootView.findViewById(R.id.out);

        // The arguments must carry q_que, q_ans, q_out and q_id, as the pager adapter sets them
        // when it builds this page.
        questionView.setText(getArguments().getString("q_que"));
        answerView.setText(Html.fromHtml(getArguments().getString("q_ans")));
        outputView.setText(Html.fromHtml(getArguments().getString("q_out")));
        
        bookmarkToggle = (ToggleButton) rootView.findViewById(R.id.star);

        questionId = getArguments().getInt("q_id");
        bookmarkState = database.getBookmarkState(questionId);

        // Only 1 counts as bookmarked; any other value shows the empty star and leaves the toggle
        // unchecked.
        if(bookmarkState == 1) {
            //For initial checking in toggle button
            bookmarkToggle.setBackgroundDrawable(getResources().getDrawable(R.drawable.star));
            bookmarkToggle.setChecked(true);
        } else{
            bookmarkToggle.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.star_off));
        }
        
        bookmarkToggle.setOnClickListener(new StarClickListener(this));
        answerView.setOnLongClickListener(new AnswerLongClickListener(this));
        shareButton.setOnClickListener(this);
        
        return rootView;
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    void copyToClipboard(String text) {
        // Below Honeycomb nothing is copied, yet the toast below still appears.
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
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Shares the text as displayed, so any HTML in the answer and output has already been
        // turned into plain text.
        shareIntent.putExtra(Intent.EXTRA_TEXT, questionView.getText()+"\n"+
                answerView.getText()+"\n"+outputView.getText()
                +"\n"+"Share the knowledge :- " + "\n" +
                "https://play.google.com/store/apps/details?id=com.evvarel"
        );
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    
    }
}
