/*
 * Long-pressing a program answer copies its displayed text through the host QuestionFragment.
 * Returning false leaves the long press unconsumed.
 */
package app.quiz.ui;

import android.view.View;

class AnswerLongClickListener implements View.OnLongClickListener{

    private final QuestionFragment host;
    
    AnswerLongClickListener(QuestionFragment host){
        this.host = host;
    }
    
    @Override
    public boolean onLongClick(View v) {
        String str = host.answerView.getText().toString();
        
        host.copyToClipboard(str);
        
        return false;
    }

}
