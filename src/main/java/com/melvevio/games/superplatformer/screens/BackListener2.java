package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.Assets;

/**
 * Bound to one LevelSelectScreen; plays "click" and requests screen 2, matching the key handler.
 */
class BackListener2 extends d {
    final LevelSelectScreen owner;

    BackListener2(LevelSelectScreen levelSelectScreen) {
        owner = levelSelectScreen;
    }

    @Override
    public void b(f event, float x, float y) {
        Assets.soundManager.play("click");
        this.owner.changeScreen(2);
    }
}
