package com.melvevio.games.superplatformer.screens;

import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.Assets;

/**
 * Listener tied to one AboutScreen; b plays "click" first, then asks the owner for screen 1.
 */
class MenuButtonListener extends d {
    final AboutScreen owner;

    MenuButtonListener(AboutScreen about) {
        owner = about;
    }

    @Override
    public void b(f event, float x, float y) {
        Assets.soundManager.play("click");
        this.owner.changeScreen(1);
    }
}
