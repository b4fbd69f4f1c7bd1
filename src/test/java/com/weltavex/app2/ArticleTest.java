/*
 * Drives SingleMenuItemActivity under Robolectric with a fixed title, content and list key. The
 * tests check that font sizes change the text and are stored, that copy and share send the
 * article's text, and that the favourite button toggles the id in a comma-terminated list. Each
 * test opens the screen through open, which idles the looper so setup tasks finish before the
 * checks.
 */
package com.weltavex.app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** SingleMenuItemActivity: one article of a list, with font size, copy, share and favourite. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

	/**
	 * The type extra Favorites_1 is the key the favourites are stored under, as the tests below
	 * check.
	 */
	private static Activity open(String id) {
		Intent in = new Intent().putExtra("article_id", id).putExtra("title", "His early life")
				.putExtra("content", "Born in Mecca.").putExtra("type", "Favorites_1");
		Activity screen = Robolectric.buildActivity(SingleMenuItemActivity.class, in).setup().get();
		Screens.idle();
		return screen;
	}

	@Test
	public void fontSizeChangesTheTextAndIsStored() {
		Activity screen = open("4001");
		TextView text = screen.findViewById(R.id.email_label);
		assertEquals("Born in Mecca.", text.getText().toString());
		assertEquals(18f, text.getTextSize(), 0.01f);

		// The text starts at 18. Spinner positions 2 and 0 give 24 and 12, stored as Large and
		// Small.
		Spinner sizes = screen.findViewById(R.id.spinner_font);
		sizes.setSelection(2);
		Screens.idle();
		assertEquals(24f, text.getTextSize(), 0.01f);
		assertEquals("Large", Screens.prefs().getString("FontSize", null));
		sizes.setSelection(0);
		Screens.idle();
		assertEquals(12f, text.getTextSize(), 0.01f);
		assertEquals("Small", Screens.prefs().getString("FontSize", null));
	}

	@Test
	public void copyPutsTitleAndTextOnTheClipboard() {
		open("4001").findViewById(R.id.bCopy).performClick();
		ClipboardManager clip = (ClipboardManager) Screens.app().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("His early life\nBorn in Mecca.", clip.getText().toString());
		assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOffersTheArticleOnceAndCountsTheShare() {
		// With a stored score of 4, one share must raise it to 5, and it is kept as a string.
		Screens.prefs().edit().putString("Acc_score", "4").commit();
		open("4001").findViewById(R.id.bShare).performClick();
		Intent chooser = Screens.started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("ID:4001\nTitle: His early life\nArticle: Born in Mecca."));
		assertTrue(text, text.endsWith("/articles/article/4001"));
		// A second lookup finds no further started intent, so one tap must start exactly one
		// chooser.
		assertEquals(null, Screens.started());
		assertEquals("5", Screens.prefs().getString("Acc_score", null));
	}

	@Test
	public void favouritesAreAddedAndRemovedUnderTheListsKey() {
		assertFalse(Screens.prefs().contains("Favorites_1"));
		open("4001").findViewById(R.id.bMakeFav).performClick();
		// Each id is followed by a comma and NOF tracks the count. Adding 4001 and then 4002 gives
		// 4001,4002, with 2; tapping 4001 again removes it, leaving 4002, with 1.
		assertEquals("4001,", Screens.prefs().getString("Favorites_1", null));
		assertEquals(1, Screens.prefs().getInt("NOF", 0));

		open("4002").findViewById(R.id.bMakeFav).performClick();
		assertEquals("4001,4002,", Screens.prefs().getString("Favorites_1", null));
		assertEquals(2, Screens.prefs().getInt("NOF", 0));

		open("4001").findViewById(R.id.bMakeFav).performClick();
		assertEquals("4002,", Screens.prefs().getString("Favorites_1", null));
		assertEquals(1, Screens.prefs().getInt("NOF", 0));
	}

	@Test
	public void anIdInsideAnotherFavouritesIdIsNotTakenForIt() {
		// 4011 contains 401 as a substring. Matching whole entries must treat 401 as absent, show
		// the grs background and append 401 rather than remove 4011.
		Screens.prefs().edit().putString("Favorites_1", "4011,").commit();
		Activity screen = open("401");
		assertEquals(R.drawable.grs, shadowOf(screen.findViewById(R.id.bMakeFav).getBackground()).getCreatedFromResId());
		screen.findViewById(R.id.bMakeFav).performClick();
		assertEquals("4011,401,", Screens.prefs().getString("Favorites_1", null));

		open("401").findViewById(R.id.bMakeFav).performClick();
		assertEquals("4011,", Screens.prefs().getString("Favorites_1", null));
	}
}
