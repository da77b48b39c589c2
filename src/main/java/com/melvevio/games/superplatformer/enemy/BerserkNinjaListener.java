/*
 * Clears the owning BerserkNinja's animation lock when a non-looping animation finishes, so
 * requests from update() can switch state again.
 */
package com.melvevio.games.superplatformer.enemy;

import com.melvevio.games.superplatformer.enemy.AnimationListener;

class BerserkNinjaListener implements AnimationListener
{
    final BerserkNinja enemy;

    BerserkNinjaListener(BerserkNinja enemy)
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
        // Without this, a HIT or ATK lock would block every non-forced request.
        enemy.animationLocked = false;
    }


}
