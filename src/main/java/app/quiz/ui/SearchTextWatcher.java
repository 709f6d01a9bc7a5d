/*
 * Filters the program list on every edit by passing the whole search text, lowercased in the
 * default locale, to the host's adapter. Before and during each edit it keeps the cursor visible.
 */
package app.quiz.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

class SearchTextWatcher implements TextWatcher{
    
    private final ProgramListFragment host;
    
    SearchTextWatcher(ProgramListFragment host){
        this.host = host;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        host.adapter.filter(host.searchInput.getText().toString().toLowerCase(Locale.getDefault()));
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        host.searchInput.setCursorVisible(true);
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        host.searchInput.setCursorVisible(true);
    }
    
}
