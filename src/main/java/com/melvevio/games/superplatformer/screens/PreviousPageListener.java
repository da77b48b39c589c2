package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.Assets;

class PreviousPageListener extends d {
    final LevelSelectScreen owner;

    PreviousPageListener(LevelSelectScreen levelSelectScreen) {
        owner = levelSelectScreen;
    }

    @Override
    public void b(f event, float x, float y) {
        Assets.soundManager.play("click");
        LevelSelectScreen levelSelectScreen = this.owner;
        // No lower bound is checked here. updateVisibility offers previous only on pages 2 and 3,
        // and a page below 1 leaves all five actors false.
        levelSelectScreen.page--;
        this.owner.updateVisibility();
    }
}
