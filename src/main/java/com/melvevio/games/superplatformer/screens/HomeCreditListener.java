/*
 * Sends exit code 7, which SuperPlatformerGame.target maps from a HomeScreen to SCREEN_CREDITS.
 * newScreen then builds a fresh CreditsScreen and the home screen is disposed.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.games.superplatformer.Assets;

/**
 * Bound to one HomeScreen; plays "click", then requests screen 7.
 */
class HomeCreditListener extends ClickListener {
    final HomeScreen owner;

    HomeCreditListener(HomeScreen homeScreen) {
        owner = homeScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Assets.soundManager.play("click");
        this.owner.changeScreen(7);
    }
}
