/*
 * Tests of the list screens: the MajorList grid, the MainActivity article lists, RC, Books, Audio,
 * Flash, Videos, Feed and Detail. Each test follows a user's path through the app. It opens a
 * screen with Robolectric, clicks a row or cell through Screens.click, takes the intent the app
 * started from Screens.started(), and builds the next screen from that intent. Lists filled by
 * background fetches from the stub server are waited on with awaitRows. The stub server is started
 * before every test.
 */
package com.weltavex.app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

	@Before
	public void stub() throws Exception {
		Screens.stub();
	}

	/**
	 * The title is read from a view the adapter builds fresh, so the result does not depend on
	 * which rows the ListView has laid out.
	 */
	private static String rowTitle(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tvname)).getText().toString();
	}

	/** Waits until the list's background fetch has filled it with count rows. */
	private static void awaitRows(ListView list, int count) throws InterruptedException {
		// The null check covers the time before the screen sets its adapter. The count must match
		// exactly, so a list that ends with a different number of rows times out.
		Screens.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
	}

	@Test
	public void theTopicCellListsItsArticlesAndARowOpensIt() throws Exception {
		MajorList major = Robolectric.buildActivity(MajorList.class).setup().get();
		Screens.click((GridView) major.findViewById(R.id.gridView1), 1);
		// The intent MajorList started carries the topic's type extra into the article list.
		ListActivity articles = Robolectric.buildActivity(MainActivity.class, Screens.started()).setup().get();
		ListView list = articles.getListView();
		awaitRows(list, 2);
		assertEquals("نشأته", rowTitle(list, 0));

		// Row 1 is the second article, whose id, title, content and favourite key are passed on to
		// the single-article screen.
		Screens.click(list, 1);
		Intent single = Screens.started();
		assertEquals(SingleMenuItemActivity.class.getName(), single.getComponent().getClassName());
		assertEquals("5002", single.getStringExtra("article_id"));
		assertEquals("أخلاقه", single.getStringExtra("title"));
		assertEquals("عرف بالأمين.", single.getStringExtra("content").trim());
		// "Favorites_1" is the favourite key for articles opened from these topic lists. The
		// English test further down expects the same key.
		assertEquals("Favorites_1", single.getStringExtra("type"));
	}

	@Test
	public void choosingEnglishOnAnArticleListGoesBackToMajorListInEnglish() throws Exception {
		MajorList major = Robolectric.buildActivity(MajorList.class).setup().get();
		Screens.click((GridView) major.findViewById(R.id.gridView1), 1);
		ListActivity articles = Robolectric.buildActivity(MainActivity.class, Screens.started()).setup().get();
		awaitRows(articles.getListView(), 2);
		// Spinner position 1 is English. Even from an article list, the switch restarts MajorList,
		// and it does so with FLAG_ACTIVITY_CLEAR_TOP.
		MajorList english = Screens.switchLanguage(articles, 1, MajorList.class);
		assertTrue((english.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals("New Articles", ((GridView) english.findViewById(R.id.gridView1)).getAdapter().getItem(0));
	}

	@Test
	public void englishTopicsPickTheirListAndFavouriteKey() throws Exception {
		// With English stored, the English topic name selects a list of three rows.
		Screens.storeLang("en");
		ListActivity articles = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("type", "Who is Mohammed")).setup().get();
		ListView list = articles.getListView();
		awaitRows(list, 3);
		Screens.click(list, 2);
		Intent single = Screens.started();
		assertEquals("4002", single.getStringExtra("article_id"));
		assertEquals("Favorites_1", single.getStringExtra("type"));
	}

	@Test
	public void theFavoritesButtonListsTheStoredFavouritesOnEachListScreenAndARowOpensTheArticle() throws Exception {
		Screens.storeLang("en");
		// One favourite, stored as its id followed by a comma.
		Screens.prefs().edit().putString("Favorites", "3117,").commit();
		// java.net asks the default ProxySelector for every connection, so the wrapper records
		// each URI requested while on the main looper's thread. The list is copy-on-write because
		// background threads also call select.
		List<String> fromMainThread = new CopyOnWriteArrayList<>();
		ProxySelector proxies = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				if (Looper.getMainLooper().isCurrentThread())
					fromMainThread.add(uri.toString());
				return proxies.select(uri);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
				proxies.connectFailed(uri, address, e);
			}
		});
		try {
			// All five screens go through the same flow: press the favourites button, expect one
			// row, and open it.
			Class<?>[] screens = { RC.class, Books.class, Audio.class, Flash.class, MainActivity.class };
			for (Class<?> type : screens) {
				ListActivity screen = (ListActivity) Robolectric.buildActivity(type.asSubclass(Activity.class),
						new Intent().putExtra("type", "Who is Mohammed")).setup().get();
				Screens.idle();
				ListView list = screen.getListView();
				// MainActivity also fetches its topic's three rows, so the test waits for them
				// before pressing the button.
				if (type == MainActivity.class)
					awaitRows(list, 3);
				screen.findViewById(R.id.bFavorite).performClick();
				awaitRows(list, 1);
				// The screen's class name is the assertion message, so a failure names the screen
				// that broke.
				assertEquals(type.getSimpleName(), "Mercy to the worlds", rowTitle(list, 0));

				Screens.click(list, 0);
				Intent article = Screens.started();
				assertEquals(type.getSimpleName(), SingleMenuItemActivity.class.getName(), article.getComponent().getClassName());
				assertEquals(type.getSimpleName(), "3117", article.getStringExtra("article_id"));
				assertEquals(type.getSimpleName(), "Mercy to the worlds", article.getStringExtra("title"));
			}
		} finally {
			// Restores the saved selector even when an assertion failed, so later code does not go
			// through the wrapper.
			ProxySelector.setDefault(proxies);
		}
		// An empty list means no network request was made from the main thread on any of the five
		// screens.
		assertEquals("fetched on the main thread", List.of(), fromMainThread);
	}

	@Test
	public void anEmptyFavouritesListShowsNothing() throws Exception {
		Screens.prefs().edit().putString("Favorites", "").commit();
		ListActivity screen = Robolectric.buildActivity(RC.class).setup().get();
		screen.findViewById(R.id.bFavorite).performClick();
		// An empty favourites string must still give an adapter, one with zero rows, or the wait
		// times out.
		awaitRows(screen.getListView(), 0);
	}

	@Test
	public void theSoundButtonTogglesSound() {
		Activity screen = Robolectric.buildActivity(Audio.class).setup().get();
		Button sound = screen.findViewById(R.id.bSound);
		// Opening the screen leaves Sound stored as "On". Each click flips the stored value and
		// swaps the button's background drawable to match.
		assertEquals("On", Screens.prefs().getString("Sound", null));
		sound.performClick();
		assertEquals("Off", Screens.prefs().getString("Sound", null));
		assertEquals(R.drawable.soundoff, shadowOf(sound.getBackground()).getCreatedFromResId());
		sound.performClick();
		assertEquals("On", Screens.prefs().getString("Sound", null));
		assertEquals(R.drawable.soundon, shadowOf(sound.getBackground()).getCreatedFromResId());
	}

	@Test
	public void midListRcAndVideosRouteTheirTopics() {
		// The expected topic labels are in Arabic, so Arabic is stored before the screens are
		// built.
		Screens.storeLang("ar");
		Robolectric.buildActivity(MajorList.class).setup();
		Activity mid = Robolectric.buildActivity(MidList.class).setup().get();
		GridView grid = mid.findViewById(R.id.gridView1);
		Screens.click(grid, 0);
		Intent husband = Screens.started();
		assertEquals(MainActivity.class.getName(), husband.getComponent().getClassName());
		assertEquals("كزوج", husband.getStringExtra("type"));
		Screens.click(grid, 2);
		Intent rc = Screens.started();
		assertEquals(RC.class.getName(), rc.getComponent().getClassName());

		// RC is built from the intent MidList started. Its row 1 opens an article list by type,
		// and its row 2 opens Flash.
		ListActivity children = Robolectric.buildActivity(RC.class, rc).setup().get();
		Screens.click(children.getListView(), 1);
		assertEquals("قصص النبي لأطفالنا", Screens.started().getStringExtra("type"));
		Screens.click(children.getListView(), 2);
		assertEquals(Flash.class.getName(), Screens.started().getComponent().getClassName());

		Activity videos = Robolectric.buildActivity(Videos.class).setup().get();
		Screens.click((GridView) videos.findViewById(R.id.gridView1), 1);
		Intent morals = Screens.started();
		assertEquals(MainActivity.class.getName(), morals.getComponent().getClassName());
		assertEquals("Our Morals", morals.getStringExtra("type"));
	}

	@Test
	public void flashRowsOpenTheirLinks() {
		ListActivity flash = Robolectric.buildActivity(Flash.class).setup().get();
		// The 22 rows are counted right after setup with no wait, so this list does not depend on
		// a fetch.
		assertEquals(22, flash.getListView().getAdapter().getCount());
		Screens.click(flash.getListView(), 1);
		// A row click starts a view intent whose data is that row's link.
		assertEquals("http://media.portal.example/flash/seera/01_nabi-life.swf", Screens.started().getDataString());
	}

	@Test
	public void choosingFrenchOnBooksReopensBooksWhoseRowsOpenFrenchLinks() {
		Screens.storeLang("en");
		ListActivity books = Robolectric.buildActivity(Books.class).setup().get();
		// Position 2 is French. The switch reopens Books itself, and the new Books rows open
		// French links.
		ListActivity french = Screens.switchLanguage(books, 2, Books.class);
		Screens.click(french.getListView(), 4);
		assertEquals("http://files.library.example/media/books/3keda_fr.rar", Screens.started().getDataString());
	}

	@Test
	public void theNewArticlesCellListsTheNewestAndARowOpensDetail() throws Exception {
		MajorList major = Robolectric.buildActivity(MajorList.class).setup().get();
		Screens.click((GridView) major.findViewById(R.id.gridView1), 0);
		// Cell 0 starts Feed, and the test builds it from that intent.
		ListActivity feed = Robolectric.buildActivity(Feed.class, Screens.started()).setup().get();
		ListView list = feed.getListView();
		awaitRows(list, 2);
		assertEquals("الرفق", rowTitle(list, 0));

		Screens.click(list, 1);
		// Detail is built from the intent the row click started. It shows the title and HTML
		// content the Feed row passed on.
		Activity detail = Robolectric.buildActivity(Detail.class, Screens.started()).setup().get();
		assertEquals("الصدق", ((TextView) detail.findViewById(R.id.textView0)).getText().toString());
		assertTrue(((TextView) detail.findViewById(R.id.textView1)).getText().toString().contains("الصدق يهدي إلى البر."));
	}
}
