/*
 * A pickup worth 50 cash times its size, so a bag of size 3 gives 150.
 */
package com.melvevio.games.superplatformer;

/** A bag of size 1 to 3, 50 cash for each. */
public class CoinBag extends Pickup {
    private int size;

    public CoinBag(int size) {
        super("item_coinbag", "coin");
        this.size = size;
    }

    @Override
    protected void pickUp() {
        player.addCash(50 * size);
    }
}
