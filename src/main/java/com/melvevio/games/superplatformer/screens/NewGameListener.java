/*
 * Handles a click on HomeScreen's survival button: it resets the owner's selection to 0, asks for
 * screen 1 through changeScreen, and only then plays "click".
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.games.superplatformer.Assets;

class NewGameListener extends ClickListener {
    final HomeScreen owner;

    NewGameListener(HomeScreen homeScreen) {
        owner = homeScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.selection = 0;
        this.owner.changeScreen(1);
        Assets.soundManager.play("click");
    }
}
