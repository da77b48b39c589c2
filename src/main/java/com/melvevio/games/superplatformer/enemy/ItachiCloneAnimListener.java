package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class ItachiCloneAnimListener implements AnimationListener {
    final ItachiClone clone;

    ItachiCloneAnimListener(ItachiClone clone) {
        this.clone = clone;
    }

    @Override
    public void onFrame(int frameIndex) {
    }

    @Override
    public void onComplete() {
        // Lets requestState switch away once a non-looping attack or hurt animation finishes.
        this.clone.animationLocked = false;
    }
}
