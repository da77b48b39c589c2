/*
 * Stand-in for the AdMob SDK, which cannot be had here: only the members the game calls.
 * The banner is a plain empty View; a requested ad reports loaded to its listener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A banner ad view. */
public class AdView extends View {
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Unlike AdMob, this never fails: onAdFailedToLoad is never called.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null)
				listener.onAdLoaded();
		});
	}

	public void destroy() {
		listener = null;
	}
}
