/*
 * Tests Splash start-up. Splash shows the device's Google account, stores a language indicator
 * and, when online, registers for push. After a delay it starts MajorList by its action and
 * finishes. Registration results are read from the stub server's list of registrations and from
 * GCMRegistrar's stored state.
 */
package com.weltavex.app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.android.gcm.GCMRegistrar;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void onlineWithAnAccountRegistersForPushThenOpensMajorList() throws Exception {
		StubServer stub = Screens.stub();
		// Adds a Google account to Robolectric's AccountManager, which Splash reads.
		shadowOf(AccountManager.get(Screens.app())).addAccount(new Account("reader@mail.example", "com.google"));

		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
		// The toast shows the account email, "::" and the name "reader", and that name is later
		// sent to the server.
		assertEquals("reader@mail.example::reader", ShadowToast.getTextOfLatestToast());
		assertEquals("en", Screens.prefs().getString("Lang_Indicator", null));

		// The push service's answer reaches the app's service, which registers on the server.
		Intent registration = shadowOf(Screens.app()).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
		// The test hands the started registration intent to the service itself.
		Robolectric.buildService(GCMIntentService.class, registration).create().startCommand(0, 1);
		Screens.await(() -> GCMRegistrar.isRegisteredOnServer(Screens.app()));
		// The stub server is shared by every test in the run, so its registrations accumulate and
		// only the last one is checked.
		StubServer.Registration reg = stub.registrations.get(stub.registrations.size() - 1);
		assertEquals(GCMRegistrar.getRegistrationId(Screens.app()), reg.regId);
		assertEquals("reader", reg.name);
		assertEquals("reader@mail.example", reg.email);

		// Nothing is started before the delay. Idling the looper for three seconds runs the
		// delayed start.
		assertNull(Screens.started());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent next = Screens.started();
		assertEquals("com.weltavex.app2.MajorList", next.getAction());
		// MajorList is started by its action, so resolving that intent against the manifest must
		// give the MajorList class.
		assertEquals(MajorList.class.getName(),
				Screens.app().getPackageManager().resolveActivity(next, 0).activityInfo.name);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void offlineItSkipsPushRegistrationButStillOpensMajorList() {
		ConnectivityManager cm = (ConnectivityManager) Screens.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network counts as offline, so no registration service is started.
		shadowOf(cm).setActiveNetworkInfo(null);

		Robolectric.buildActivity(Splash.class).setup();
		assertNull(shadowOf(Screens.app()).getNextStartedService());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals("com.weltavex.app2.MajorList", Screens.started().getAction());
	}

	@Test
	public void aKnownDeviceNotYetOnTheServerIsRegisteredAgain() throws Exception {
		StubServer stub = Screens.stub();
		// A stored regId makes the device known to the push library, but it is not yet marked as
		// registered on the server.
		Screens.app().getSharedPreferences("com.google.android.gcm", 0).edit().putString("regId", "APA91-known").commit();
		assertFalse(GCMRegistrar.isRegisteredOnServer(Screens.app()));

		Robolectric.buildActivity(Splash.class).setup();
		// A known id is sent to the server directly, with no registration service started, and the
		// stub records that same id.
		assertNull(shadowOf(Screens.app()).getNextStartedService());
		Screens.await(() -> GCMRegistrar.isRegisteredOnServer(Screens.app()));
		assertEquals("APA91-known", stub.registrations.get(stub.registrations.size() - 1).regId);
	}
}
