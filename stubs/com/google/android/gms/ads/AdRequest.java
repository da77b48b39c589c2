/*
 * Stand-in for the AdMob SDK, which cannot be had here: only the members the game calls.
 */
package com.google.android.gms.ads;

/** A request for an ad. */
public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
