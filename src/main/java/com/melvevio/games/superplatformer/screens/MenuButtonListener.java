package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.games.superplatformer.Assets;

/**
 * Listener tied to one AboutScreen; clicked plays "click" first, then asks the owner for screen 1.
 */
class MenuButtonListener extends ClickListener {
    final AboutScreen owner;

    MenuButtonListener(AboutScreen about) {
        owner = about;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Assets.soundManager.play("click");
        this.owner.changeScreen(1);
    }
}
