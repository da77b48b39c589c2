/*
 * Ad listener for the activity's interstitial; it logs load results under the activity's tag.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdListener;

/** Keeps the activity's interstitial state right: a failed load lets the next one start. */
class InterstitialAdListener extends AdListener {
	private final SuperPlatformerAndroid activity;

	InterstitialAdListener(SuperPlatformerAndroid activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		Gdx.app.log("SuperPlatformerAndroid", "interstitial loaded");
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Gdx.app.log("SuperPlatformerAndroid", "interstitial failed to load, error=" + errorCode);
		// Clearing this flag on failure is what allows another load to start. A successful load
		// does not touch it here.
		activity.interstitialLoading = false;
	}
}
