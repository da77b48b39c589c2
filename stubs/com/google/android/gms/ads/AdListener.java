/*
 * Stand-in for the AdMob SDK, which cannot be had here: only the members the game calls.
 * An ad is never fetched; a requested ad reports loaded to its listener.
 */
package com.google.android.gms.ads;

/** Receives what happens to an ad; every callback does nothing unless overridden. */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
