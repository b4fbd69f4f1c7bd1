package com.weltavex.app2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * The start command (README), not a test: does the host's part of starting the app. It launches
 * the launcher screen, lets its timer run, starts the screen that the intent it sends resolves to
 * and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		StubServer.start(0).useAsProxy();
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();

		Intent launch = pm.getLaunchIntentForPackage("com.weltavex.app2");
		Activity splash = open(pm, launch);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

		Activity screen = open(pm, shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper();
		System.out.println("== " + screen.getClass().getSimpleName() + " ==");
		print(screen.getWindow().getDecorView());
	}

	private static Activity open(PackageManager pm, Intent intent) throws Exception {
		ResolveInfo target = pm.resolveActivity(intent, 0);
		System.out.println("-> " + intent + " resolves to " + target.activityInfo.name);
		Class<? extends Activity> type = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	// Prints the text of each shown view; an adapter view's cells are printed from its adapter, a
	// spinner's choice alone.
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof Spinner) {
			System.out.println("Spinner: " + ((Spinner) view).getSelectedItem());
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
				print(list.getAdapter().getView(i, null, list));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
		}
	}
}
