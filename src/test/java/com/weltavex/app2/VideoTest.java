/*
 * Checks that the video detail screen launches its video link on opening, and that its download
 * button shows a dialog, saves the served video file on the sdcard and then closes that dialog.
 */
package com.weltavex.app2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	@Test
	public void opensItsVideoAndTheDownloadButtonFetchesTheFileThenClosesItsDialog() throws Exception {
		Screens.stub();
		new File("/sdcard").mkdirs();
		File file = new File("/sdcard/file_name.rm");
		// Removing any earlier copy means the final byte comparison proves this run wrote the
		// file.
		file.delete();

		Activity screen = Robolectric.buildActivity(Video_Detail.class).setup().get();
		assertEquals("http://www.youtube.com/watch?v=cxLG2wtE7TM", Screens.started().getDataString());

		screen.findViewById(R.id.bDStart).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The dialog closing marks the end of the download, so the file is compared only after
		// that.
		Screens.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/content/anasheed/fe_kalby.rm")), Files.readAllBytes(file.toPath()));
	}
}
