/*
 * Refills both ammo kinds at once, scaled by size, so a box of size 2 gives 40 shuriken and 20
 * kunai.
 */
package com.melvevio.games.superplatformer;

/** size boxes of 20 shuriken and 10 kunai. */
public class AmmoBox extends Pickup {
    private int size;

    public AmmoBox(int size) {
        super("item_ammobox", "bullet_pack");
        this.size = size;
    }

    @Override
    protected void pickUp() {
        player.addAmmo(0, 20 * size);
        player.addAmmo(1, 10 * size);
    }
}
