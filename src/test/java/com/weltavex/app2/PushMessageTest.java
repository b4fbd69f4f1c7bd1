/*
 * Tests how a pushed message reaches the user. GCMIntentService handles the push intent, sends the
 * DISPLAY_MESSAGE_ACTION broadcast and starts PT_Dialog. PT_Dialog shows the message text, plus a
 * view button when the message carries a link. Without a MSG extra it shows no dialog at all.
 */
package com.weltavex.app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gcm.GCMBaseIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

	@Test
	public void aPushedMessageIsBroadcastAndShownWithItsLink() throws Exception {
		// The message is "KEY-URL:", then the link, then ">>", then the text. The checks below
		// show the text is displayed and the link is opened.
		Intent push = new Intent(GCMBaseIntentService.ACTION_RECEIVE)
				.putExtra("message", "KEY-URL:http://portal.example/news>>Read the new article");
		Robolectric.buildService(GCMIntentService.class, push).create().startCommand(0, 1);
		Intent[] shown = new Intent[1];
		// The one-element array lets the lambda hand the started intent out of the wait.
		Screens.await(() -> (shown[0] = Screens.started()) != null);
		assertEquals(PT_Dialog.class.getName(), shown[0].getComponent().getClassName());
		assertEquals(CommonUtilities.DISPLAY_MESSAGE_ACTION,
				shadowOf(Screens.app()).getBroadcastIntents().get(0).getAction());

		Activity screen = Robolectric.buildActivity(PT_Dialog.class, shown[0]).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Read the new article", ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString());
		// The view button opens the link, and the ok button closes the dialog and finishes the
		// screen.
		dialog.findViewById(R.id.bdview).performClick();
		assertEquals("http://portal.example/news", Screens.started().getDataString());
		dialog.findViewById(R.id.bdok).performClick();
		Screens.idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aMessageWithoutLinkHidesViewAndNoMessageShowsNothing() {
		Robolectric.buildActivity(PT_Dialog.class, new Intent().putExtra("MSG", "Plain news")).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Plain news", ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString());
		// A message without the link prefix hides the view button.
		assertEquals(View.GONE, dialog.findViewById(R.id.bdview).getVisibility());

		// Clearing the recorded dialogs lets the null check prove that the second screen showed
		// none.
		ShadowDialog.reset();
		Robolectric.buildActivity(PT_Dialog.class, new Intent().putExtra("other", "x")).setup();
		assertNull(ShadowDialog.getLatestDialog());
	}
}
