package com.weltavex.app2;

import static com.weltavex.app2.CommonUtilities.SERVER_URL;
import static com.weltavex.app2.CommonUtilities.TAG;
import static com.weltavex.app2.CommonUtilities.displayMessage;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Talks to the registration server.
 */
public final class ServerUtilities {

	/**
	 * Posts the push registration id with the account name and email to the server. On success
	 * the device is marked as registered on the server and the screens are told so.
	 */
	static void register(final Context context, String name, String email, final String regId) {
		String body = "regId=" + encode(regId) + "&name=" + encode(name) + "&email=" + encode(email);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(SERVER_URL).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			int status = conn.getResponseCode();
			conn.disconnect();
			if (status != 200) {
				Log.e(TAG, "Registration refused with status " + status);
				return;
			}
			GCMRegistrar.setRegisteredOnServer(context, true);
			displayMessage(context, context.getString(R.string.server_registered));
		} catch (IOException e) {
			Log.e(TAG, "Failed to register on the server", e);
		}
	}

	// A missing name or email (no account on the device) is sent empty.
	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
