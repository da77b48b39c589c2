package com.melvevio.games.superplatformer;

import com.badlogic.gdx.Game;
import com.melvevio.games.superplatformer.services.Tracker;

/** The game that the backend runs; it reports its screens and events to the Tracker. */
public class SuperPlatformerGame extends Game {
	final Tracker tracker;

	public SuperPlatformerGame(Tracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void create() {
	}
}
