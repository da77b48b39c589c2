/*
 * Relays a tap on the settings screen's reset button: it plays the click sound, then asks the
 * owner to show a new reset confirmation dialog.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvevio.games.superplatformer.Assets;

class ResetClickListener extends ClickListener {
    final SettingsDialog owner;

    ResetClickListener(SettingsDialog owner){
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Assets.soundManager.playSound("click");
        owner.showResetDialog();
    }
}
