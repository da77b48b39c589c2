/*
 * Clears the owning BlueDamageNinja's animation lock when a non-looping animation finishes, so
 * state requests work again.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class BlueDamageNinjaListener implements AnimationListener
{
    final BlueDamageNinja enemy;

    BlueDamageNinjaListener(BlueDamageNinja enemy)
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
        // Ends the HIT or ATK lock set in setState().
        enemy.animationLocked = false;
    }


}
