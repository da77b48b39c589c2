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
        // Lets requestState switch away once a non-looping attack or hurt animation finishes; the
        // vanish frames end with the sprite removed.
        this.clone.animationLocked = false;
        if (this.clone.state == 5) this.clone.setSprite(null);
    }
}
