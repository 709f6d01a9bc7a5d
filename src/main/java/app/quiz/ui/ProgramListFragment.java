/*
 * Shows a searchable list of program questions for one subject category, loaded from QuizDatabase
 * when the view is built. The category comes from the constructor or, after a rebuild, from the
 * saved state. It picks both the query and the activity title, and the list goes into a
 * QuestionAdapter with list type 1. Typing in the search field filters that adapter through
 * SearchTextWatcher, and focus changes hide the keyboard through SearchFocusListener. Both
 * listeners read this fragment's package-private fields, so they only work after onCreateView has
 * set them.
 */
package app.quiz.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

public class ProgramListFragment extends Fragment {

    public ProgramListFragment() {
        category=1;
    }

    public ProgramListFragment(int cat){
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
     * Selects the database query, the title and the checked drawer row; the switch below handles 1
     * to 4 and 6.
     */
    public int category;
    ArrayList questions;
    ListView listView;
    EditText searchInput;
    QuestionAdapter adapter;
    int listType;
    QuizDatabase database;
    
    /**
     * Needs searchInput, so it only works once onCreateView has run; the field's window token ties
     * the hide request to its window.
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
        View rootView = inflater.inflate(R.layout.program, container, false);
        
        listView = (ListView) rootView.findViewById(R.id.listviewp);
        database = new QuizDatabase(getActivity().getApplicationContext());
        questions = new ArrayList();
        
        listType=1;
        
        // Category 5, or any value outside the cases, keeps the empty list made above and an empty
        // title.
        switch(category){
        case 1 : questions = database.getCPrograms();
                title = "C/C++";
                break;
        case 2 : questions = database.getJavaPrograms();
                title = "JAVA";
                break;
        case 3 : questions = database.getDataStructurePrograms();
                title = "DATA STRUCTURE";
                break;
        case 4 : questions = database.getDbmsPrograms();
                title = "DBMS";
                break;
        case 6 : questions = database.getBookmarkedPrograms();
                title ="My World";
                break;
        }
        
        // getActivity() must return a MainActivity here, or the cast throws ClassCastException.
        MainActivity mainActivity = (MainActivity) getActivity();
        // Drawer rows start at 0 while categories start at 1, so category 6 checks row 5.
        mainActivity.drawerList.setItemChecked(category - 1, true);

        //set title
        mainActivity.setTitle(title);
    
        searchInput = (EditText) rootView.findViewById(R.id.inputSearch);
        
        activity = getActivity();
        
        adapter = new QuestionAdapter(
            getActivity(), questions, re, listType, category);
        listView.setAdapter(adapter);
                
        TextView empty = (TextView) rootView.findViewById(R.id.empty);
        // This message shows only while the adapter is empty. It depends first on whether the
        // database holds any questions at all, then on whether this is the bookmark list.
        if(database.getQuestionCount()==0){
            empty.setText("Refresh app database from Top");
        } else if(category == 6){
            empty.setText("No Bookmarks in Program");
        } else{
            empty.setText("Go to -> CONTACT US -> Request Program");
        }
        listView.setEmptyView(empty);
        
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        
        return rootView;
    }

}
