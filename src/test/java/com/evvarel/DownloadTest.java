/*
 * Checks downloading through the local server: the first-run download, refresh keeping bookmarks,
 * the refresh item hidden while the drawer is open, and the two failure dialogs. counters() joins
 * the first six drawer counters, one per subject plus My World. latestAlert reads the newest alert
 * only while it shows, and disconnect makes the connectivity service report no active network.
 */
package com.evvarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Gravity;
import android.widget.ListView;

import app.model.DrawerItem;
import app.quiz.db.QuizDatabase;
import app.quiz.ui.ProgramListFragment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppTestBase {

	String counters() {
		StringBuilder counters = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			counters.append(((DrawerItem) activity.drawerAdapter.getItem(i)).getCounter());
		}
		return counters.toString();
	}

	static String latestAlert() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// A dismissed alert reads as null, so an earlier dialog cannot pass a later check.
		return alert == null || !alert.isShowing() ? null : shadowOf(alert).getMessage().toString();
	}

	static void disconnect() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void firstRunDownloadsOnceAndShowsTheQuestions() {
		start();
		// The first dialog shown is the ProgressDialog, and it is closed by the time start()
		// returns.
		Dialog progress = ShadowDialog.getShownDialogs().get(0);
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
		// All 19 shipped rows are stored. The counters read 4 4 4 4 3 for subjects 1 to 5, then 0
		// bookmarks.
		assertEquals(19, new QuizDatabase(activity).getQuestionCount());
		assertEquals("4 4 4 4 3 0 ", counters());
		// Runs the pager's pending transactions so its child list fragments exist.
		activity.getSupportFragmentManager().executePendingTransactions();
		List<?> pages = shown().getChildFragmentManager().getFragments();
		ProgramListFragment programs = (ProgramListFragment) pages.get(0);
		assertEquals(2, ((ListView) programs.getView().findViewById(R.id.listviewp)).getCount());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("firstRun", true));

		// With the server stopped, a second start that shows no new dialog and keeps the same
		// counters proves that no second download was attempted.
		server.stop(0);
		int dialogs = ShadowDialog.getShownDialogs().size();
		start();
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		assertEquals("4 4 4 4 3 0 ", counters());
	}

	@Test
	public void refreshReplacesTheQuestionsAndKeepsBookmarks() throws IOException {
		start();
		new QuizDatabase(activity).addBookmark(1);
		List<String> rows = Files.readAllLines(data, StandardCharsets.UTF_8);
		// Removes the question with id 2 and adds id 20 as subject 3 theory, so the total stays 19
		// (19 - 1 + 1). C drops from 4 to 3, DATA STRUCTURE rises from 4 to 5, and the bookmark on
		// id 1 survives as 1.
		rows.removeIf(row -> row.startsWith("2\t"));
		rows.add("20\tNew question\tanswer\t\t3\t2\tNew heading");
		Files.write(data, rows, StandardCharsets.UTF_8);
		// The drawer is closed first, because the refresh item is hidden while it is open.
		activity.drawerLayout.closeDrawers();
		shadowOf(activity).clickMenuItem(R.id.action_refresh);
		idle();
		QuizDatabase database = new QuizDatabase(activity);
		assertEquals(19, database.getQuestionCount());
		assertEquals(1, database.getBookmarkState(1));
		assertEquals("3 4 5 4 3 1 ", counters());
	}

	@Test
	public void refreshIsHiddenWhileTheDrawerIsOpen() {
		markDownloaded();
		start();
		// The menu is built directly so its item visibility can be read after each
		// onPrepareOptionsMenu. Passing false opens and closes the drawer without animation.
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		activity.drawerLayout.openDrawer(Gravity.START, false);
		activity.onPrepareOptionsMenu(menu);
		assertFalse(menu.findItem(R.id.action_refresh).isVisible());
		activity.drawerLayout.closeDrawer(Gravity.START, false);
		activity.onPrepareOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.action_refresh).isVisible());
	}

	@Test
	public void noNetworkGivesItsDialogOnFirstRunAndOnRefresh() {
		disconnect();
		start();
		assertEquals("NO NETWORK CONNECTION", latestAlert());
		// Without a network nothing is fetched, so the table stays empty.
		assertEquals(0, new QuizDatabase(activity).getQuestionCount());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// Refresh makes the same network check, and its alert appears without idling the looper.
		shadowOf(activity).clickMenuItem(R.id.action_refresh);
		assertEquals("NO NETWORK CONNECTION", latestAlert());
	}

	@Test
	public void serverDownOrNoJsonGivesTheServerDialogAndTheAppStaysUsable() {
		// This path answers with a success status and a body that is not JSON.
		server.createContext("/plain", exchange -> {
			byte[] body = "not json".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		MainActivity.questionUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/plain";
		start();
		assertEquals("PROBLEM IN SERVER SORRY TRY LATER", latestAlert());
		// The progress dialog is closed even when the download fails.
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// With the server stopped, refresh cannot connect and shows the same server dialog.
		// Nothing was ever stored, so every counter stays 0.
		server.stop(0);
		activity.drawerLayout.closeDrawers();
		shadowOf(activity).clickMenuItem(R.id.action_refresh);
		idle();
		assertEquals("PROBLEM IN SERVER SORRY TRY LATER", latestAlert());
		assertEquals("0 0 0 0 0 0 ", counters());
		// Drawer navigation still works after both failures.
		activity.selectDrawerItem(4);
		idle();
		assertEquals("COMPUTER NETWORKS", activity.getSupportActionBar().getTitle());
	}
}
