/*
 * Waits for the first-run download by polling Robolectric's latest dialog, then prints what the UI
 * holds: any dialog still showing, the title, each drawer item and the rows of the first page.
 * Nothing is asserted, so a missing view fails only by exception.
 */
package com.evvarel;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import app.model.DrawerItem;
import app.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Launcher, not a test: starts MainActivity under Robolectric against the question server at
 * -Dquestion.url, lets the first-run download finish and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void run() throws InterruptedException {
		// The property is set before the activity is built, so the download started during setup
		// already uses it. Without the property the activity's own URL is kept.
		MainActivity.questionUrl = System.getProperty("question.url", MainActivity.questionUrl);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		// Waits up to 300 rounds of 50 ms, about 15 seconds, and stops early once the latest
		// dialog is no longer a showing ProgressDialog. Each round idles the main looper so posted
		// main-thread work runs.
		for (int i = 0; i < 300 && progress instanceof ProgressDialog && progress.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		if (alert != null && alert.isShowing()) {
			System.out.println("DIALOG: " + shadowOf(alert).getMessage());
		}
		System.out.println("TITLE: " + activity.getSupportActionBar().getTitle());
		for (int i = 0; i < activity.drawerAdapter.getCount(); i++) {
			DrawerItem item = (DrawerItem) activity.drawerAdapter.getItem(i);
			System.out.println("DRAWER: " + item.getTitle() + (item.isCounterVisible() ? " " + item.getCounter() : ""));
		}
		Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		// get(0) takes the first child fragment the pager has added, which holds the program list.
		Fragment page = screen.getChildFragmentManager().getFragments().get(0);
		ListView list = (ListView) page.getView().findViewById(R.id.listviewp);
		for (int i = 0; i < list.getCount(); i++) {
			Question q = (Question) list.getItemAtPosition(i);
			System.out.println("ROW: " + q.getHeading() + " | " + q.getQuestion());
		}
	}
}
