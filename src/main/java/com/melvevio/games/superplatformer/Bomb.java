/*
 * A pickup that, when touched, strikes nearby enemies with a strong hit and shakes the screen.
 */
package com.melvevio.games.superplatformer;

/** Blows up when picked: a strong hit on every enemy within 400 of it, and the screen shakes. */
public class Bomb extends Pickup {
    public Bomb() {
        super("item_bomb", "eatk_bomb");
    }

    @Override
    protected void pickUp() {
        AttackSpawner world = player.getWorld();
        // The box reaches 400 each way from getX() and getY().
        world.hitEnemies(getX() - 400, getX() + 400, getY() - 400, getY() + 400, new AttackInfo(50, true, 500));
        world.shakeScreen();
    }
}
