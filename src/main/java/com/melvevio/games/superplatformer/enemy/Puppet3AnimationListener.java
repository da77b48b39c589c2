/*
 * Animation callback for Puppet3: when a sequence completes, it clears animLocked so unforced
 * animation changes go through again, and frame events are ignored.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class Puppet3AnimationListener implements AnimationListener
{
    final Puppet3 owner;
    
    Puppet3AnimationListener(Puppet3 parent)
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
