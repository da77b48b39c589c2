/*
 * Handles a click on HomeScreen's story button: it plays "click" first and then asks that
 * HomeScreen for screen 2 through changeScreen.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.games.superplatformer.Assets;

class StoryListener extends ClickListener {
    final HomeScreen owner;

    StoryListener(HomeScreen homeScreen) {
        owner = homeScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Assets.soundManager.play("click");
        this.owner.changeScreen(2);
    }
}
