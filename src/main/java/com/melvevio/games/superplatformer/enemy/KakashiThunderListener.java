/*
 * Clears KakashiThunderEnemy's animLocked when a non-looping animation ends, so the thunder and
 * strike locks release; frame callbacks are ignored.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class KakashiThunderListener implements AnimationListener  {
    final KakashiThunderEnemy owner;

    KakashiThunderListener(KakashiThunderEnemy owner) {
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
