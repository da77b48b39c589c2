/*
 * Clears the owner's animLocked when a sprite animation finishes, letting KakashiEnemy.setState
 * switch animations again without kill; frame callbacks are ignored.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class KakashiListener implements AnimationListener  {
    final KakashiEnemy owner;

    KakashiListener(KakashiEnemy owner) {
        this.owner = owner;
    }

    @Override
    public void onFrame(int frame) {
    }

    @Override
    public void onComplete() {
        owner.animLocked = false;
    }
}
