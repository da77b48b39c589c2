/*
 * An AsyncTask whose background step is empty. Its onPostExecute, which AsyncTask runs on the main
 * thread, builds the banner view there, because Android views must be created and attached on the
 * UI thread.
 */
package com.melvevio.games.superplatformer;

import android.os.AsyncTask;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.smargamesninja.nerutonejifight.R;

/** Builds the banner AdView, puts it into the activity's banner container and requests an ad. */
class LoadBannerTask extends AsyncTask<Void, Void, Void> {
	private final SuperPlatformerAndroid activity;

	LoadBannerTask(SuperPlatformerAndroid activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.adView = new AdView(activity);
		// The ad unit id comes from a string resource. The activity's adListener is attached
		// before loadAd, so the load result gets reported.
		activity.adView.setAdUnitId(activity.getString(R.string.admob_banner_id));
		activity.adView.setAdListener(activity.adListener);
		activity.banner.addView(activity.adView);
		activity.adView.loadAd(new AdRequest.Builder().build());
	}
}
