package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.Assets;

/**
 * Bound to one IntroScreen; plays "click", then requests screen 1.
 */
class IntroStartListener extends d {
    final IntroScreen owner;

    IntroStartListener(IntroScreen introScreen) {
        owner = introScreen;
    }

    @Override
    public void b(f event, float x, float y) {
        Assets.soundManager.play("click");
        this.owner.changeScreen(1);
    }
}
