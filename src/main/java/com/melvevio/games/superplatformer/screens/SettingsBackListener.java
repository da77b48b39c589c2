/*
 * Exit code 2 from a SettingsDialog is mapped by SuperPlatformerGame.target to SCREEN_HOME. The
 * game then disposes the dialog on the next frame and shows a new HomeScreen.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.games.superplatformer.Assets;

/**
 * fires event 2 on the settings dialog when the button is clicked
 */
class SettingsBackListener extends ClickListener {
	final  SettingsDialog owner;
	 SettingsBackListener( SettingsDialog owner ) {
		this.owner=owner;

	}


	@Override
	public void clicked(InputEvent event, float x, float y) {
		Assets.soundManager.play("click");
		// The click plays before event 2 is fired on the owner.
		this.owner.changeScreen(2);

	}

}
