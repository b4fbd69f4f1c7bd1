/*
 * Checks the favourites screen, which reads favourites stored in preferences under several keys,
 * shows them as one list and opens a different screen depending on each row's kind. Switching to
 * Arabic rebuilds the list from the Arabic lists. Each test waits for the list adapter before
 * reading rows, because rows are not ready when setup returns.
 */
package com.weltavex.app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.ListActivity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewFavoritesTest {

	@Test
	public void gathersEveryKindOfFavouriteAndOpensEachInItsScreen() throws Exception {
		Screens.stub();
		Screens.storeLang("en");
		// Each value is a comma-terminated list: two article ids, one link and one number, each
		// under its own key.
		Screens.prefs().edit().putString("Favorites_1", "4002,3117,")
				.putString("Favorites_N", "http://content.example/index.php/en/sona/data/3094,")
				.putString("Favorites_A", "3,").commit();

		ListActivity screen = Robolectric.buildActivity(ViewFavorites.class).setup().get();
		ListView list = screen.getListView();
		Screens.await(() -> list.getAdapter() != null);
		String[] titles = new String[list.getAdapter().getCount()];
		for (int i = 0; i < titles.length; i++)
			titles[i] = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvname)).getText().toString();
		// Joining all titles lets one assert check both the rows' content and their order.
		assertEquals(String.join("|", "Mercy to the worlds", "His character", "The smile is charity", "محاضرة 3"),
				String.join("|", titles));

		// Row 1 holds an article favourite, so it opens the article screen with id 4002 and the
		// key it came from.
		Screens.click(list, 1);
		Intent article = Screens.started();
		assertEquals(SingleMenuItemActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("4002", article.getStringExtra("article_id"));
		assertEquals("Favorites_1", article.getStringExtra("type"));

		Screens.click(list, 2);
		assertNull("a live article's row opens nothing", Screens.started());

		// Row 3 comes from the Favorites_A value 3 and opens the audio screen with that number and
		// its mp3 address.
		Screens.click(list, 3);
		Intent lecture = Screens.started();
		assertEquals(Audio_Detail.class.getName(), lecture.getComponent().getClassName());
		assertEquals("3", lecture.getStringExtra("NUM"));
		assertEquals("http://media.example/sound/habeeb/ar_Sa3eed_AlQahtani_09.mp3", lecture.getStringExtra("URL"));
	}

	@Test
	public void choosingArabicReopensTheFavouritesFoundInTheArabicLists() throws Exception {
		Screens.stub();
		Screens.storeLang("en");
		Screens.prefs().edit().putString("Favorites_1", "5002,4002,").commit();
		ListActivity screen = Robolectric.buildActivity(ViewFavorites.class).setup().get();
		// Choice 0 selects Arabic. Of the two stored ids, only one appears in the Arabic lists, so
		// only one row remains.
		ListView arabic = Screens.switchLanguage(screen, 0, ViewFavorites.class).getListView();
		Screens.await(() -> arabic.getAdapter() != null);
		assertEquals(1, arabic.getAdapter().getCount());
		assertEquals("أخلاقه", ((TextView) arabic.getAdapter().getView(0, null, arabic).findViewById(R.id.tvname)).getText().toString());
	}

	@Test
	public void videoFavouritesAreGatheredFromTheirOwnKey() throws Exception {
		Screens.stub();
		Screens.storeLang("en");
		Screens.prefs().edit().putString("Favorites_V", "http://content.example/index.php/en/sona/data/3094,").commit();
		ListView list = Robolectric.buildActivity(ViewFavorites.class).setup().get().getListView();
		// The wait is for exactly one row rather than just an adapter, so the title is read only
		// once the row exists.
		Screens.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertEquals("The smile is charity", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvname)).getText().toString());
	}
}
