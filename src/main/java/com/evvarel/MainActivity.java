/*
 * Hosts the navigation drawer and swaps a content fragment into frame_container when an entry is
 * chosen. onCreate first checks whether questions must be downloaded. setUpDrawer then opens the
 * QuizDatabase, labels each category entry with its question count and installs DrawerToggle.
 * Downloads run through QuestionLoadTask, which refills the shared questions list and calls
 * setUpDrawer again so the counts refresh. The Back key pops fragments.
 */
package com.evvarel;

import app.ui.DrawerAdapter;
import app.quiz.db.QuizDatabase;
import app.model.DrawerItem;
import app.model.Question;
import app.quiz.ui.TheoryListFragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;

public class MainActivity extends ActionBarActivity {

	public DrawerLayout drawerLayout;
	public ListView drawerList;
	public String[] navTitles;
	/**
	 * Static, and recycled inside setUpDrawer once the icon ids are read, so it is only usable
	 * during that call.
	 */
	public static TypedArray drawerIcons;
	/**
	 * Captured in setUpDrawer; DrawerToggle shows it while the drawer is open.
	 */
	CharSequence originalTitle;

	public ArrayList<DrawerItem> drawerItems;
	public DrawerAdapter drawerAdapter;

	/**
	 * Title of the screen in view, which DrawerToggle restores when the drawer closes.
	 */
	CharSequence currentTitle;

	// questions array
	static ArrayList<Question> questions;
	JSONArray questionsJson = null;
	// question url
	static String questionUrl = "https://quiz-server.example/android/question_json.php";

	QuizDatabase database;
	/**
	 * Null on a fresh start, which lets setUpDrawer open the first screen and the drawer only
	 * then.
	 */
	Bundle savedState;
	public Bundle fragmentArgs;
	private ActionBarDrawerToggle drawerToggle;

	@Override
	public void setTitle(CharSequence title) {
		currentTitle = title;
		getSupportActionBar().setTitle(currentTitle);
	}

	/******** setting up navigation drawer *******/

	public void setUpDrawer() {

		// creating database resources
		database = new QuizDatabase(
				getApplicationContext());
		originalTitle = currentTitle = getTitle();

		navTitles = getResources().getStringArray(R.array.nav_drawer_items);
		drawerIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.list_slidermenu);

		drawerItems = new ArrayList<>();
		// Each count becomes a string by appending a space. The order here must match the
		// index-based switch in selectDrawerItem and the entry 5 swap in DrawerToggle.
		drawerItems
				.add(new DrawerItem(navTitles[0], drawerIcons
						.getResourceId(0, -1), true,
						database.countCQuestions() + " "));
		drawerItems
				.add(new DrawerItem(navTitles[1], drawerIcons
						.getResourceId(1, -1), true,
						database.countJavaQuestions() + " "));
		drawerItems
				.add(new DrawerItem(navTitles[2], drawerIcons
						.getResourceId(2, -1), true,
						database.countDataStructureQuestions() + " "));
		drawerItems
				.add(new DrawerItem(navTitles[3], drawerIcons
						.getResourceId(3, -1), true,
						database.countDbmsQuestions() + " "));
		drawerItems
				.add(new DrawerItem(navTitles[4], drawerIcons
						.getResourceId(4, -1), true,
						database.countNetworkQuestions() + " "));
		drawerItems
				.add(new DrawerItem(navTitles[5], drawerIcons
						.getResourceId(5, -1), true,
						database.countFavorites() + " "));
		drawerItems
				.add(new DrawerItem(navTitles[6], drawerIcons
						.getResourceId(6, -1)));

		// The icon ids are already copied into the items above, so the array can be recycled;
		// reading it afterwards would throw.
		drawerIcons.recycle();

		drawerList.setOnItemClickListener(new MainItemClickListener(this));
		drawerAdapter = new DrawerAdapter(getApplicationContext(),
				drawerItems);
		drawerList.setAdapter(drawerAdapter);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		drawerToggle = new DrawerToggle(this, this, drawerLayout,
				R.drawable.ic_drawer, R.string.app_name, R.string.app_name);

		drawerLayout.setDrawerListener(drawerToggle);

