/*
 * Tests of MajorList, the main grid screen. They check what each cell and button starts, how a
 * spinner choice switches the language, and how the join button reflects a stored account. open()
 * builds the screen and runs the main looper, so work posted during start-up finishes before the
 * checks. clickCell() clicks one grid cell and returns the intent that click started. Robolectric
 * gives each test fresh preferences, so a test that needs a language stores it before opening the
 * screen.
 */
package com.weltavex.app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MajorListTest {

	private static MajorList open() {
		MajorList screen = Robolectric.buildActivity(MajorList.class).setup().get();
		Screens.idle();
		return screen;
	}

	private static Intent clickCell(MajorList screen, int position) {
		Screens.click((GridView) screen.findViewById(R.id.gridView1), position);
		// Returns null when the click started nothing.
		return Screens.started();
	}

	@Test
	public void eachGridCellOpensItsScreen() {
		MajorList screen = open();
		// The first launch stores Arabic and seeds the favourite.
		assertEquals("ar", Screens.prefs().getString("Lang", null));
		assertEquals("3117,", Screens.prefs().getString("Favorites", null));
		String[] labels = { "مقالات جديدة", "من هو محمد" };

		Intent feed = clickCell(screen, 0);
		assertEquals(Feed.class.getName(), feed.getComponent().getClassName());
		assertEquals(labels[0], feed.getStringExtra("type"));
		Intent articles = clickCell(screen, 1);
		assertEquals(MainActivity.class.getName(), articles.getComponent().getClassName());
		assertEquals(labels[1], articles.getStringExtra("type"));
		assertEquals(MidList.class.getName(), clickCell(screen, 2).getComponent().getClassName());
		// With the Sunnah app not installed, cell 3 opens its market page. The next test makes the
		// package resolvable, and the same cell then opens the app.
		assertEquals("market://details?id=com.thousandsunnah.sam", clickCell(screen, 3).getDataString());
		assertEquals(MyAccount.class.getName(), clickCell(screen, 4).getComponent().getClassName());
		assertEquals("http://www.youtube.com/playlist?list=PL0A06E432DF2FD4B4", clickCell(screen, 5).getDataString());
		assertEquals(Audio.class.getName(), clickCell(screen, 6).getComponent().getClassName());
		Intent books = clickCell(screen, 7);
		assertEquals(Books.class.getName(), books.getComponent().getClassName());
		// Books is started with FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing Books are
		// dropped.
		assertTrue((books.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void theSunnahCellOpensTheOtherAppWhenItIsInstalled() {
		// Registers a launcher activity for the package in Robolectric's package manager, so a
		// main/launcher query for that package finds it.
		ResolveInfo main = new ResolveInfo();
		main.activityInfo = new ActivityInfo();
		main.activityInfo.packageName = "com.thousandsunnah.sam";
		main.activityInfo.name = "com.thousandsunnah.sam.Start";
		shadowOf(Screens.app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.thousandsunnah.sam"), main);

		Intent opened = clickCell(open(), 3);
		assertEquals("com.thousandsunnah.sam.Start", opened.getComponent().getClassName());
	}

	@Test
	public void buttonsOpenContactFavoritesAndJoinUs() {
		MajorList screen = open();
		screen.findViewById(R.id.bContactus).performClick();
		assertEquals(ContactUs.class.getName(), Screens.started().getComponent().getClassName());
		screen.findViewById(R.id.bFavorite).performClick();
		assertEquals(ViewFavorites.class.getName(), Screens.started().getComponent().getClassName());
		Button join = screen.findViewById(R.id.bPT);
		// With no account stored, the button shows the Arabic "join us" label.
		assertEquals("انضم إلينا", join.getText().toString());
		join.performClick();
		assertEquals(RegisterActivity.class.getName(), Screens.started().getComponent().getClassName());
	}

	@Test
	public void choosingEnglishRestartsOnceInEnglish() {
		MajorList screen = open();
		// Spinner position 1 is English. Screens.switchLanguage checks that MajorList is restarted
		// exactly once.
		MajorList english = Screens.switchLanguage(screen, 1, MajorList.class);
		assertEquals("en", Screens.prefs().getString("Lang", null));
		GridView grid = english.findViewById(R.id.gridView1);
		assertEquals("New Articles", grid.getAdapter().getItem(0));
		assertEquals("Join Us", ((Button) english.findViewById(R.id.bPT)).getText().toString());
		// Cell 5 opens a different playlist link in English.
		assertEquals("http://www.youtube.com/playlist?list=PL713BA335DD61115A", clickCell(english, 5).getDataString());
	}

	@Test
	public void eachStoredLanguageOpensInItselfWithoutARestart() {
		// The array order must match the spinner order, since code i is expected at selected
		// position i.
		String[] codes = { "ar", "en", "fr", "de", "es", "it", "pt", "in", "hi", "nl", "ru", "zh", "jp" };
		for (int i = 0; i < codes.length; i++) {
			Screens.storeLang(codes[i]);
			MajorList screen = open();
			// R.string.locale differs for each locale's resources, so this checks which resources
			// were loaded.
			assertEquals(codes[i], screen.getResources().getString(R.string.locale));
			assertEquals(i, ((Spinner) screen.findViewById(R.id.sLang)).getSelectedItemPosition());
			// When the stored language already matches, selecting it on start must not restart the
			// screen.
			assertNull(codes[i], Screens.started());
		}
	}

	@Test
	public void joinUsStoresTheAccountAndMajorListThenShowsItsName() {
		// The controller is kept so the same MajorList can be paused and resumed after
		// registering.
		ActivityController<MajorList> major = Robolectric.buildActivity(MajorList.class).setup();
		major.get().findViewById(R.id.bPT).performClick();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, Screens.started()).setup().get();

		((EditText) register.findViewById(R.id.txtName)).setText("Sam");
		register.findViewById(R.id.btnRegister).performClick();
		// A name without an email is refused with a toast; the screen stays open and nothing is
		// stored.
		assertEquals("Please enter your name and email", ShadowToast.getTextOfLatestToast());
		assertFalse(register.isFinishing());
		assertFalse(Screens.prefs().contains("Acc_name"));

		((EditText) register.findViewById(R.id.txtEmail)).setText("sam@mail.example");
		register.findViewById(R.id.btnRegister).performClick();
		// With both fields filled, registration stores the email as Acc_id and closes the screen.
		assertTrue(register.isFinishing());
		assertEquals("sam@mail.example", Screens.prefs().getString("Acc_id", null));

		// Pausing and resuming makes the screen read the account again. The button then shows the
		// name and stops being clickable.
		major.pause().resume();
		Button join = major.get().findViewById(R.id.bPT);
		assertEquals("Sam", join.getText().toString());
		assertFalse(join.isClickable());
	}

	@Test
	public void aConfigurationChangeKeepsTheStoredLanguage() {
		Screens.storeLang("fr");
		MajorList screen = open();
		// Passing a copy of the current configuration simulates a configuration change. The stored
		// French must still be in force afterwards.
		screen.onConfigurationChanged(new Configuration(screen.getResources().getConfiguration()));
		assertEquals("fr", screen.getResources().getString(R.string.locale));
	}
}
