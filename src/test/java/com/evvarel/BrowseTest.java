/*
 * Drives the app's screens over the downloaded data: drawer, subject tabs, lists and search,
 * question pagers, bookmarks, copy, share, rotation and saved-state restore. Each test begins with
 * the download done and the drawer closed. The helpers open a drawer row, find a tab's list, and
 * tap a row to open the pager, returning its current page. eachPageKind walks the six page kinds
 * in a fixed order, and the expected strings in the star, copy and share tests are written in that
 * order.
 */
package com.evvarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.model.DrawerItem;
import app.quiz.db.QuizDatabase;
import app.quiz.ui.DbmsQuestionFragment;
import app.quiz.ui.ProgramListFragment;
import app.quiz.ui.QuestionFragment;
import app.quiz.ui.QuestionFragment2;
import app.quiz.ui.SubjectPagerFragment;
import app.quiz.ui.TheoryFragment;
import app.quiz.ui.TheoryFragment2;
import app.quiz.ui.TheoryListFragment;
import app.quiz.ui.TopicPagerFragment;
import app.quiz.ui.WebQuestionFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends AppTestBase {

	@Before
	public void download() {
		start();
		// Closing the drawer and playing out its slide lets every test start on the first subject
		// screen with nothing covering it.
		activity.drawerLayout.closeDrawers();
		settle();
	}

	/** Runs the main looper on for a while; the drawer's slide moves on as drawing would move it. */
	void settle() {
		// Forty steps of 50 ms advance the looper by two seconds. Calling computeScroll at each
		// step moves the drawer's scroller, which otherwise moves only during a draw pass.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			activity.drawerLayout.computeScroll();
		}
	}

	void open(int row) {
		// A freshly built row view is clicked, with the row number passed as both position and id.
		activity.drawerList.performItemClick(activity.drawerAdapter.getView(row, null, activity.drawerList), row, row);
		settle();
	}

	/** The list of the shown screen: tab 0 programs or tab 1 theory, or the screen itself. */
	ListView list(int tab) {
		Fragment screen = shown();
		// A PagerFragment holds its tabs as child fragments. The loop picks the
		// ProgramListFragment for tab 0 and the TheoryListFragment for tab 1. A screen without
		// tabs, such as COMPUTER NETWORKS, is searched directly.
		if (screen instanceof PagerFragment) {
			for (Fragment page : screen.getChildFragmentManager().getFragments()) {
				if (tab == 0 ? page instanceof ProgramListFragment : page instanceof TheoryListFragment) {
					screen = page;
				}
			}
		}
		return (ListView) screen.getView().findViewById(tab == 0 ? R.id.listviewp : R.id.listviewt);
	}

	String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		// Produces heading|question, for example Pointers|What is a pointer?.
		return ((TextView) row.findViewById(R.id.hea)).getText() + "|" + ((TextView) row.findViewById(R.id.que)).getText();
	}

	Fragment tap(ListView list, int position) {
		list.getAdapter().getView(position, null, list).performClick();
		settle();
		return page();
	}

	ViewPager pager() {
		return (ViewPager) shown().getView().findViewById(R.id.pager);
	}

	Fragment page() {
		ViewPager pager = pager();
		// Asks the adapter for the item at the current position, which yields the page on show
		// rather than a new one.
		return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
	}

	static String text(Fragment page, int id) {
		View view = page.getView().findViewById(id);
		// For a WebView this is the HTML last passed to loadDataWithBaseURL, so DBMS pages are
		// compared as markup.
		return view instanceof WebView ? shadowOf((WebView) view).getLastLoadDataWithBaseURL().data
				: ((TextView) view).getText().toString();
	}

	String counter(int row) {
		return ((DrawerItem) activity.drawerAdapter.getItem(row)).getCounter();
	}

	void back() {
		pressBack();
		settle();
	}

	@Test
	public void drawerRowsCountersHomeIconAndTitles() {
		String[] titles = {"C/C++", "JAVA", "DATA STRUCTURE", "DBMS", "COMPUTER NETWORKS", "My World", "CONTACT US"};
		for (int i = 0; i < 7; i++) {
			View counter = activity.drawerAdapter.getView(i, null, activity.drawerList).findViewById(R.id.counter);
			// Rows 0 to 5 show a counter; row 6, CONTACT US, hides it.
			assertEquals(i < 6 ? View.VISIBLE : View.GONE, counter.getVisibility());
		}
		// The bookmark is written straight to the database, and the My World counter is checked
		// only after the drawer has opened.
		new QuizDatabase(activity).addBookmark(1);
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is shown first so the test can prove that opening the drawer hides it.
		imm.showSoftInput(list(0), 0);
		shadowOf(activity).clickMenuItem(android.R.id.home);
		settle();
		assertTrue(activity.drawerLayout.isDrawerOpen(activity.drawerList));
		assertFalse(shadowOf(imm).isSoftInputVisible());
		assertEquals("1 ", counter(5));
		// The bar shows CODEBOOK while the drawer is open and the subject title again once it is
		// closed.
		assertEquals("CODEBOOK", activity.getSupportActionBar().getTitle());
		shadowOf(activity).clickMenuItem(android.R.id.home);
		settle();
		assertFalse(activity.drawerLayout.isDrawerOpen(activity.drawerList));
		assertEquals("C/C++", activity.getSupportActionBar().getTitle());
		Class<?>[] screens = {PagerFragment.class, PagerFragment.class, PagerFragment.class, PagerFragment.class,
				TheoryListFragment.class, PagerFragment.class, AboutFragment.class};
		// Rows are opened from 6 down to 0 so each open changes the screen. Row 4 is the one
		// screen without tabs, a bare TheoryListFragment.
		for (int i = 6; i >= 0; i--) {
			open(i);
			assertEquals(screens[i], shown().getClass());
			assertEquals(titles[i], activity.getSupportActionBar().getTitle());
		}
	}

	@Test
	public void subjectScreenKeepsTwoTabsInStepWithThePager() {
		ActionBar bar = activity.getSupportActionBar();
		// Tabs and pager stay in step both ways: selecting a tab moves the pager, and moving the
		// pager selects the tab.
		bar.selectTab(bar.getTabAt(1));
		assertEquals(1, pager().getCurrentItem());
		pager().setCurrentItem(0);
		assertEquals(0, bar.getSelectedNavigationIndex());
		open(1);
		assertEquals(2, bar.getTabCount());
		// Opening a question drops the tabs. After Back, the bar has exactly two tabs again, not
		// an added pair, under the JAVA title.
		tap(list(0), 0);
		assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, bar.getNavigationMode());
		back();
		assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
		assertEquals(2, bar.getTabCount());
		assertEquals("JAVA", bar.getTitle());
	}

	@Test
	public void turningTheDeviceKeepsTheQuestionPagerAndTheDrawer() {
		tap(list(0), 1);
		Fragment pagerScreen = shown();
		// Same activity object after the change means the activity was not recreated. The question
		// pager and its page survive, and the home button still opens the drawer.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		settle();
		assertTrue(controller.get() == activity);
		assertTrue(shown() == pagerScreen && pagerScreen instanceof SubjectPagerFragment);
		assertEquals(1, pager().getCurrentItem());
		shadowOf(activity).clickMenuItem(android.R.id.home);
		settle();
		assertTrue(activity.drawerLayout.isDrawerOpen(activity.drawerList));
	}

	/** Stops the activity and starts a new one from its state, sent through a Parcel as the system sends it. */
	void restoreFromSavedState() {
		Bundle state = new Bundle();
		controller.pause().stop().saveInstanceState(state).destroy();
		// Passing the state through a Parcel fails on anything in the Bundle that cannot be
		// written and read back, as happens when the system restores a process.
		Parcel parcel = Parcel.obtain();
		parcel.writeBundle(state);
		parcel.setDataPosition(0);
		controller = Robolectric.buildActivity(MainActivity.class).setup(parcel.readBundle(getClass().getClassLoader()));
		activity = controller.get();
		settle();
	}

	@Test
	public void aRestoredActivityShowsTheSamePageAndList() {
		eachPageKind(page -> {
			String question = text(page, R.id.que);
			restoreFromSavedState();
			// For each page kind, the restored activity must show the same page class with the
			// same question text.
			assertEquals(page.getClass(), page().getClass());
			assertEquals(question, text(page(), R.id.que));
		});
		// Back from the last page shows My World again, with the lists rebuilt from the saved state.
		assertEquals("Select Query|Write a query that lists the employees earning more than 5000.", row(list(0), 1));
		// After eachPageKind, the screen is My World with id 13 bookmarked as its second program.
		// The restore is then repeated on the tabless COMPUTER NETWORKS screen.
		open(4);
		restoreFromSavedState();
		assertEquals("COMPUTER NETWORKS", activity.getSupportActionBar().getTitle());
		assertEquals("OSI Model|What is the OSI model?", row(list(1), 0));
	}

	@Test
	public void listsShowTheRowsAndTheSearchFiltersByHeading() {
		ListView programs = list(0);
		assertEquals(2, programs.getCount());
		assertEquals("Hello World|Write a program that prints Hello World.", row(programs, 0));
		assertEquals("Pointers|What is a pointer?", row(list(1), 0));
		EditText search = (EditText) ((View) programs.getParent()).findViewById(R.id.inputSearch);
		// SWAP matches the heading Swap Numbers, so the filter ignores case.
		search.setText("SWAP");
		assertEquals(1, programs.getCount());
		assertEquals("Swap Numbers|Write a program that swaps two numbers without a third variable.", row(programs, 0));
		// With no match the count is 0 and the empty view offers the request text.
		search.setText("nothing like it");
		assertEquals(0, programs.getCount());
		TextView empty = (TextView) programs.getEmptyView();
		assertEquals("Go to -> CONTACT US -> Request Program", empty.getText().toString());
		// An empty filter brings back both C programs.
		search.setText("");
		assertEquals(2, programs.getCount());
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(search, 0);
		// The focus listener is called directly with hasFocus true; the keyboard shown just before
		// must end up hidden.
		search.getOnFocusChangeListener().onFocusChange(search, true);
		assertFalse(shadowOf(imm).isSoftInputVisible());

		open(4);
		ListView network = list(1);
		assertEquals(3, network.getCount());
		assertEquals("OSI Model|What is the OSI model?", row(network, 0));
		EditText theorySearch = (EditText) ((View) network.getParent()).findViewById(R.id.inputSearch);
		// Lowercase udp matches the heading TCP and UDP, leaving one row.
		theorySearch.setText("udp");
		assertEquals("TCP and UDP|What is the difference between TCP and UDP?", row(network, 0));
		assertEquals(1, network.getCount());

		open(5);
		// With no bookmarks, each My World tab shows its own empty text.
		assertEquals("No Bookmarks in Program", ((TextView) list(0).getEmptyView()).getText().toString());
		assertEquals("No Bookmarks in Theory", ((TextView) list(1).getEmptyView()).getText().toString());
	}

	@Test
	public void tappingARowOpensThePagerAtThatRowForEachPageKind() {
		Fragment page = tap(list(0), 1);
		assertTrue(shown() instanceof SubjectPagerFragment);
		assertTrue(page instanceof QuestionFragment);
		// Page titles count from 1, so position 1 is PAGE-->2.
		assertEquals("PAGE-->2", pager().getAdapter().getPageTitle(1));
		assertEquals("Write a program that swaps two numbers without a third variable.", text(page, R.id.que));
		assertTrue(text(page, R.id.ans).startsWith("#include <stdio.h>"));
		assertEquals("5 3", text(page, R.id.out));
		pager().setCurrentItem(0);
		assertEquals("Write a program that prints Hello World.", text(page(), R.id.que));
		back();
		page = tap(list(1), 1);
		assertTrue(page instanceof TheoryFragment);
		assertEquals("malloc allocates one block and leaves it uninitialised.\ncalloc allocates an array of"
				+ " blocks and sets every byte to zero.", text(page, R.id.ans));

		open(3);
		page = tap(list(0), 0);
		assertTrue(page instanceof WebQuestionFragment);
		assertEquals("DBMS", activity.getSupportActionBar().getTitle());
		assertEquals("<b>Write a query that lists the employees earning more than 5000.</b>", text(page, R.id.que));
		assertTrue(text(page, R.id.out).startsWith("<table"));

		// By the counts asserted next, ids 1 and 13 land in the programs tab and 17 in the theory
		// tab.
		QuizDatabase database = new QuizDatabase(activity);
		database.addBookmark(13);
		database.addBookmark(1);
		database.addBookmark(17);
		open(5);
		assertEquals(2, list(0).getCount());
		assertEquals(1, list(1).getCount());
		page = tap(list(0), 1);
		assertTrue(shown() instanceof TopicPagerFragment);
		assertTrue(page instanceof DbmsQuestionFragment);
		// My World titles add the subject name. Bookmarks are listed by id, so C program 1 is page
		// 1 and DBMS question 13 is page 2, shown by the DBMS-specific fragment.
		assertEquals("PAGE-->2  DBMS", pager().getAdapter().getPageTitle(1));
		assertEquals("PAGE-->1  C/C++", pager().getAdapter().getPageTitle(0));
		pager().setCurrentItem(0);
		assertTrue(page() instanceof QuestionFragment2);
		assertEquals("Write a program that prints Hello World.", text(page(), R.id.que));
		back();
		page = tap(list(1), 0);
		assertTrue(page instanceof TheoryFragment2);
		assertEquals("What is the OSI model?", text(page, R.id.que));
	}

	/**
	 * Hands each of the six page kinds to the check: C program, C theory and DBMS program from their
	 * subjects, then, with those three bookmarked, their My World pages.
	 */
	void eachPageKind(Consumer<Fragment> check) {
		// Each pair is a drawer row and a tab: C programs, C theory, DBMS programs. The first row
		// of each is tapped.
		int[][] subjectRows = {{0, 0}, {0, 1}, {3, 0}};
		for (int[] screen : subjectRows) {
			open(screen[0]);
			check.accept(tap(list(screen[1]), 0));
			back();
		}
		QuizDatabase database = new QuizDatabase(activity);
		database.addBookmark(1);
		database.addBookmark(3);
		database.addBookmark(13);
		// Each pair is a tab and a row on My World: theory row 0 (id 3), programs row 1 (id 13),
		// programs row 0 (id 1). This gives the six pages in the order QuestionFragment 1,
		// TheoryFragment 3, WebQuestionFragment 13, TheoryFragment2 3, DbmsQuestionFragment 13,
		// QuestionFragment2 1.
		int[][] myWorldRows = {{1, 0}, {0, 1}, {0, 0}};
		for (int[] row : myWorldRows) {
			open(5);
			check.accept(tap(list(row[0]), row[1]));
			back();
		}
	}

	@Test
	public void theStarBookmarksOnEveryPageKind() {
		QuizDatabase database = new QuizDatabase(activity);
		StringBuilder seen = new StringBuilder();
		eachPageKind(page -> {
			ToggleButton star = (ToggleButton) page.getView().findViewById(R.id.star);
			int id = page.getArguments().getInt("q_id");
			// Records class, id and the star state before the click, with + for checked and - for
			// not.
			seen.append(page.getClass().getSimpleName()).append(' ').append(id).append(star.isChecked() ? "+ " : "- ");
			star.performClick();
			assertEquals(star.isChecked() ? 1 : 0, database.getBookmarkState(id));
		});
		// The subject pages start unstarred, and clicking adds the bookmark. The My World pages
		// open with ids 1, 3 and 13 bookmarked, so clicking removes each one, leaving no
		// favorites.
		assertEquals("QuestionFragment 1- TheoryFragment 3- WebQuestionFragment 13- "
				+ "TheoryFragment2 3+ DbmsQuestionFragment 13+ QuestionFragment2 1+ ", seen.toString());
		assertEquals(0, database.countFavorites());
	}

	@Test
	public void longPressCopiesTheAnswerOnEveryPageKind() {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		List<String> copies = new ArrayList<>();
		eachPageKind(page -> {
			ShadowToast.reset();
			// A WebView under Robolectric has no engine to turn a press into a long click.
			View answer = page.getView().findViewById(R.id.ans);
			shadowOf(answer).getOnLongClickListener().onLongClick(answer);
			copies.add(clipboard.getPrimaryClip().getItemAt(0).getText().toString());
			assertEquals("Text copied to clipboard", ShadowToast.getTextOfLatestToast());
		});
		String pointer = "A pointer is a variable that holds the address of another variable.\nIt is declared with *, as in int *p;";
		// Indexes follow eachPageKind: 1 and 3 are the theory pages for id 3, 0 and 5 are the C
		// program pages for id 1, and 2 and 4 are the DBMS pages for id 13.
		assertEquals(pointer, copies.get(1));
		assertEquals(pointer, copies.get(3));
		for (int i : new int[] {0, 5}) {
			assertTrue(copies.get(i).startsWith("#include <stdio.h>\nint main() {"));
		}
		for (int i : new int[] {2, 4}) {
			assertTrue(copies.get(i).startsWith("SELECT name, salary\nFROM employee\nWHERE salary > 5000;"));
		}
	}

	@Test
	public void shareOnProgramAndDbmsPagesSendsPlainText() {
		List<String> shared = new ArrayList<>();
		eachPageKind(page -> {
			View share = page.getView().findViewById(R.id.button1);
			// Only program and DBMS pages have button1; the two theory pages are skipped, which
			// leaves four shares.
			if (share != null) {
				share.performClick();
				Intent sent = shadowOf(activity).getNextStartedActivity();
				assertEquals(Intent.ACTION_SEND, sent.getAction());
				assertEquals("text/plain", sent.getType());
				shared.add(sent.getStringExtra(Intent.EXTRA_TEXT));
			}
		});
		assertEquals(4, shared.size());
		String hello = "Write a program that prints Hello World.\n#include <stdio.h>\nint main() {";
		String link = "\nHello World\nShare the knowledge :- \nhttps://play.google.com/store/apps/details?id=com.evvarel";
		String query = "SELECT name, salary\nFROM employee\nWHERE salary > 5000;";
		// In the shared list, 0 and 3 are the C program pages, and 1 and 2 are the DBMS pages,
		// whose text must carry the query with no HTML tags.
		for (int i : new int[] {0, 3}) {
			assertTrue(shared.get(i).startsWith(hello));
			assertTrue(shared.get(i).endsWith(link));
		}
		for (int i : new int[] {1, 2}) {
			assertTrue(shared.get(i).startsWith("Write a query that lists the employees earning more than 5000."));
			assertTrue(shared.get(i).contains(query));
			assertFalse(shared.get(i).contains("<"));
		}
	}
}
