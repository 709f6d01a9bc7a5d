package com.evvarel;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the clicked position to the activity's selectDrawerItem, after closing the drawer
 * layout.
 */
class MainItemClickListener implements AdapterView.OnItemClickListener{
	final MainActivity activity;
	
	MainItemClickListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		activity.drawerLayout.closeDrawer(activity.drawerList);
		activity.selectDrawerItem(position);
	}
}
