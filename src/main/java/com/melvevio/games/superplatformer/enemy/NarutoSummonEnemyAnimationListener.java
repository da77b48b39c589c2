/*
 * Clears the owning NarutoSummonEnemy's attackLocked flag when its sprite reports an animation
 * complete, so requests without override are accepted again.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class NarutoSummonEnemyAnimationListener implements AnimationListener {

    final NarutoSummonEnemy owner;

    NarutoSummonEnemyAnimationListener(NarutoSummonEnemy owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.attackLocked = false;
    }

    @Override
    public void onFrame(int i) {

    }

}
