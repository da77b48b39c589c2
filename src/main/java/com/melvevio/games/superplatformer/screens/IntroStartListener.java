/*
 * Handles a click on IntroScreen's push-start image: it plays "click" first and then asks that
 * IntroScreen for screen 1 through changeScreen.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.games.superplatformer.Assets;

class IntroStartListener extends ClickListener {
    final IntroScreen owner;

    IntroStartListener(IntroScreen introScreen) {
        owner = introScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Assets.soundManager.play("click");
        this.owner.changeScreen(1);
    }
}
