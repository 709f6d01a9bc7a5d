/*
 * Robolectric tests of the contact screen, the options menu and back handling. Each test drives
 * the running activity directly: drawer entries and buttons through their views, menu items
 * through the activity shadow. Started intents are read back from the shadow in start order, and
 * page events are fired by hand on the WebView's client.
 */
package com.evvarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;

import app.quiz.ui.SubjectPagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuAndBackTest extends AppTestBase {

	/**
	 * Expected both as the last line of the shared invitation and as the web page the rate item
	 * falls back to.
	 */
	static final String STORE = "https://play.google.com/store/apps/details?id=com.evvarel";

	@Test
	public void contactUsLoadsTheFormsWithProgressAndSharesTheInvitation() {
		markDownloaded();
		start();
		// Index 6 is the last drawer entry, whose title the next assertion checks.
		activity.selectDrawerItem(6);
		idle();
		assertEquals("CONTACT US", activity.getSupportActionBar().getTitle());
		View screen = shown().getView();
		for (int id : new int[] {R.id.button1, R.id.button2, R.id.button3}) {
			assertNotEquals(Typeface.DEFAULT, ((Button) screen.findViewById(id)).getTypeface());
		}
		WebView web = (WebView) screen.findViewById(R.id.webView1);
		View bar = screen.findViewById(R.id.progressBar1);
		// The second form is loaded first, so the first button's assertion can only pass if that
		// click loads its own URL.
		screen.findViewById(R.id.button2).performClick();
		assertEquals("https://docs.google.com/forms/d/SECOND_FORM_ID", shadowOf(web).getLastLoadedUrl());
		screen.findViewById(R.id.button1).performClick();
		String form = "https://docs.google.com/forms/d/FIRST_FORM_ID";
		assertEquals(form, shadowOf(web).getLastLoadedUrl());
		// The page events come from the browser engine, which Robolectric does not run.
		ProgressWebViewClient client = (ProgressWebViewClient) shadowOf(web).getWebViewClient();
		client.onPageStarted(web, form, null);
		assertEquals(View.VISIBLE, bar.getVisibility());
		client.onPageFinished(web, form);
		assertEquals(View.GONE, bar.getVisibility());
		// A true result means the client loads the link itself in the same WebView, which the next
		// assertion sees as the last loaded URL.
		assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/next"));
		assertEquals("https://example.org/next", shadowOf(web).getLastLoadedUrl());

		screen.findViewById(R.id.button3).performClick();
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey Friends, Download CODEBOOK"));
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + STORE));
	}

	@Test
	public void rateOpensTheStoreAppOrElseTheWebPage() {
		markDownloaded();
		start();
		shadowOf(activity).clickMenuItem(R.id.action_rate);
		// With activity checking off, Robolectric records any started intent, so this click shows
		// that the store-app URI is tried first.
		assertEquals(Uri.parse("market://details?id=com.evvarel"), shadowOf(activity).getNextStartedActivity().getData());

		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the web intent gets a resolving activity, so once checking is on the store-app URI
		// no longer resolves and the second click is expected to open the web page.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		shadowOf(activity.getApplication()).checkActivities(true);
		shadowOf(activity).clickMenuItem(R.id.action_rate);
		assertEquals(Uri.parse(STORE), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void exitFinishes() {
		markDownloaded();
		start();
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backPopsThenTwoQuickPressesClose() {
		start();
		ListView programs = (ListView) activity.findViewById(R.id.listviewp);
		// The row view comes straight from the adapter and is clicked, so only the row's own click
		// listener runs, which opens the SubjectPagerFragment.
		programs.getAdapter().getView(0, null, programs).performClick();
		idle();
		assertTrue(shown() instanceof SubjectPagerFragment);
		pressBack();
		idle();
		assertTrue(shown() instanceof PagerFragment);
		assertFalse(activity.isFinishing());
		// This runs right after the pop with no time passing, so it counts as the second of two
		// quick presses and finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backWithNothingToPopCloses() {
		markDownloaded();
		start();
		// With nothing to pop, a single press finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
