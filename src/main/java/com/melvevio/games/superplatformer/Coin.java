/*
 * A pickup that adds 10 to the player's cash when touched.
 */
package com.melvevio.games.superplatformer;

/** 10 cash. */
public class Coin extends Pickup {
    public Coin() {
        super("item_coin", "coin");
    }

    @Override
    protected void pickUp() {
        player.addCash(10);
    }
}
