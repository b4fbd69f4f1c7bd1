/*
 * Exercises the Audio list and Audio_Detail after Screens.stub runs in setup. The tests cover a
 * row's extras, downloading each lecture to its own file and playing it, the favourite toggle,
 * share and copy, and a failed download. lecture reaches a detail screen the way a user does: it
 * clicks a row of Audio, then builds Audio_Detail from the intent that click started.
 */
package com.weltavex.app2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {

	@Before
	public void stubAndCard() throws Exception {
		Screens.stub();
		// Downloads go to /sdcard, as on the devices the app was written for.
		new File("/sdcard").mkdirs();
		// Downloads are written there, so an unwritable path would fail every download test for an
		// unrelated reason.
		assertTrue("/sdcard must be writable", new File("/sdcard").canWrite());
	}

	/** Opens the lecture at row position of Audio, as a user reaches it. */
	private static Activity lecture(int position) {
		ListActivity audio = Robolectric.buildActivity(Audio.class).setup().get();
		Screens.click(audio.getListView(), position);
		Activity detail = Robolectric.buildActivity(Audio_Detail.class, Screens.started()).setup().get();
		Screens.idle();
		return detail;
	}

	@Test
	public void aLectureRowOpensItsDetail() {
		ListActivity audio = Robolectric.buildActivity(Audio.class).setup().get();
		// Ten rows are listed. Row 1 must carry its file's URL, its title as NAME and its position
		// as the string NUM.
		assertEquals(10, audio.getListView().getAdapter().getCount());
		Screens.click(audio.getListView(), 1);
		Intent in = Screens.started();
		assertEquals(Audio_Detail.class.getName(), in.getComponent().getClassName());
		assertEquals("http://media.example/sound/habeeb/a2ce0bdc28a4813de21e8e05ebfcfda3.mp3", in.getStringExtra("URL"));
		assertEquals("محاضرة 5", in.getStringExtra("NAME"));
		assertEquals("1", in.getStringExtra("NUM"));
	}

	@Test
	public void eachLectureDownloadsToAndPlaysItsOwnFile() throws Exception {
		// The files served for rows 0 and 1, in row order. Each download must equal its own source
		// byte for byte, which shows that the two rows don't share a file.
		String[] served = { "1393.mp3", "a2ce0bdc28a4813de21e8e05ebfcfda3.mp3" };
		for (int num = 0; num < 2; num++) {
			File file = new File("/sdcard/audio" + num + ".mp3");
			file.delete();
			Activity detail = lecture(num);
			View play = detail.findViewById(R.id.bPlay);
			assertEquals(View.GONE, play.getVisibility());

			detail.findViewById(R.id.bDStart).performClick();
			// The test waits until Play appears, which the screen does once the download has
			// finished.
			Screens.await(() -> play.getVisibility() == View.VISIBLE);
			assertArrayEquals(Files.readAllBytes(Paths.get("stubs/content/sound/habeeb", served[num])),
					Files.readAllBytes(file.toPath()));

			play.performClick();
			Intent player = Screens.started();
			assertEquals(Intent.ACTION_VIEW, player.getAction());
			assertEquals("file:///sdcard/audio" + num + ".mp3", player.getDataString());
			assertEquals("audio/*", player.getType());
			// Once downloaded, the lecture opens with Play.
			assertEquals(View.VISIBLE, lecture(num).findViewById(R.id.bPlay).getVisibility());
		}
	}

	@Test
	public void theFavouriteButtonTogglesTheLecture() {
		lecture(3).findViewById(R.id.bMakeFav).performClick();
		// Lecture favourites go under Favorites_A as the row number followed by a comma: 3 and
		// then 5 gives 3,5, and tapping 3 again leaves 5,.
		assertEquals("3,", Screens.prefs().getString("Favorites_A", null));
		lecture(5).findViewById(R.id.bMakeFav).performClick();
		assertEquals("3,5,", Screens.prefs().getString("Favorites_A", null));
		lecture(3).findViewById(R.id.bMakeFav).performClick();
		assertEquals("5,", Screens.prefs().getString("Favorites_A", null));
	}

	@Test
	public void shareNamesTheLectureOnceAndCopyTakesItsText() {
		Activity detail = lecture(2);
		detail.findViewById(R.id.bShare).performClick();
		Intent chooser = Screens.started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("ID:2\nTitle: محاضرة 4\n"));
		// An absent description must not appear as null. Lecture 2 has none, so copy yields only
		// its title and a newline.
		assertFalse(text, text.contains("null"));
		assertNull("one chooser", Screens.started());
		// No score was stored before this test, so one share leaves Acc_score at 1.
		assertEquals("1", Screens.prefs().getString("Acc_score", null));

		detail.findViewById(R.id.bCopy).performClick();
		ClipboardManager clip = (ClipboardManager) Screens.app().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("محاضرة 4\n", clip.getText().toString());
	}

	@Test
	public void aFailedDownloadKeepsDownloadAndSaysSo() throws Exception {
		// Row 2's download must fail here: the dialog closes, a toast says so, Download stays
		// shown and no file is left behind.
		File file = new File("/sdcard/audio2.mp3");
		file.delete();
		Activity detail = lecture(2);
		detail.findViewById(R.id.bDStart).performClick();
		Screens.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, detail.findViewById(R.id.bPlay).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.bDStart).getVisibility());
		assertFalse(file.exists());
	}
}
