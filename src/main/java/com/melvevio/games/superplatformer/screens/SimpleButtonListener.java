package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.Assets;

/**
 * Same flow as MenuButtonListener but owned by a CreditsScreen: "click" first, then
 * changeScreen(1).
 */
class SimpleButtonListener extends d {
    final CreditsScreen owner;

    SimpleButtonListener(CreditsScreen creditsScreen) {
        owner = creditsScreen;
    }

    @Override
    public void b(f event, float x, float y) {
        Assets.soundManager.play("click");
        this.owner.changeScreen(1);
    }
}
