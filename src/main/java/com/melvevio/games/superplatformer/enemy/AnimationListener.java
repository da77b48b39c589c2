package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationCallback;

/**
 * Clears the boss's animLocked when a one-shot clip ends.
 */
class AnimationListener implements AnimationCallback {
    final SummonerBoss boss;

    AnimationListener(SummonerBoss owner) {
        boss = owner;
    }

    @Override
    public void onFinish() {
        boss.animLocked = false;
    }

    @Override
    public void onFrame(int frame) {
    }
}
