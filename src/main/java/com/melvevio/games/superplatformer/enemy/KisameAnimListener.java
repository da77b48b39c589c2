/*
 * Ends animation locks for a KisameBoss: when a clip completes it clears owner.animationLocked, so
 * setState accepts unforced requests again; individual frames are ignored.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class KisameAnimListener implements AnimationListener {

    final KisameBoss owner;

    KisameAnimListener(KisameBoss owner){
        this.owner = owner;
    }

    @Override
    public void onFrame(int i) {

    }

    @Override
    public void onComplete() {
        owner.animationLocked = false;
    }
}
