/*
 * Clears ClayBird.animLocked whenever its sprite reports a clip complete, releasing the strike and
 * dash locks; frame events are ignored.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.ClipListener;

class ClayBirdListener implements ClipListener {

    final ClayBird owner;
    ClayBirdListener(ClayBird owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
            owner.animLocked = false;


    }

    @Override
    public void onFrame(int i) {

    }
}
