/*
 * Shows a searchable list of theory questions for one subject category from QuizDatabase. It
 * mirrors the program list but uses list type 2 and adds a networks category. The category is set
 * by the constructor or restored from the saved state, and it picks the query, the title and the
 * checked drawer row. The list goes into a QuestionAdapter, and SearchTextWatcher2 and
 * SearchFocusListener2 are attached to the search field with this fragment. Only onCreateView sets
 * the fields these listeners may read.
 */
package app.quiz.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvarel.MainActivity;
import com.evvarel.R;

import java.util.ArrayList;

import app.ui.QuestionAdapter;
import app.quiz.db.QuizDatabase;

public class TheoryListFragment extends Fragment {
    
    /**
     * Fetched only when the category is 5.
     */
    private ActionBar actionBar;
    public TheoryListFragment() {
        category =1;
    }
    
    public TheoryListFragment(int cat){
        category = cat;
    }

    /**
     * A rebuilt list takes its category back from the saved state, not the default above.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            category = savedInstanceState.getInt("category");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("category", category);
    }
    
    Activity activity;
    /**
     * The switch below handles 1 to 6; the drawer row checked is category - 1.
     */
    public int category;
    ArrayList questions;
    ListView listView;
    EditText searchInput;
    QuestionAdapter adapter;
    int listType;
    QuizDatabase database;
    
    /**
     * Needs searchInput, so it only works once onCreateView has run.
     */
    void hideKeyboard() {
        InputMethodManager imm=(InputMethodManager)getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
       }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        String title="";
        Resources re = getActivity().getResources();
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.theory, container, false);
        
        listView = (ListView) rootView.findViewById(R.id.listviewt);
        database = new QuizDatabase(getActivity().getApplicationContext());
        questions = new ArrayList();
        
        // Passed to QuestionAdapter along with category; the program list passes 1 here.
        listType=2;
        
        // A category outside 1 to 6 keeps the empty list made above and an empty title.
        switch(category){
        case 1 : questions = database.getCTheory();
                title = "C/C++";
                break;
        case 2 : questions = database.getJavaTheory();
                title = "JAVA";
                break;
        case 3 : questions = database.getDataStructureTheory();
                title = "DATA STRUCTURE";
                break;
        case 4 : questions = database.getDbmsTheory();
                title = "DBMS";
                break;
        case 5 :
            // Only category 5 makes these action bar calls, and getActivity() must then be an ActionBarActivity or the cast
            // throws.
            actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
            // Standard navigation mode shows no tabs or list navigation in the action bar.
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

            questions = database.getNetworkTheory();
                title = "COMPUTER NETWORKS";
                break;
        case 6 : questions = database.getBookmarkedTheory();
                title="My World";
                break;
        }
        
        // getActivity() must return a MainActivity here, or the cast throws ClassCastException.
        MainActivity mainActivity = (MainActivity) getActivity();
        // Drawer rows start at 0, so category 5 checks row 4.
        mainActivity.drawerList.setItemChecked(category - 1, true);

        //set title
        mainActivity.setTitle(title);
        
        searchInput = (EditText) rootView.findViewById(R.id.inputSearch);
        
        activity = getActivity();
        
        adapter = new QuestionAdapter(
            getActivity(), questions, re, listType,category);
        listView.setAdapter(adapter);
        
        TextView empty = (TextView) rootView.findViewById(R.id.empty);
        
        // This message shows only while the adapter is empty. It depends first on whether the
        // database holds any questions, then on whether this is the bookmark list.
        if(database.getQuestionCount()==0){
            empty.setText("Refresh app database from Top");
        } else if(category == 6){
            empty.setText("No Bookmarks in Theory");
        } else{
            empty.setText("Go to -> CONTACT US -> Request Program");
        }
        
        listView.setEmptyView(empty);
        
        searchInput.addTextChangedListener(new SearchTextWatcher2(this));
        
        searchInput.setOnFocusChangeListener(new SearchFocusListener2(this));
        return rootView;
    }

}
