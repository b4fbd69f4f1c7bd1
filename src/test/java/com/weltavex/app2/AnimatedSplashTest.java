/*
 * Runs AnimatedSplash under Robolectric. After three seconds of main-looper time, the logo and
 * bottom images must be visible, the middle image hidden, MajorList started and the splash
 * finishing.
 */
package com.weltavex.app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AnimatedSplashTest {

	@Test
	public void playsItsAnimationsThenOpensMajorList() {
		Activity splash = Robolectric.buildActivity(AnimatedSplash.class).setup().get();
		// Robolectric plays view animations through as soon as they are drawn.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, splash.findViewById(R.id.logo).getVisibility());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.ivbottom).getVisibility());
		// The middle image is hidden again once its animation ends.
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.ivmid).getVisibility());
		assertEquals(MajorList.class.getName(), Screens.started().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
