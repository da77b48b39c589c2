/*
 * Sprite listener for SpeedNinja: onComplete clears stateLocked so changeState can leave a locked
 * attack or hit animation, and onFrame does nothing.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class SpeedNinjaListener implements AnimationListener {

    final SpeedNinja owner;

    SpeedNinjaListener(SpeedNinja owner)
    {
        this.owner = owner;
    }
    @Override
    public void onComplete() {
        owner.stateLocked = false;
    }

    @Override
    public void onFrame(int i) {

    }
}
