/*
 * Turns the level select screen one page back. It decrements the owner's page field in place, then
 * calls updateVisibility to show what that page holds. The click sound is requested first, and no
 * exit code is sent, so the screen stays current.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.games.superplatformer.Assets;

class LevelSelectPrevPageListener extends ClickListener {
    final LevelSelectScreen owner;

    LevelSelectPrevPageListener(LevelSelectScreen levelSelectScreen) {
        owner = levelSelectScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Assets.soundManager.play("click");
        LevelSelectScreen levelSelectScreen = this.owner;
        // No lower bound is checked here. updateVisibility offers previous only on pages 2 and 3,
        // and a page below 1 leaves all five actors false.
        levelSelectScreen.page--;
        this.owner.updateVisibility();
    }
}
