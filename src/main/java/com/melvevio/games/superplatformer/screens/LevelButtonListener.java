package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.Assets;
import com.melvevio.games.superplatformer.LevelButton;

class LevelButtonListener extends d {
    final LevelSelectScreen owner;

    LevelButtonListener(LevelSelectScreen levelSelectScreen) {
        owner = levelSelectScreen;
    }

    @Override
    public void b(f event, float x, float y) {
        // The cast relies on this listener being attached only to LevelButtons.
        LevelButton levelButton = (LevelButton) event.c();
        // A locked button does nothing: no sound, no selection and no screen change.
        if (!levelButton.isLocked()) {
            // Set before changeScreen(1), so the owner already holds the level when the change
            // runs.
            this.owner.selectedLevel = levelButton.getLevel();
            this.owner.changeScreen(1);
            Assets.soundManager.play("click");
        }
    }
}