		// When the activity is recreated from saved state, the restored fragment is kept.
		// QuestionLoadTask's later call to setUpDrawer also reopens the first screen and the
		// drawer when savedState is null.
		if (savedState == null) {
			selectDrawerItem(0);
			drawerLayout.openDrawer(drawerList);
		}

	}

	/**
	 * Select Drawer item
	 */
	void selectDrawerItem(int position) {

		FragmentManager fragmentManager = getSupportFragmentManager();
		// For a position outside 0..6 this existing fragment is reused, and the error branch runs
		// only when the container is also empty.
		Fragment fragment = fragmentManager.findFragmentById(R.id.frame_container);

		switch (position) {

		// slider_select is position + 1; for example, position 2 gives 3. Positions 0 to 3 and 5
		// show a PagerFragment, and position 4 shows a TheoryListFragment.
		case 0:

			fragmentArgs = new Bundle();
			fragmentArgs.putInt("slider_select", 1);
			fragment = new PagerFragment();
			break;
		case 1:

			fragmentArgs = new Bundle();
			fragmentArgs.putInt("slider_select", 2);
			fragment = new PagerFragment();
			break;
		case 2:
			fragmentArgs = new Bundle();
			fragmentArgs.putInt("slider_select", 3);
			fragment = new PagerFragment();
			break;
		case 3:

			fragmentArgs = new Bundle();
			fragmentArgs.putInt("slider_select", 4);
			fragment = new PagerFragment();
			break;
		case 4:

			fragmentArgs = new Bundle();
			fragmentArgs.putInt("slider_select", 5);
			fragment = new TheoryListFragment(5);
			break;
		// favorites category
		case 5:

			fragmentArgs = new Bundle();
			fragmentArgs.putInt("slider_select", 6);
			fragment = new PagerFragment();
			break;
		// about
		case 6:
			fragment = new AboutFragment();
			break;

		}

		if (fragment != null) {

			fragment.setArguments(fragmentArgs);

			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
			transaction.replace(R.id.frame_container, fragment);
			transaction.addToBackStack(null);
			transaction.commit();

			drawerList.setItemChecked(position, true);
			setTitle(navTitles[position]);
			drawerLayout.closeDrawer(drawerList);
		} else {
			Log.e("MainActivity", "Error in creating fragment");
		}
	}

	/**
	 * Checking network availability from network manager
	 * 
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network, which counts here as
		// offline.
		return networkinfo != null && networkinfo.isConnected();
	}

	void refreshQuestions() {

		// check network
		if (!isNetworkAvailable()) {
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("NO NETWORK CONNECTION");
			builder.setTitle("CODEBOOK");
			builder.setCancelable(true);
			builder.setPositiveButton("Ok", new NoNetworkDialogListener(
					this));
			builder.create().show();
		} else {
			fetchQuestions();
		}
	}

	void checkFirstRun() {

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);

		// Both flags default to true, so a fresh install downloads the questions. They are cleared
		// once the download has been started, not when it succeeds. An offline start leaves them
		// set, so the next launch tries again.
		if (settings.getBoolean("firstRun", true)
				|| settings.getBoolean("updateRun", true)) {

			// check network
			if (!isNetworkAvailable()) {

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("NO NETWORK CONNECTION");
				builder.setTitle("CODEBOOK");
				builder.setCancelable(true);
				builder.setPositiveButton("Ok", new FirstRunDialogListener(
						this));
				builder.create().show();
			} else {
				fetchQuestions();

				settings.edit().putBoolean("firstRun", false).commit();
				settings.edit().putBoolean("updateRun", false).commit();
			}
		}
	}

	public void fetchQuestions() {
		new QuestionLoadTask(this).execute();
	}

	/**
	 * Static, so the time of the last back press outlives this activity instance.
	 */
	private static long lastBackPressTime;

	@Override
	public void onBackPressed() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// With more than one entry, a press within 1000 ms of the previous one finishes the
		// activity; for example, presses at 5000 and 5800 ms do so. A single press pops one entry,
		// and with one entry or none the activity finishes.
		if (fragmentManager.getBackStackEntryCount() > 1) {
			if (lastBackPressTime + 1000 > System.currentTimeMillis()) {
				finish();
			}
			lastBackPressTime = System.currentTimeMillis();
			Log.i("MainActivity", "popping backstack");
			fragmentManager.popBackStack();
		} else {
			Log.i("MainActivity", "nothing on backstack, calling super");
			finish();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		savedState = savedInstanceState;

		questions = new ArrayList<Question>();

		// Runs before setUpDrawer; the download finishes later and calls setUpDrawer again with
		// updated counts.
		checkFirstRun();
		setUpDrawer();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The toggle gets first pick, so the home icon opens and closes the drawer.
		if (drawerToggle.onOptionsItemSelected(item))
			return true;

		switch (item.getItemId()) {
		case R.id.action_refresh:
			Log.e("REFRESH ", "checking");
			refreshQuestions();
			return true;
		case R.id.action_settings:
			finish();
			return true;
		case R.id.action_rate:
			Log.e("RATE ", "VOTE");
			// Tries the store app's market URI first. When no app handles it, startActivity throws
			// ActivityNotFoundException and the web store page opens instead.
			final String url = "market://details?id="
					+ getApplicationContext().getPackageName();
			Uri uri = Uri.parse(url);
			final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (final ActivityNotFoundException e) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="
								+ getApplicationContext().getPackageName())));
			}

			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		drawerToggle.syncState();

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Refresh is hidden while the drawer is open. DrawerToggle calls invalidateOptionsMenu on
		// each open and close, so this runs again.
		boolean open = drawerLayout.isDrawerOpen(drawerList);
		menu.findItem(R.id.action_refresh).setIcon(R.drawable.ic_action_refresh);
		menu.findItem(R.id.action_refresh).setTitle("Refresh");
		menu.findItem(R.id.action_refresh).setVisible(!open);
		return super.onPrepareOptionsMenu(menu);
	}

}
