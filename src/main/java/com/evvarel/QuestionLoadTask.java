/*
 * Downloads the question set and rebuilds the local database from it. onPreExecute shows a
 * non-cancelable progress dialog, and doInBackground fetches JSON from MainActivity.questionUrl
 * off the UI thread. onPostExecute passes the result to processResult on the UI thread.
 * processResult fills MainActivity.questions, swaps the stored questions while keeping favorites,
 * rebuilds the drawer and dismisses the dialog. A null or malformed response shows an error dialog
 * instead.
 */
package com.evvarel;

import app.quiz.db.QuizDatabase;
import app.model.Question;
import app.quiz.net.JsonFetcher;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.jpardogo.android.googleprogressbar.library.NexusRotationCrossDrawable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class QuestionLoadTask extends AsyncTask<String, String, JSONObject> {

	private ProgressDialog progressDialog;
	final MainActivity activity;

	QuestionLoadTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("ONE TIME DATA");
		progressDialog.setIndeterminateDrawable(new NexusRotationCrossDrawable.Builder(
				activity).build());
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * getting current timestamp
	 * 
	 */
	private String currentTimestamp() {
		// Uses a 24-hour year-month-day hours:minutes:seconds pattern in the device's default
		// locale; each parsed question is stamped with this time.
		SimpleDateFormat dateFormatLocal = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		return dateFormatLocal.format(new Date());
	}

	/** getting json from network **/

	@Override
	protected JSONObject doInBackground(String... args) {

		JsonFetcher jFetcher = new JsonFetcher(
				activity.getApplicationContext());
		JSONObject json = jFetcher
				.fetch(MainActivity.questionUrl);
		return json;
	}

	/**
	 * processing the result and storing in database
	 */
	protected void processResult(JSONObject json) {
		if (json != null)
			try {

				// Getting JSON Array from the response
				activity.questionsJson = json.getJSONArray("question");
				// Cleared first, so a repeat fetch does not append to questions from an earlier
				// one.
				MainActivity.questions.clear();

				// extracting objects
				for (int i = 0; i < activity.questionsJson.length(); i++) {
					// All parsing happens before any database call, so a bad field in any item
					// leaves the stored questions untouched, though MainActivity.questions may
					// already hold the earlier items.
					JSONObject c = activity.questionsJson.getJSONObject(i);

					// Storing each json item in variable
					Question question = new Question(
							Integer.parseInt(c.getString("q_id")),
							c.getString("q_que"), c.getString("q_ans"),
							c.getString("q_out"),
							Integer.parseInt(c.getString("c_id")),
							Integer.parseInt(c.getString("q_typ")),
							c.getString("q_hea"), 0, currentTimestamp());

					MainActivity.questions.add(question);

				}
				activity.database = new QuizDatabase(
						activity.getApplicationContext());
				// Favorites are read before clearQuestions and passed to restoreFavorites after
				// the insert, so they are taken from the old data and reapplied to the new.
				ArrayList<Question> list = activity.database.getFavorites();
				activity.database.clearQuestions();
				activity.database.insertQuestions(MainActivity.questions);
				activity.database.restoreFavorites(list);
				activity.database.close();
				// Rebuilds the drawer so its per-category counts reflect the new data; it also
				// opens a fresh database, since the one above was just closed.
				activity.setUpDrawer();
				

			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
				// A response with a missing or malformed field gets the same dialog as no response.
				processResult(null);
			}
		else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("PROBLEM IN SERVER SORRY TRY LATER");
			builder.setTitle("CODEBOOK");
			builder.setCancelable(true);
			builder.setPositiveButton("Ok", new ErrorDialogListener(this));
			builder.create().show();
		}
		progressDialog.dismiss();
	}

	@Override
	protected void onPostExecute(JSONObject json) {
		processResult(json);
	}

}
