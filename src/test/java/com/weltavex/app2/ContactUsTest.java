/*
 * Opens ContactUs and Donation under Robolectric and checks where their buttons lead. Each link
 * button must start a view intent for its page, and each mail button a chooser around a
 * message/rfc822 intent with one recipient. The donate buttons must reach Donation and then its
 * page.
 */
package com.weltavex.app2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

	@Test
	public void linksOpenTheirPagesAndMailButtonsOfferAMailApp() {
		Activity screen = Robolectric.buildActivity(ContactUs.class).setup().get();
		int[] links = { R.id.ibLink1, R.id.bhome, R.id.bfb, R.id.btwitter, R.id.byt };
		String[] pages = { "http://media-portal.example/index.php/ar/home", "http://media-portal.example/index.php/ar/home",
				"https://www.facebook.com/example.page", "https://twitter.com/ExamplePage",
				"http://www.youtube.com/user/ExampleChannel/featured" };
		// The arrays run parallel to the button ids, and each click's intent is taken before the
		// next click.
		for (int i = 0; i < links.length; i++) {
			screen.findViewById(links[i]).performClick();
			Intent page = Screens.started();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals(pages[i], page.getDataString());
		}
		int[] mails = { R.id.ibLink2, R.id.ibLink3, R.id.bemail };
		String[] to = { "developer@mail.example", "designer@mail.example", "info@media-portal.example" };
		for (int i = 0; i < mails.length; i++) {
			screen.findViewById(mails[i]).performClick();
			Intent chooser = Screens.started();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals("message/rfc822", mail.getType());
			// Compared as a whole array, so each mail button must carry exactly its one address
			// and no extra recipients.
			assertArrayEquals(new String[] { to[i] }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		}
		screen.findViewById(R.id.bdon).performClick();
		assertEquals(Donation.class.getName(), Screens.started().getComponent().getClassName());
	}

	@Test
	public void donationShowsItsTextAnimatesAndOpensTheDonatePage() throws Exception {
		Activity screen = Robolectric.buildActivity(Donation.class).setup().get();
		String text = ((TextView) screen.findViewById(R.id.textView7)).getText().toString();
		// Only the first two and the last of the seven newline-joined lines are checked.
		assertTrue(text, text.startsWith("سطر التبرع 1\nسطر التبرع 2\n") && text.endsWith("سطر التبرع 7"));
		ImageView image = screen.findViewById(R.id.imageView1);
		// The background must be an AnimationDrawable or the cast fails. The test waits until it
		// is running, then taps the image for the donate page.
		Screens.await(() -> ((AnimationDrawable) image.getBackground()).isRunning());

		image.performClick();
		assertEquals("http://portal.example/index.php/ar/articles/article/10840", Screens.started().getDataString());
	}
}
