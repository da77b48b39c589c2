/*
 * Clears the boss's animation lock whenever a sprite animation completes, which lets unforced
 * requestState calls replace the finished hurt, leap or attack animation; frame callbacks do
 * nothing.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class ItachiBossAnimListener implements AnimationListener {
    final ItachiBoss boss;

    ItachiBossAnimListener(ItachiBoss boss) {
        this.boss = boss;
    }

    @Override
    public void onFrame(int frameIndex) {
    }

    @Override
    public void onComplete() {
        this.boss.animationLocked = false;
    }
}
