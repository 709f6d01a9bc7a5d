/*
 * Runs QuizDatabase on Robolectric's SQLite, with seven questions inserted before each test. The
 * tests check that each subject-and-group list comes back in id order with its text intact, that
 * the counts are right, and that bookmarks can be added and removed. They also check the read,
 * clear, insert and restore sequence that keeps favorites across a reload.
 */
package app.quiz.db;

import static org.junit.Assert.assertEquals;

import app.model.Question;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuizDatabaseTest {

	QuizDatabase database;

	static Question question(int id, int subject, int group) {
		// Every text field is built from the id: id 2 gives que2, ans2, out2 and hea2, with no
		// bookmark and an empty title.
		return new Question(id, "que" + id, "ans" + id, "out" + id, subject, group, "hea" + id, 0, "");
	}

	static List<Integer> ids(List<Question> questions) {
		List<Integer> ids = new ArrayList<>();
		for (Question q : questions) {
			ids.add(q.getId());
		}
		return ids;
	}

	@Before
	public void fill() {
		database = new QuizDatabase(RuntimeEnvironment.getApplication());
		// Ids 3 and 1 are both C programs inserted out of order, to show that lists come back in
		// id order. Subject 3 has no rows, so its count is 0. Subject 5 has theory 6 and program
		// 7, so its count is 2 while its theory list holds only 6.
		database.insertQuestions(Arrays.asList(question(3, 1, 1), question(1, 1, 1), question(2, 1, 2),
				question(4, 2, 1), question(5, 4, 1), question(6, 5, 2), question(7, 5, 1)));
	}

	@Test
	public void listsSelectOneSubjectAndTypeInIdOrder() {
		assertEquals(Arrays.asList(1, 3), ids(database.getCPrograms()));
		assertEquals(Arrays.asList(2), ids(database.getCTheory()));
		assertEquals(Arrays.asList(4), ids(database.getJavaPrograms()));
		assertEquals(Arrays.asList(), ids(database.getJavaTheory()));
		assertEquals(Arrays.asList(5), ids(database.getDbmsPrograms()));
		assertEquals(Arrays.asList(6), ids(database.getNetworkTheory()));
		Question stored = database.getCTheory().get(0);
		assertEquals("que2|ans2|out2|hea2", stored.getQuestion() + "|" + stored.getAnswer() + "|"
				+ stored.getOutput() + "|" + stored.getHeading());
		assertEquals(7, database.getQuestionCount());
		assertEquals(3, database.countCQuestions());
		assertEquals(1, database.countJavaQuestions());
		assertEquals(0, database.countDataStructureQuestions());
		assertEquals(2, database.countNetworkQuestions());
	}

	@Test
	public void bookmarksAreAddedListedByTypeAndRemoved() {
		database.addBookmark(3);
		database.addBookmark(6);
		assertEquals(1, database.getBookmarkState(3));
		assertEquals(0, database.getBookmarkState(1));
		assertEquals(0, database.getBookmarkState(99));
		assertEquals(2, database.countFavorites());
		assertEquals(Arrays.asList(3), ids(database.getBookmarkedPrograms()));
		assertEquals(Arrays.asList(6), ids(database.getBookmarkedTheory()));
		database.removeBookmark(3);
		assertEquals(0, database.getBookmarkState(3));
		assertEquals(Arrays.asList(), ids(database.getBookmarkedPrograms()));
		assertEquals(1, database.countFavorites());
	}

	@Test
	public void bookmarksSurviveAReloadOfTheQuestions() {
		database.addBookmark(1);
		database.addBookmark(2);
		// Favorites are read before clearing, because clearQuestions removes the bookmark flags
		// with the rows.
		ArrayList<Question> favorites = database.getFavorites();
		database.clearQuestions();
		assertEquals(0, database.getQuestionCount());
		// Id 1 returns with new text and bookmark 0. Id 2 is absent from the new data, so its
		// saved favorite finds no row to mark.
		Question changed = new Question(1, "new que", "new ans", "", 1, 1, "new hea", 0, "");
		database.insertQuestions(Arrays.asList(changed, question(4, 2, 1)));
		database.restoreFavorites(favorites);
		// Only id 1 is bookmarked again, and its row carries the new text rather than the old.
		assertEquals(Arrays.asList(1), ids(database.getFavorites()));
		assertEquals("new que", database.getCPrograms().get(0).getQuestion());
		assertEquals(2, database.getQuestionCount());
	}
}
