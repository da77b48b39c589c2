/*
 * Stand-in for the AdMob SDK, which cannot be had here: only the members the game calls.
 * A requested ad reports loaded to its listener; it can be shown once it is loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A full-screen ad, shown only once loaded. */
public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			if (listener != null)
				listener.onAdLoaded();
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Displays nothing, unlike AdMob, which opens the ad full screen.
	 */
	public void show() {
		loaded = false;
	}
}
