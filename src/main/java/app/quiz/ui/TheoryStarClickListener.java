/*
 * Saves bookmark toggles for a theory page. The ToggleButton has already flipped when onClick
 * runs, so checked means the user just bookmarked it. Checked adds the bookmark and fills the
 * star; unchecked removes the bookmark and empties the star.
 */
package app.quiz.ui;

import android.view.View;

import com.evvarel.R;

class TheoryStarClickListener implements View.OnClickListener{
    
    private final TheoryFragment host;
    
    TheoryStarClickListener(TheoryFragment host){
        this.host = host;
    }
    
    @Override
    public void onClick(View v) {
        if(host.bookmarkToggle.isChecked()){
            host.bookmarkToggle.setBackgroundDrawable(host.getResources().getDrawable(R.drawable.star));
            host.database.addBookmark(host.questionId);
        } else{
            host.bookmarkToggle.setBackgroundDrawable(host.getResources().getDrawable(android.R.drawable.star_off));
            host.database.removeBookmark(host.questionId);
        }
    }

}
