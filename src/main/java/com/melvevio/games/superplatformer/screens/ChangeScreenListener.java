package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.Assets;

/**
 * fires event 2 on the settings dialog when the button is clicked
 */
class ChangeScreenListener extends d {
	final  SettingsDialog owner;
	 ChangeScreenListener( SettingsDialog owner ) {
		this.owner=owner;

	}


	@Override
	public void b(f event, float x, float y) {
		Assets.soundManager.play("click");
		// The click plays before event 2 is fired on the owner.
		this.owner.fireEvent(2);

	}

}
