/*
 * Sets up every app test. Before each test it copies questions.tsv to a temporary file, serves
 * that copy from a QuestionServer on a free local port, and points MainActivity.questionUrl at it,
 * so a test can rewrite the file to change what the next download returns. AsyncTask background
 * work runs inline, while its results wait on the main looper. idle() drains the looper, and
 * start() builds the activity and idles, so a first-run download has finished when start()
 * returns.
 */
package com.evvarel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.QuestionServer;

/**
 * Serves a copy of the shipped question data on 127.0.0.1, points the app at it and starts
 * MainActivity as the host would.
 */
abstract class AppTestBase {

	HttpServer server;
	Path data;
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void serve() throws IOException {
		// Tests edit this copy, never the shipped stubs file.
		data = Files.createTempFile("questions", ".tsv");
		Files.copy(Paths.get("stubs/server/questions.tsv"), data, StandardCopyOption.REPLACE_EXISTING);
		// Port 0 lets the system choose a free port; the port actually used is read back from
		// getAddress for the URL.
		server = QuestionServer.start(0, data);
		MainActivity.questionUrl = "http://127.0.0.1:" + server.getAddress().getPort() + QuestionServer.PATH;
		// doInBackground runs at once; onPostExecute waits for the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	static void markDownloaded() {
		// commit writes synchronously, so both flags are stored before start() builds the
		// activity.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("firstRun", false).putBoolean("updateRun", false).commit();
	}

	MainActivity start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
		return activity;
	}

	/** A Back press a long while after the one before, which may be from an earlier test. */
	void pressBack() {
		try {
			// setLong with a null target shows the field is static, so it outlives one activity
			// and one test. Setting it to zero puts the previous press as far back as possible.
			Field last = MainActivity.class.getDeclaredField("lastBackPressTime");
			last.setAccessible(true);
			last.setLong(null, 0);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		activity.onBackPressed();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	Fragment shown() {
		// Whatever fragment currently fills frame_container, the activity's main screen area.
		return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
	}
}
