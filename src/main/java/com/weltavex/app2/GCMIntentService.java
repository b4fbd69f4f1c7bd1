package com.weltavex.app2;

import static com.weltavex.app2.CommonUtilities.SENDER_ID;
import static com.weltavex.app2.CommonUtilities.displayMessage;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

/**
 * Receives the push registration id and the pushed messages.
 */
public class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService() {
		super(SENDER_ID);
	}

	/**
	 * The device got its registration id: register it on the server under the account Splash
	 * found.
	 */
	@Override
	protected void onRegistered(Context context, String registrationId) {
		ServerUtilities.register(context, Splash.name, Splash.email, registrationId);
	}

	/**
	 * A message arrived: tell the screens and show it, with its link if it carries one.
	 */
	@Override
	protected void onMessage(Context context, Intent intent) {
		String message = intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE);
		displayMessage(context, message);

		Intent dialog = new Intent(context, PT_Dialog.class);
		dialog.putExtra("MSG", message);
		dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(dialog);
	}
}
