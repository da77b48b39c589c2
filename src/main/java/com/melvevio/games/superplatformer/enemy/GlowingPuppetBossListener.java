/*
 * Clears GlowingPuppetBoss.animationLocked when a sprite sequence completes, releasing locked
 * attack and hurt animations; frame events do nothing.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class GlowingPuppetBossListener implements AnimationListener {
    final GlowingPuppetBoss owner;

    GlowingPuppetBossListener(GlowingPuppetBoss bat) {
        owner = bat;
    }

    @Override
    public void onComplete() {

        owner.animationLocked = false;
    }

    @Override
    public void onFrame(int iFrame) {

    }

}
