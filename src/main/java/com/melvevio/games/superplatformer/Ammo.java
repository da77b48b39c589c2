/*
 * When picked up, adds its fixed amount to the player's ammo of its kind through Player.addAmmo.
 */
package com.melvevio.games.superplatformer;

/** amount throwing weapons of a kind: 0 shuriken, 1 kunai. */
public class Ammo extends Pickup {
    private int amount;
    private int kind;

    public Ammo(int amount, int kind) {
        super("item_ammo", "bullet_pack");
        this.amount = amount;
        this.kind = kind;
    }

    @Override
    protected void pickUp() {
        player.addAmmo(kind, amount);
    }
}
