/*
 * Keeps the action bar and drawer in step with MainActivity. Opening the drawer shows the app's
 * original title, refreshes the favorites count in entry 5 and hides the keyboard. Closing it
 * restores the title of the current screen. Both paths invalidate the options menu, so
 * MainActivity.onPrepareOptionsMenu can hide or show refresh.
 */
package com.evvarel;

import app.model.DrawerItem;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class DrawerToggle extends ActionBarDrawerToggle {

	final MainActivity activity;

	DrawerToggle(MainActivity activity, Activity act,
			DrawerLayout drawerLayout, int drawerImageRes,
			int openDrawerContentDescRes, int closeDrawerContentDescRes) {

		super(act, drawerLayout, drawerImageRes, openDrawerContentDescRes,
				closeDrawerContentDescRes);
		this.activity = activity;
	}

	@Override
	public void onDrawerOpened(View view) {
		activity.getSupportActionBar().setTitle(activity.originalTitle);
		// Entry 5 is replaced so that its label carries the current favorites count from the
		// database.
		activity.drawerItems.remove(5);
		activity.drawerItems.add(
				5,
				new DrawerItem(activity.navTitles[5], R.drawable.star, true,
						activity.database.countFavorites() + " "));
		activity.drawerAdapter.notifyDataSetChanged();
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
         inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		activity.invalidateOptionsMenu();

	}

	@Override
	public void onDrawerClosed(View drawerView) {

		activity.getSupportActionBar().setTitle(activity.currentTitle);
		activity.invalidateOptionsMenu();
	}

}
