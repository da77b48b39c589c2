/*
 * Robolectric tests of the Android activity. They check a fullscreen window, a layout holding the
 * GL game view and an ad banner, and how tracker screen and event ids drive the banner,
 * interstitial loads and vibration. A shadow makes the GL check pass and native loading is turned
 * off. Async tasks run their background work on the calling thread. After each tracker call the
 * main looper is idled, so its posted work has run before the asserts.
 */
package com.melvevio.games.superplatformer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.melvevio.games.superplatformer.services.Tracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SuperPlatformerAndroidTest.ShadowAndroidGraphics.class)
public class SuperPlatformerAndroidTest {
	/** Robolectric has no EGL: the GL check answers true. */
	@Implements(AndroidGraphics.class)
	public static class ShadowAndroidGraphics {
		/**
		 * Robolectric calls this in place of the real checkGL20 on AndroidGraphics.
		 */
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	private SuperPlatformerAndroid activity;

	@Before
	public void start() {
		// This is set before the activity is built, so no native library is loaded on the JVM.
		GdxNativesLoader.disableNativesLoading = true;
		// The load tasks run their background part at once; their results still arrive through the looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// setup() drives the activity through create, start and resume, and idling the looper then
		// delivers results the launch posted.
		activity = Robolectric.buildActivity(SuperPlatformerAndroid.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startsFullscreenWithGameViewAndBanner() {
		Window window = activity.getWindow();
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		// The fullscreen flag is tested as one bit of the window flags.
		assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertNull(activity.getActionBar());
		ViewGroup content = activity.findViewById(android.R.id.content);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
		// The game view must be the first child of the root layout.
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
		assertNotNull(activity.adView);
		// The ad view is the only child the banner container is checked for.
		assertSame(activity.adView, activity.banner.getChildAt(0));
	}

	@Test
	public void trackerIdsReachTheirActions() {
		activity.trackScreen(Tracker.SCREEN_HOME);
		shadowOf(Looper.getMainLooper()).idle();
		// The banner is considered shown while it has a parent and hidden once detached.
		assertNotNull("a menu screen shows the banner", activity.banner.getParent());

		activity.trackScreen(Tracker.SCREEN_GAME);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull("a level hides the banner", activity.banner.getParent());
		InterstitialAd first = activity.interstitial;
		// Entering a level starts an interstitial load that has completed after idling.
		assertTrue(first.isLoaded());

		activity.trackScreen(Tracker.SCREEN_GAME);
		shadowOf(Looper.getMainLooper()).idle();
		// A second level screen keeps the loaded ad instead of loading another.
		assertSame("one load until it is shown", first, activity.interstitial);

		activity.trackEvent(Tracker.EVENT_SHOW_INTERSTITIAL);
		shadowOf(Looper.getMainLooper()).idle();
		// Showing the ad consumes it, so the next level screen builds and loads a new one.
		assertFalse("shown", first.isLoaded());
		activity.trackScreen(Tracker.SCREEN_GAME);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("a new load after a show", activity.interstitial != first && activity.interstitial.isLoaded());

		activity.trackEvent(Tracker.EVENT_VIBRATE);
		shadowOf(Looper.getMainLooper()).idle();
		// The vibrate event asks the vibrator for 200 ms.
		assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void failedInterstitialLoadAllowsTheNext() {
		activity.trackScreen(Tracker.SCREEN_GAME);
		shadowOf(Looper.getMainLooper()).idle();
		// A failed load (error code 3) must not block the next level screen from building a new
		// interstitial.
		activity.interstitialListener.onAdFailedToLoad(3);
		InterstitialAd failed = activity.interstitial;
		activity.trackScreen(Tracker.SCREEN_GAME);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.interstitial != failed);
	}
}
