/*
 * Clears Crow's busy flag when a one-shot animation completes, so non-forced state requests work
 * again; per-frame callbacks do nothing.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class CrowListener implements AnimationListener
{
    final Crow owner;
    
    CrowListener(final Crow owner) {
        this.owner = owner;
    }
    
    @Override
    public void onFrame(final int i) {
    }
    
    @Override
    public void onComplete() {
        this.owner.busy = false;
    }
}
