/*
 * Tests of MyAccount, which shows the account stored in the shared "LANG" preferences. The screen
 * opens an edit dialog, the favourites screen and a score submission. Each test seeds the
 * preferences before building the screen and reaches its dialogs through ShadowDialog's latest
 * dialog.
 */
package com.weltavex.app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void theEditDialogSavesOrResetsTheAccount() {
		Screens.prefs().edit().putString("Acc_name", "Sam").putString("Acc_id", "sam@mail.example").commit();
		Activity screen = Robolectric.buildActivity(MyAccount.class).setup().get();
		assertTrue(text(screen, R.id.tvName).contains("Sam"));

		screen.findViewById(R.id.bED).performClick();
		Screens.idle();
		// The edit dialog opens with the stored values in its fields.
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText name = dialog.findViewById(R.id.etname);
		assertEquals("Sam", name.getText().toString());
		// Reset only clears the fields; the stored name stays until save is pressed.
		dialog.findViewById(R.id.breset).performClick();
		assertEquals("", name.getText().toString());
		assertEquals("", ((EditText) dialog.findViewById(R.id.etid)).getText().toString());
		assertEquals("Sam", Screens.prefs().getString("Acc_name", null));

		name.setText("Samira");
		((EditText) dialog.findViewById(R.id.etfb)).setText("samira.fb");
		// Save stores the typed values and closes the dialog. The screen's labels update without
		// reopening it.
		dialog.findViewById(R.id.bsavsettings).performClick();
		Screens.idle();
		assertFalse(dialog.isShowing());
		assertEquals("Samira", Screens.prefs().getString("Acc_name", null));
		assertEquals("samira.fb", Screens.prefs().getString("Acc_fb", null));
		assertTrue(text(screen, R.id.tvName).contains("Samira"));
		assertTrue(text(screen, R.id.tvFbacc).contains("samira.fb"));
	}

	@Test
	public void viewFavouritesOpensTheFavouritesScreen() {
		Robolectric.buildActivity(MyAccount.class).setup().get().findViewById(R.id.bVF).performClick();
		assertEquals(ViewFavorites.class.getName(), Screens.started().getComponent().getClassName());
	}

	@Test
	public void submitScoreReportsTheOutcomeAndClosesTheDialog() {
		Screens.prefs().edit().putString("Acc_score", "7").putString("Acc_name", "Sam").commit();
		Activity screen = Robolectric.buildActivity(MyAccount.class).setup().get();
		assertTrue(text(screen, R.id.tvScore).contains("7"));
		screen.findViewById(R.id.bSS).performClick();
		// The progress dialog is showing as soon as the click returns. It closes only after the
		// looper runs, and a success toast appears at that point.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		Screens.idle();
		assertFalse(progress.isShowing());
		assertEquals("تم إرسال النتيجة", ShadowToast.getTextOfLatestToast());

		// A nameless account is refused.
		Screens.prefs().edit().putString("Acc_name", "").commit();
		// With an empty name, the dialog is closed and a failure toast is shown instead.
		screen.findViewById(R.id.bSS).performClick();
		Screens.idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("تعذر إرسال النتيجة", ShadowToast.getTextOfLatestToast());
	}
}
