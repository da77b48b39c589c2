/*
 * Clears the bear's animationLocked when a clip finishes, so non-forced changeState calls work
 * again. onFrame does nothing.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.ClipListener;

class DamageBearCallback implements ClipListener {
    final DamageBear bear;

    DamageBearCallback(DamageBear bear){
        this.bear = bear;
    }

    @Override
    public void onComplete() {
        bear.animationLocked = false;
    }

    @Override
    public void onFrame(int i) {

    }
}
