/*
 * Clears the busy flag of its NarutoDasher owner whenever the sprite reports an animation
 * complete; per-frame callbacks do nothing.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class NarutoEnemyAnimationListener implements AnimationListener {

    final NarutoDasher owner;

    NarutoEnemyAnimationListener(NarutoDasher owner) {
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
