/*
 * Starts the main activity after markDownloaded and checks the first screen: the drawer adapter
 * holds seven DrawerItems titled as in the array, the fragment shown is a PagerFragment, and the
 * action bar carries the first entry's title and two tabs, PROGRAMS then THEORY.
 */
package com.evvarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.ActionBar;

import app.model.DrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

	@Test
	public void startShowsTheDrawerAndTheFirstSubjectWithTwoTabs() {
		markDownloaded();
		start();
		String[] titles = {"C/C++", "JAVA", "DATA STRUCTURE", "DBMS", "COMPUTER NETWORKS", "My World", "CONTACT US"};
		assertEquals(titles.length, activity.drawerAdapter.getCount());
		for (int i = 0; i < titles.length; i++) {
			// Titles are compared by index, so reordering the drawer entries fails here even if
			// the same titles remain.
			assertEquals(titles[i], ((DrawerItem) activity.drawerAdapter.getItem(i)).getTitle());
		}
		assertTrue(shown() instanceof PagerFragment);
		ActionBar bar = activity.getSupportActionBar();
		assertEquals("C/C++", bar.getTitle());
		assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
		assertEquals(2, bar.getTabCount());
		assertEquals("PROGRAMS", bar.getTabAt(0).getText());
		assertEquals("THEORY", bar.getTabAt(1).getText());
	}
}
