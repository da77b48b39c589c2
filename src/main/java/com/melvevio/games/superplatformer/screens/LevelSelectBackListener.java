/*
 * Sends exit code 2, which SuperPlatformerGame.target maps from a LevelSelectScreen to
 * SCREEN_HOME. Code 1 from the same screen would instead open the selected level.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.games.superplatformer.Assets;

/**
 * Bound to one LevelSelectScreen; plays "click" and requests screen 2, matching the key handler.
 */
class LevelSelectBackListener extends ClickListener {
    final LevelSelectScreen owner;

    LevelSelectBackListener(LevelSelectScreen levelSelectScreen) {
        owner = levelSelectScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Assets.soundManager.play("click");
        this.owner.changeScreen(2);
    }
}
