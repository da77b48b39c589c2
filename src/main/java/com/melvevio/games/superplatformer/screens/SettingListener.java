package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.Assets;

/**
 * Bound to one HomeScreen; plays "click", then requests screen 5.
 */
class SettingListener extends d {
    final HomeScreen owner;

    SettingListener(HomeScreen homeScreen) {
        owner = homeScreen;
    }

    @Override
    public void b(f event, float x, float y) {
        Assets.soundManager.play("click");
        this.owner.changeScreen(5);
    }
}
