package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.Assets;

class BackListener extends d {

	final TutorialScreen owner;

	BackListener(TutorialScreen owner) {
		this.owner = owner;
	}

	@Override
	public void b(f event, float x, float y) {
		Assets.soundManager.play("click");
		// Fires the same event 1 that keyDown fires for its back codes.
		owner.fireEvent(1);

	}

}
