/*
 * A Pickup whose only effect, when collected, is a single player.speedUp(10) call.
 */
package com.melvevio.games.superplatformer;

/** The player runs half as fast again for 10 s. */
public class SpeedGem extends Pickup {
    public SpeedGem() {
        super("item_speedgem", "hero_buff");
    }

    @Override
    protected void pickUp() {
        player.speedUp(10);
    }
}
