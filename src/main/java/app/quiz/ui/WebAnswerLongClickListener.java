/*
 * Copies a DBMS answer on long press. A WebView has no text to read, so this converts the answer
 * HTML from the arguments to plain text.
 */
package app.quiz.ui;

import android.text.Html;
import android.view.View;

class WebAnswerLongClickListener implements View.OnLongClickListener{

    private final WebQuestionFragment host;
    
    WebAnswerLongClickListener(WebQuestionFragment host){
        this.host = host;
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public boolean onLongClick(View v) {
        String str = Html.fromHtml(host.getArguments().getString("q_ans")).toString();
        
        host.copyToClipboard(str);
        
        return false;
    }

}
