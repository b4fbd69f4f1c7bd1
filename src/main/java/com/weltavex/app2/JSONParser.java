package com.weltavex.app2;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a JSON object over HTTP. Callers run it off the UI thread where they can.
 */
public class JSONParser {

	static final String TAG = "JSONParser";

	public JSONParser(Context context) {
	}

	/**
	 * GETs url and parses the body. When the fetch or the parse fails the object is empty, so a
	 * caller's lookup of a missing node throws JSONException, which each caller handles.
	 */
	public JSONObject getJSONFromUrl(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					Log.e(TAG, "GET " + url + " answered " + conn.getResponseCode());
					return new JSONObject();
				}
				return new JSONObject(read(conn.getInputStream()));
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			Log.e(TAG, "GET " + url + " failed", e);
		} catch (JSONException e) {
			Log.e(TAG, "No JSON object at " + url, e);
		}
		return new JSONObject();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1)
			out.write(buffer, 0, count);
		in.close();
		return out.toString("UTF-8");
	}
}
