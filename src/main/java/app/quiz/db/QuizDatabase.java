/*
 * Keeps the downloaded questions in one SQLite table keyed by id and answers every list, count and
 * bookmark request the app makes. Every list goes through query, which reads all columns in id
 * order into Question objects. Every count goes through count, which asks SQLite for a row total.
 * The per-subject getters only fix the subject number and the group. Bookmarks live in the
 * question rows themselves, so clearQuestions drops them too. To keep bookmarks across a reload,
 * the caller must read getFavorites first, then clear, then insert the new questions, and finally
 * pass that saved list to restoreFavorites.
 */
package app.quiz.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of the downloaded questions, one row per question id. subject is the category 1-5
 * (C/C++, JAVA, DATA STRUCTURE, DBMS, COMPUTER NETWORKS), qgroup 1 for programs and 2 for theory,
 * bookmark 1 for a bookmarked question, title the question's download time.
 */
public class QuizDatabase extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "questions.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE = "questions";
	private static final int PROGRAM = 1;
	private static final int THEORY = 2;

	public QuizDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Declaring id as INTEGER PRIMARY KEY makes it the rowid, so a second row with the same id
		// is a conflict, which insertQuestions resolves by replacing the row.
		db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, question TEXT, answer TEXT,"
				+ " output TEXT, subject INTEGER, qgroup INTEGER, heading TEXT,"
				+ " bookmark INTEGER DEFAULT 0, title TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade discards every stored question and bookmark; the table starts empty until the
		// next download.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	/**
	 * The where clause may be null to select every row, and each ? in it is bound to the next
	 * element of args. Rows are ordered by id whatever the insert order, so ids inserted as 3 then
	 * 1 come back as 1, 3. The list is empty when nothing matches, and the cursor is closed before
	 * returning.
	 */
	private ArrayList<Question> query(String where, String... args) {
		ArrayList<Question> list = new ArrayList<>();
		Cursor c = getReadableDatabase().query(TABLE, null, where, args, null, null, "id");
		while (c.moveToNext()) {
			list.add(new Question(c.getInt(c.getColumnIndexOrThrow("id")),
					c.getString(c.getColumnIndexOrThrow("question")),
					c.getString(c.getColumnIndexOrThrow("answer")),
					c.getString(c.getColumnIndexOrThrow("output")),
					c.getInt(c.getColumnIndexOrThrow("subject")),
					c.getInt(c.getColumnIndexOrThrow("qgroup")),
					c.getString(c.getColumnIndexOrThrow("heading")),
					c.getInt(c.getColumnIndexOrThrow("bookmark")),
					c.getString(c.getColumnIndexOrThrow("title"))));
		}
		c.close();
		return list;
	}

	/**
	 * Selects one subject number (1 to 5) and one group (PROGRAM or THEORY), both passed as bound
	 * string arguments.
	 */
	private ArrayList<Question> category(int subject, int group) {
		return query("subject = ? AND qgroup = ?", String.valueOf(subject), String.valueOf(group));
	}

	private int count(String where, String... args) {
		// queryNumEntries returns a long; the cast to int assumes the table holds far fewer rows
		// than Integer.MAX_VALUE.
		return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, where, args);
	}

	public ArrayList<Question> getCPrograms() {
		return category(1, PROGRAM);
	}

	public ArrayList<Question> getCTheory() {
		return category(1, THEORY);
	}

	public ArrayList<Question> getJavaPrograms() {
		return category(2, PROGRAM);
	}

	public ArrayList<Question> getJavaTheory() {
		return category(2, THEORY);
	}

	public ArrayList<Question> getDataStructurePrograms() {
		return category(3, PROGRAM);
	}

	public ArrayList<Question> getDataStructureTheory() {
		return category(3, THEORY);
	}

	public ArrayList<Question> getDbmsPrograms() {
		return category(4, PROGRAM);
	}

	public ArrayList<Question> getDbmsTheory() {
		return category(4, THEORY);
	}

	public ArrayList<Question> getNetworkTheory() {
		return category(5, THEORY);
	}

	/**
	 * Bookmarked programs from all subjects together, in id order.
	 */
	public ArrayList<Question> getBookmarkedPrograms() {
		return query("bookmark = 1 AND qgroup = ?", String.valueOf(PROGRAM));
	}

	public ArrayList<Question> getBookmarkedTheory() {
		return query("bookmark = 1 AND qgroup = ?", String.valueOf(THEORY));
	}

	/**
	 * Bookmarks from both groups; this is the list that restoreFavorites takes back after a
	 * reload.
	 */
	public ArrayList<Question> getFavorites() {
		return query("bookmark = 1");
	}

	public int getQuestionCount() {
		// A null where clause counts every stored row.
		return count(null);
	}

	private int countSubject(int subject) {
		return count("subject = ?", String.valueOf(subject));
	}

	public int countCQuestions() {
		return countSubject(1);
	}

	public int countJavaQuestions() {
		return countSubject(2);
	}

	public int countDataStructureQuestions() {
		return countSubject(3);
	}

	public int countDbmsQuestions() {
		return countSubject(4);
	}

	public int countNetworkQuestions() {
		return countSubject(5);
	}

	public int countFavorites() {
		return count("bookmark = 1");
	}

	/**
	 * 1 for a bookmarked question, 0 for one that is not or is not stored.
	 */
	public int getBookmarkState(int id) {
		// Because id is the primary key, at most one row can match, so the count is the 0 or 1
		// state itself; an id with no row, such as 99, gives 0.
		return count("id = ? AND bookmark = 1", String.valueOf(id));
	}

	private void setBookmark(int id, int bookmark) {
		ContentValues values = new ContentValues();
		values.put("bookmark", bookmark);
		// Updating an id that has no row changes nothing and raises no error, which is how
		// restoreFavorites skips questions that a reload removed.
		getWritableDatabase().update(TABLE, values, "id = ?", new String[] {String.valueOf(id)});
	}

	public void addBookmark(int id) {
		setBookmark(id, 1);
	}

	public void removeBookmark(int id) {
		setBookmark(id, 0);
	}

	public void clearQuestions() {
		// Deletes every row, so bookmarks go with the questions.
		getWritableDatabase().delete(TABLE, null, null);
	}

	/**
	 * Stores each question; a later row with the same id replaces the earlier one.
	 */
	public void insertQuestions(List<Question> questions) {
		SQLiteDatabase db = getWritableDatabase();
		// All inserts commit together. If one throws, endTransaction runs without
		// setTransactionSuccessful, and none of the rows is kept.
		db.beginTransaction();
		try {
			for (Question q : questions) {
				ContentValues values = new ContentValues();
				values.put("id", q.getId());
				values.put("question", q.getQuestion());
				values.put("answer", q.getAnswer());
				values.put("output", q.getOutput());
				values.put("subject", q.getSubject());
				values.put("qgroup", q.getGroup());
				values.put("heading", q.getHeading());
				// The bookmark comes from the Question object, so replacing a row also overwrites
				// its stored bookmark with this value.
				values.put("bookmark", q.getBookmark());
				values.put("title", q.getTimestamp());
				// CONFLICT_REPLACE deletes any row with the same id before inserting, so a later
				// question in the list replaces an earlier one.
				db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Bookmarks again those of the given questions that are still stored.
	 */
	public void restoreFavorites(List<Question> favorites) {
		// Each favorite costs one separate update, run outside any transaction.
		for (Question q : favorites) {
			addBookmark(q.getId());
		}
	}
}
