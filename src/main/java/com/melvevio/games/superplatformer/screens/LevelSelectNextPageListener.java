/*
 * Turns the level select screen one page forward. After the click sound it increments page
 * directly on the owner, then calls updateVisibility so the shown actors and buttons follow the
 * new page. No exit code is sent, so the screen stays current.
 */
package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.games.superplatformer.Assets;

class LevelSelectNextPageListener extends ClickListener {
    final LevelSelectScreen owner;

    LevelSelectNextPageListener(LevelSelectScreen levelSelectScreen) {
        owner = levelSelectScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Assets.soundManager.play("click");
        LevelSelectScreen levelSelectScreen = this.owner;
        // No upper bound is checked here. updateVisibility offers next only on pages 1 and 2, and
        // a page above 3 leaves all five actors false.
        levelSelectScreen.page++;
        this.owner.updateVisibility();
    }
}
