/*
 * Reports the banner ad's load results to the libGDX log under the activity's tag. It changes no
 * state, so a failed banner is only logged.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdListener;

/** Logs what happens to the banner ad. */
class BannerAdListener extends AdListener {
	BannerAdListener(SuperPlatformerAndroid activity) {
	}

	@Override
	public void onAdLoaded() {
		Gdx.app.log("SuperPlatformerAndroid", "banner loaded");
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Gdx.app.log("SuperPlatformerAndroid", "banner failed to load, error=" + errorCode);
	}
}
