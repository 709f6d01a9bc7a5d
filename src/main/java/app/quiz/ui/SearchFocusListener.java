/*
 * Hides the soft keyboard whenever the search field gains or loses focus, through
 * ProgramListFragment.hideKeyboard.
 */
package app.quiz.ui;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener{
    
    private final ProgramListFragment host;
    
    SearchFocusListener(ProgramListFragment host){
        this.host = host;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        host.hideKeyboard();   
    }
}
