/*
 * Gives a Bear a ClipListener whose only effect is resetting busy when a clip ends, which releases
 * whatever set it; frame callbacks do nothing.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.ClipListener;

/**
 * Completion listener for a Bear clip: it clears busy once a clip finishes.
 */
class BearAnimListener implements ClipListener {
    final Bear enemy;

    BearAnimListener(Bear bear) {
        enemy = bear;
    }

    @Override
    public void onComplete() {
        // This runs on every clip completion, whatever the clip was.
        enemy.busy = false;
    }

    @Override
    public void onFrame(int spriteNumber) {

    }
}
