/*
 * Clears the owning DamageNinja's animation lock when a non-looping animation finishes, so
 * requests can switch state.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class DamageNinjaListener implements AnimationListener
{
    final DamageNinja enemy;

    DamageNinjaListener(DamageNinja enemy)
    {
        this.enemy = enemy;
    }

    @Override
    public void onFrame(int index)
    {

    }

    @Override
    public void onComplete()
    {
        // Ends a HIT or ATK lock.
        enemy.animationLocked = false;
    }


}
