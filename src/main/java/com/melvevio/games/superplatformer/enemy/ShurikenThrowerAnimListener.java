/*
 * Releases the ShurikenThrower's animating lock when a sprite animation ends, so idle and
 * follow-up throw requests can play; frame callbacks do nothing.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class ShurikenThrowerAnimListener implements AnimationListener{
    final ShurikenThrower owner;

    ShurikenThrowerAnimListener(ShurikenThrower owner) {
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
