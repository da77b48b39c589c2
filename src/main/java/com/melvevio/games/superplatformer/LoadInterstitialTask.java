/*
 * An AsyncTask with an empty background step, used to run onPostExecute on the main thread. There
 * a new interstitial replaces the activity's previous one and starts loading.
 */
package com.melvevio.games.superplatformer;

import android.os.AsyncTask;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/** Builds the activity's interstitial and requests an ad for it. */
class LoadInterstitialTask extends AsyncTask<Void, Void, Void> {
	private final SuperPlatformerAndroid activity;

	LoadInterstitialTask(SuperPlatformerAndroid activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.interstitial = new InterstitialAd(activity);
		// The listener is set before loadAd, so a failed load clears the activity's loading flag.
		activity.interstitial.setAdListener(activity.interstitialListener);
		activity.interstitial.loadAd(new AdRequest.Builder().build());
	}
}
