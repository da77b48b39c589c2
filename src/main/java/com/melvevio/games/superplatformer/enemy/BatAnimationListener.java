/*
 * Animation callback bound to a HeavyPuppetBoss: when a sequence completes, it clears the owner's
 * animationLocked flag, and individual frame events are ignored.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class BatAnimationListener implements AnimationListener
{
    final HeavyPuppetBoss owner;
    
    BatAnimationListener(HeavyPuppetBoss parent)
    {
        owner = parent;
    }
    
    @Override
    public void onComplete() {
        owner.animationLocked = false;

    }

    @Override
    public void onFrame(int key) {


    }
}
