/*
 * Clears the Bat's animLocked flag when a sprite animation completes; per-frame callbacks do
 * nothing.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class CreatureAnimListener implements AnimationListener{
    final Bat owner;

    CreatureAnimListener(Bat owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.animLocked = false;
    }

    @Override
    public void onFrame(int i) {

    }
}
