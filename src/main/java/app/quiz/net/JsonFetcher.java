/*
 * Downloads the body of a URL and parses it as a JSONObject, returning null instead of throwing on
 * any failure. The connection is released in the finally block on every path.
 */
package app.quiz.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches a URL with an HTTP GET and reads the body as one JSON object.
 */
public class JsonFetcher {

	final Context context;

	public JsonFetcher(Context context) {
		this.context = context;
	}

	/**
	 * Returns null on any failure: no connection, an error status, or a body that is not a JSON
	 * object.
	 */
	public JSONObject fetch(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each give up after 15000 ms, so a stalled server ends as null
			// instead of blocking the caller.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// Copies the body in 8192-byte chunks until read reports end of stream with -1.
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			// The bytes are decoded as UTF-8. JSONObject throws for text that is not an object,
			// and the catch turns that into null.
			return new JSONObject(body.toString("UTF-8"));
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
