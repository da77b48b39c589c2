/*
 * Gives a SummonerBoss a ClipListener that only resets animLocked when a clip completes; frame
 * callbacks are left empty.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.ClipListener;

/**
 * Clears the boss's animLocked when a one-shot clip ends.
 */
class SummonerBossAnimListener implements ClipListener {
    final SummonerBoss boss;

    SummonerBossAnimListener(SummonerBoss owner) {
        boss = owner;
    }

    @Override
    public void onComplete() {
        boss.animLocked = false;
    }

    @Override
    public void onFrame(int frame) {
    }
}
