/*
 * Caches a row's heading and question TextViews so QuestionAdapter skips findViewById on recycled
 * rows.
 */
package app.ui;

import android.widget.TextView;

public class ViewHolder
{
    public TextView headingView, questionView;
}
