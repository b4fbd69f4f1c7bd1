/*
 * Robolectric tests of the JsonLive screen, which fetches one article from the stub server and
 * then offers buttons to favourite, share and copy it. open() starts the stub server and points
 * java.net at it, stores English as the language, and opens the screen with the article number,
 * language and link extras. It then waits until the title label is filled, so each test starts
 * from a loaded article. Favourites live in the shared "LANG" preferences: Favorites_N holds the
 * stored links and NOF holds their count.
 */
package com.weltavex.app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JsonLiveTest {

	private static final String LINK = "http://content.example/index.php/en/sona/data/3094";

	/**
	 * Each call builds a new screen, so a test that calls it twice sees the state the first screen
	 * left in the preferences.
	 */
	private static Activity open() throws Exception {
		Screens.stub();
		Screens.storeLang("en");
		Intent in = new Intent().putExtra("article_n", "3094").putExtra("article_ln", "en").putExtra("LINK_ID", LINK);
		Activity screen = Robolectric.buildActivity(JsonLive.class, in).setup().get();
		TextView title = screen.findViewById(R.id.name_label);
		// The article arrives from a background fetch, so the main looper is run repeatedly until
		// the title is non-empty; Screens.await fails the test after ten seconds.
		Screens.await(() -> title.getText().length() > 0);
		return screen;
	}

	@Test
	public void showsTheArticleFetchedLive() throws Exception {
		Activity screen = open();
		assertEquals("The smile is charity", ((TextView) screen.findViewById(R.id.name_label)).getText().toString());
		assertEquals("Your smile to your brother is charity.",
				((TextView) screen.findViewById(R.id.email_label)).getText().toString().trim());
	}

	@Test
	public void theFavouriteIsStoredByItsLinkAndRemovedAgain() throws Exception {
		open().findViewById(R.id.bMakeFav).performClick();
		// Every stored link is followed by a comma, so a single favourite is stored as LINK plus
		// ",".
		assertEquals(LINK + ",", Screens.prefs().getString("Favorites_N", null));
		assertEquals(1, Screens.prefs().getInt("NOF", 0));
		// A second screen for the same article finds its link already stored, so the same button
		// now removes it and the count falls back to 0.
		open().findViewById(R.id.bMakeFav).performClick();
		assertEquals("", Screens.prefs().getString("Favorites_N", null));
		assertEquals(0, Screens.prefs().getInt("NOF", -1));
	}

	@Test
	public void shareCarriesTheArticleNumberOnceAndCopyTakesTheText() throws Exception {
		Activity screen = open();
		screen.findViewById(R.id.bShare).performClick();
		Intent chooser = Screens.started();
		// The chooser wraps the send intent under EXTRA_INTENT. Its text keeps the article's HTML,
		// and its link is built from the article number and language rather than taken from the
		// LINK_ID extra.
		String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
		assertEquals("ID:3094\nTitle: The smile is charity\nArticle: <p>Your <b>smile</b> to your brother is charity.</p>"
				+ "\nLink: http://content.example/index.php/en/articles/article/3094", text);
		// started() returns null once no started intent is left, so a second chooser from the same
		// click would fail here.
		assertNull("one chooser", Screens.started());

		screen.findViewById(R.id.bCopy).performClick();
		ClipboardManager clip = (ClipboardManager) Screens.app().getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied text is the title and the body with the HTML tags removed.
		assertEquals("The smile is charity\nYour smile to your brother is charity.", clip.getText().toString().trim());
	}

	@Test
	public void aLinkInsideAnotherFavouritesLinkIsNotTakenForIt() throws Exception {
		// The seeded entry is LINK followed by "1", so a plain substring search for LINK would
		// match it by mistake.
		Screens.prefs().edit().putString("Favorites_N", LINK + "1,").commit();
		open().findViewById(R.id.bMakeFav).performClick();
		// The new link is appended after the existing entry, and removing it leaves that entry
		// untouched.
		assertEquals(LINK + "1," + LINK + ",", Screens.prefs().getString("Favorites_N", null));
		open().findViewById(R.id.bMakeFav).performClick();
		assertEquals(LINK + "1,", Screens.prefs().getString("Favorites_N", null));
	}

	@Test
	public void anArticleTheServerLacksEndsTheWaitWithAMessage() throws Exception {
		Screens.stub();
		// The stub server has no article 9999, so the load fails.
		Intent in = new Intent().putExtra("article_n", "9999").putExtra("article_ln", "en").putExtra("LINK_ID", LINK);
		Robolectric.buildActivity(JsonLive.class, in).setup();
		// The test waits until the progress dialog is closed, then checks that a toast reported
		// the failure.
		Screens.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Could not load the article", ShadowToast.getTextOfLatestToast());
	}
}
