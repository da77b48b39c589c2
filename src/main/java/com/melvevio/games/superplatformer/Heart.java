/*
 * A pickup that heals maxHp / 4, rounded down: maxHp 130 gives 32.
 */
package com.melvevio.games.superplatformer;

/** Heals a quarter of the player's full hp. */
public class Heart extends Pickup {
    public Heart() {
        super("item_heart", "heal");
    }

    @Override
    protected void pickUp() {
        player.heal(player.maxHp / 4);
    }
}
