/*
 * Event ids 1 and 2 stay below the screen range of 10 to 19, which lets UiHandler treat any id of
 * at least SCREEN_LOADING as a screen. SCREEN_STATUS is the id whose screen is an AboutScreen.
 */
package com.melvevio.games.superplatformer.services;

/**
 * What the game reports to its host: the screen it shows and the events the host acts on.
 * Screen ids and event ids share one code space.
 */
public interface Tracker {
	/** A hit on the player, with vibration on. */
	int EVENT_VIBRATE = 1;
	/** The end of a level. */
	int EVENT_SHOW_INTERSTITIAL = 2;

	int SCREEN_LOADING = 10;
	int SCREEN_INTRO = 11;
	int SCREEN_HOME = 12;
	int SCREEN_LEVEL_SELECT = 13;
	int SCREEN_STATUS = 14;
	int SCREEN_SETTINGS = 15;
	int SCREEN_TUTORIAL = 16;
	int SCREEN_CREDITS = 17;
	int SCREEN_STAGE_SELECT = 18;
	/** A level being played. */
	int SCREEN_GAME = 19;

	public void trackScreen(int id);

	public void trackEvent(int id);
}
