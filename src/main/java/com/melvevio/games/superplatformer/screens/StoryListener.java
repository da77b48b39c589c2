package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.Assets;

/**
 * Requests screen 2 and leaves selection untouched, unlike NewGameListener.
 */
class StoryListener extends d {
    final HomeScreen owner;

    StoryListener(HomeScreen homeScreen) {
        owner = homeScreen;
    }

    @Override
    public void b(f event, float x, float y) {
        Assets.soundManager.play("click");
        this.owner.changeScreen(2);
    }
}
