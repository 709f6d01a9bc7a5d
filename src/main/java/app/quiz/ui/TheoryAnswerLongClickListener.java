/*
 * Long-pressing a theory answer copies its displayed text through the host TheoryFragment.
 * Returning false leaves the long press unconsumed for the view's own handling.
 */
package app.quiz.ui;

import android.view.View;

class TheoryAnswerLongClickListener implements View.OnLongClickListener{

    private final TheoryFragment host;
    
    TheoryAnswerLongClickListener(TheoryFragment host){
        this.host = host;
    }
    
    @Override
    public boolean onLongClick(View v) {
        String str = host.answerView.getText().toString();
        
        host.copyToClipboard(str);
        
        return false;
    }

}
