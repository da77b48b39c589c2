/*
 * Animation callback for Puppet2: when a sequence completes, it clears animLocked so unforced
 * animation changes go through again, and frame events are ignored.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class Puppet2AnimationListener implements AnimationListener
{
    final Puppet2 owner;
    
    Puppet2AnimationListener(Puppet2 parent)
    {
        owner = parent;
    }
    
    @Override
    public void onComplete() {
        owner.animLocked = false;

    }

    @Override
    public void onFrame(int key) {


    }
}
