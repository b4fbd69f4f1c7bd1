package com.weltavex.app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** What the tests share: the stub server, the app's preferences, clicks and waits. */
final class Screens {

	private static StubServer stub;

	private Screens() {
	}

	/** The stub server, started once, with java.net pointed at it. */
	static StubServer stub() throws IOException {
		if (stub == null)
			stub = StubServer.start(0);
		stub.useAsProxy();
		return stub;
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The "LANG" preferences that every screen shares. */
	static SharedPreferences prefs() {
		return app().getSharedPreferences("LANG", 0);
	}

	static void storeLang(String code) {
		prefs().edit().putString("Lang", code).commit();
	}

	/** The next activity the app started, or null. */
	static Intent started() {
		return shadowOf(app()).getNextStartedActivity();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the row or cell at position as a user would, with the view the adapter makes. */
	static void click(AdapterView<?> list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
	}

	/**
	 * Chooses the language at position in the screen's spinner, checks that the switch starts
	 * target, opens that screen and checks that it starts nothing more.
	 */
	static <T extends Activity> T switchLanguage(Activity screen, int position, Class<T> target) {
		((Spinner) screen.findViewById(R.id.sLang)).setSelection(position);
		idle();
		Intent restart = started();
		assertEquals(target.getName(), restart.getComponent().getClassName());
		T reopened = Robolectric.buildActivity(target, restart).setup().get();
		idle();
		assertNull("no second restart", started());
		return reopened;
	}

	/** Runs the main looper until the condition holds; background work goes on meanwhile. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (condition.getAsBoolean())
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
