/*
 * Clears the Wolf's busy lock when a sprite animation completes so unforced animation requests
 * resume; per-frame callbacks are ignored.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class WolfAnimListener implements AnimationListener{
    final Wolf owner;

    WolfAnimListener(Wolf owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.busy = false;
    }

    @Override
    public void onFrame(int i) {

    }
}
