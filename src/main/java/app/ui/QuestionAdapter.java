/*
 * Backs a list of questions that can be filtered by heading. items is the visible list, the
 * caller's own list modified in place by filter, while allItems is a private copy of its starting
 * contents used to rebuild it. getView binds heading and question through a ViewHolder and
 * attaches a RowClickListener that opens a pager on the current items at that row's position.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.Question;

import com.evvarel.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public class QuestionAdapter extends BaseAdapter implements View.OnClickListener {
	 
    Activity activity;
    /**
     * The same list object the caller passed, so filter's clear and add change the caller's list
     * as well.
     */
    List items = null;
    Question current = null;
    private ArrayList allItems;
    public Resources resources;
    int lastClicked = 0;
    int listType;
    int category;
    /**
     * Static, so each new adapter replaces it with an inflater from its own activity.
     */
    private static LayoutInflater inflater = null;
   
    public QuestionAdapter(Activity activity, List questions, Resources resources, int listType, int category) {
         
        /********** Take passed values **********/
        this.activity = activity;
        this.items = questions;
        // Snapshot at construction; later changes made to the caller's list outside filter are not
        // seen here.
        this.allItems = new ArrayList();
        this.allItems.addAll(items);
        this.resources = resources;
        this.listType = listType;
        this.category = category;
        /***********  Layout inflater for the row layout **********************/
         inflater = ( LayoutInflater )this.activity.
		                                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
        
 
    }
    
    public Question getItemAt(int position) {
    	return (Question) items.get(position);
    }
    
    public void filter(String charText) {
    	// Example: "Join" becomes "join" and keeps each question whose lowercased heading contains
    	// "join"; an empty query restores all items.
    	charText = charText.toLowerCase(Locale.getDefault());
    	items.clear();
    	if (charText.length() == 0) {
    		items.addAll(allItems);
    	} else {
    		Iterator it = allItems.iterator();
    		while (it.hasNext()) {
    			Question que = (Question) it.next();
    			// Every heading must be non-null, or this throws NullPointerException.
    			if(que.getHeading().toLowerCase(Locale.getDefault()).contains(charText)) {
    				items.add(que);
    			}
    		}
    	}
    	notifyDataSetChanged();
    }
    

	/********* Size of the passed list ************/
    @Override
    public int getCount() {
        return items.size();
    }
     
    @Override
    public Object getItem(int arg0) {
    	
    	return getItemAt(arg0);
    }
 
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        View vi = convertView;
        ViewHolder holder;
        
        if(convertView==null){
            /****** Inflate listview_item_layout for each row *******/
            vi = inflater.inflate(R.layout.listview_item_layout, null);
            /****** View Holder Object to contain the row layout elements ******/
            holder = new ViewHolder();
            holder.headingView = (TextView) vi.findViewById(R.id.hea);
            holder.questionView = (TextView) vi.findViewById(R.id.que);
            
 
            /************  Store holder in the row view ************/
            vi.setTag( holder );
        }
        else 
            holder = (ViewHolder) vi.getTag();
        // Shared scratch field, overwritten on every bind.
        current = (Question) items.get(position);
			/************  Set Model values in Holder elements ***********/
        holder.headingView.setText(current.getHeading().toString());
        holder.questionView.setText(current.getQuestion().toString());
       /******** Set Item Click Listener for each row ***********/
        vi.setOnClickListener(new RowClickListener(this, position));
        return vi;
    }
       
    /**
     * Only logs a fixed message; row taps go through RowClickListener.
     */
    @Override
    public void onClick(View v) {
        Log.v("CustomAdapter", "=====Row button clicked=====");
    }
}
