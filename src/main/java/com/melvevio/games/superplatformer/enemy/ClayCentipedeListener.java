/*
 * Clears ClayCentipede.animLocked whenever its sprite reports a clip complete, releasing the
 * attack and hurt locks; frame events are ignored.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.ClipListener;

class ClayCentipedeListener implements ClipListener {

    final ClayCentipede owner;
    ClayCentipedeListener(ClayCentipede owner) {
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
