/*
 * Exit code 1 from a CreditsScreen falls to the last branch of SuperPlatformerGame.target, which
 * leads to a new home screen on the next frame. The click sound is requested before the code is
 * sent.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.games.superplatformer.Assets;

/**
 * Same flow as MenuButtonListener but owned by a CreditsScreen: "click" first, then
 * changeScreen(1).
 */
class CreditsBackListener extends ClickListener {
    final CreditsScreen owner;

    CreditsBackListener(CreditsScreen creditsScreen) {
        owner = creditsScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Assets.soundManager.play("click");
        this.owner.changeScreen(1);
    }
}
