/*
 * Handles the settings screen's credit button: it plays the click sound first, then asks the
 * owning settings screen to change to screen 1.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvevio.games.superplatformer.Assets;

class CreditClickListener extends ClickListener {
    final SettingsDialog owner;

    CreditClickListener(SettingsDialog owner){
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Assets.soundManager.playSound("click");
        owner.changeScreen(1);
    }
}
