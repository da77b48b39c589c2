/*
 * Clears the boss's animation lock when a clip finishes, so PuppetBoss2 accepts ordinary animation
 * requests again; per-frame callbacks do nothing.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.ClipListener;

class PuppetAnimListener implements ClipListener {
    final PuppetBoss2 boss;

    PuppetAnimListener(PuppetBoss2 boss) {
        this.boss = boss;
    }

    @Override
    public void onFrame(int id) {

    }

    @Override
    public void onComplete() {
        boss.animationLocked = false;
    }
}
