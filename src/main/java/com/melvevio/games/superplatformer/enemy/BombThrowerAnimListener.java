/*
 * Clears the BombThrower's animating lock when a sprite animation completes, so unforced requests
 * work again; frame callbacks are ignored.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class BombThrowerAnimListener implements AnimationListener{
    final BombThrower owner;

    BombThrowerAnimListener(BombThrower owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.animating = false;
    }

    @Override
    public void onFrame(int i) {

    }
}
