/*
 * Plays the click sound, then sends exit code 1, which SuperPlatformerGame.target routes from a
 * tutorial screen to a new HomeScreen on the next frame.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.games.superplatformer.Assets;

class TutorialBackListener extends ClickListener {

	final TutorialScreen owner;

	TutorialBackListener(TutorialScreen owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		Assets.soundManager.play("click");
		// Fires the same event 1 that keyDown fires for its back codes.
		owner.changeScreen(1);

	}

}
