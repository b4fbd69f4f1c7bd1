/*
 * Checks that the ids fixed in public.xml agree with R.java and with the packaged resource table,
 * and that every screen opens in Arabic and in English without an error. The first test matches
 * each public entry against the R field of that type and name. It then walks all R fields and
 * counts those the table resolves to the same name and type. The count of resolved fields must
 * equal the count of pinned entries.
 */
package com.weltavex.app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void packagedIdsAreTheOnesRJavaGives() throws Exception {
		Resources res = Screens.app().getResources();
		String pub = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), "UTF-8");
		// The pattern captures the type, the name and the hex id of each public entry.
		Matcher m = Pattern.compile("<public type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x(\\w+)\"/>").matcher(pub);
		int pinned = 0;
		while (m.find()) {
			// Parsing as a long and then narrowing accepts any eight-digit hex id, including ones
			// above Integer.MAX_VALUE, which Integer.parseInt would reject.
			int id = (int) Long.parseLong(m.group(3), 16);
			assertEquals(m.group(2), id, Class.forName("com.weltavex.app2.R$" + m.group(1)).getField(m.group(2)).getInt(null));
			pinned++;
		}
		// Guards against a pattern that matches too little and so would pass trivially.
		assertTrue(pinned > 300);
		// Every id of R.java that the table holds names the same resource there.
		int found = 0;
		// R's nested classes are the resource types, so getSimpleName gives names such as "string"
		// to compare with the table's type name.
		for (Class<?> type : R.class.getClasses())
			for (Field f : type.getFields()) {
				int id = f.getInt(null);
				try {
					assertEquals(f.getName(), res.getResourceEntryName(id));
					assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
					found++;
				} catch (Resources.NotFoundException notDefined) {
					// R.java names more than the app uses.
				}
			}
		assertEquals(pinned, found);
	}

	@Test
	public void everyScreenOpensInArabicAndEnglish() throws Exception {
		// The stub server is started because some screens fetch content when they open.
		Screens.stub();
		for (String lang : new String[] { "ar", "en" }) {
			Screens.storeLang(lang);
			open(Splash.class, new Intent());
			open(AnimatedSplash.class, new Intent());
			open(MajorList.class, new Intent());
			open(Feed.class, new Intent().putExtra("type", "x"));
			open(Detail.class, new Intent().putExtra("title", "t").putExtra("content", "<b>c</b>"));
			open(MainActivity.class, new Intent().putExtra("type", "x"));
			open(MidList.class, new Intent());
			open(RC.class, new Intent());
			open(Flash.class, new Intent());
			open(SingleMenuItemActivity.class, new Intent().putExtra("article_id", "1")
					.putExtra("title", "t").putExtra("content", "c").putExtra("type", "Favorites_1"));
			open(ViewFavorites.class, new Intent());
			open(Audio.class, new Intent());
			open(Audio_Detail.class, new Intent().putExtra("URL", "http://media.example/x.mp3")
					.putExtra("NAME", "n").putExtra("NUM", "0"));
			open(Books.class, new Intent());
			open(MyAccount.class, new Intent());
			open(RegisterActivity.class, new Intent());
			open(ContactUs.class, new Intent());
			open(Donation.class, new Intent());
			open(PT_Dialog.class, new Intent().putExtra("MSG", "m"));
			open(JsonLive.class, new Intent().putExtra("article_n", "3094").putExtra("article_ln", "en")
					.putExtra("LINK_ID", "l"));
			open(Videos.class, new Intent());
			open(Video_Detail.class, new Intent());
		}
	}

	/**
	 * setup() creates, starts and resumes the screen, and idling then runs its posted work, so
	 * failures in either surface in this test.
	 */
	private static void open(Class<? extends Activity> screen, Intent intent) {
		Robolectric.buildActivity(screen, intent).setup();
		Screens.idle();
	}
}
