/*
 * Clears PuppetBoss.animationLocked when a sprite sequence completes, releasing locked attack and
 * hurt animations; frame events do nothing.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class PuppetBossListener implements AnimationListener {
    final PuppetBoss owner;

    PuppetBossListener(PuppetBoss bat) {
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
