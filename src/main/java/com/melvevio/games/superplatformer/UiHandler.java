/*
 * Runs on the main looper, so every activity call happens on the UI thread, and it switches on
 * msg.what as a Tracker id. A level start hides the banner and preloads an interstitial, a level
 * end shows that interstitial, and any other id of at least SCREEN_LOADING shows the banner.
 */
package com.melvevio.games.superplatformer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvevio.games.superplatformer.services.Tracker;

/** Turns the Tracker ids that the game sends into the activity's ad and vibration actions. */
class UiHandler extends Handler {
	private final SuperPlatformerAndroid activity;

	UiHandler(SuperPlatformerAndroid activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Tracker.EVENT_VIBRATE:
			activity.vibrate();
			break;
		case Tracker.EVENT_SHOW_INTERSTITIAL:
			activity.showInterstitial();
			break;
		case Tracker.SCREEN_GAME:
			activity.hideBanner();
			activity.loadInterstitial();
			break;
		default:
			// Every other screen is a menu.
			if (msg.what >= Tracker.SCREEN_LOADING)
				activity.showBanner();
		}
	}
}
