package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class NarutoAnimListener implements AnimationListener {

    final NarutoShooter owner;

    NarutoAnimListener(NarutoShooter owner){
        this.owner = owner;
    }

    @Override
    public void onFrame(int i) {

    }

    @Override
    public void onComplete() {
        // Releases the busy lock so requestState calls take effect again.
        owner.busy = false;
    }
}
